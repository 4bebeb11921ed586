/*
 * Bean for one parking lot, holding its id and name, several space counts and the list of its
 * barrier gates, all exposed through plain getters and setters. No method keeps the counts
 * consistent with each other. For example, amountOfAvailable is not derived from the totals, so
 * each value is only what a caller last set.
 */
package com.tallator.mcarportframework.webserver.module;

import java.util.List;

public class ParkingLots {
    private long parkingLotsId;
    private String parkingName;
    /**
     * parkingCount and amountOfParking are separate counts, and nothing here relates one to the
     * other.
     */
    private int parkingCount;
    private int amountOfParking;
    private int amountOfRegular;
    private int amountOfRent;
    private int amountOfAvailable;
    private int amountOfTemp;
    /**
     * The accessors keep this exact spelling, getAmountofSpare and setAmountofSpare, so any
     * mapping by property name must use it too.
     */
    private int amountofSpare;
    /**
     * The gate list reference is stored and returned as given and is null until set.
     */
    private List<BarrierGateWay> parkingGateway;

    public int getAmountOfAvailable() {
        return amountOfAvailable;
    }

    public void setAmountOfAvailable(int amountOfAvailable) {
        this.amountOfAvailable = amountOfAvailable;
    }

    public long getParkingLotsId() {
        return parkingLotsId;
    }

    public void setParkingLotsId(long parkingLotsId) {
        this.parkingLotsId = parkingLotsId;
    }

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    public int getAmountOfParking() {
        return amountOfParking;
    }

    public void setAmountOfParking(int amountOfParking) {
        this.amountOfParking = amountOfParking;
    }

    public int getAmountOfRegular() {
        return amountOfRegular;
    }

    public void setAmountOfRegular(int amountOfRegular) {
        this.amountOfRegular = amountOfRegular;
    }

    public int getAmountOfRent() {
        return amountOfRent;
    }

    public void setAmountOfRent(int amountOfRent) {
        this.amountOfRent = amountOfRent;
    }

    public int getAmountOfTemp() {
        return amountOfTemp;
    }

    public void setAmountOfTemp(int amountOfTemp) {
        this.amountOfTemp = amountOfTemp;
    }

    public int getAmountofSpare() {
        return amountofSpare;
    }

    public void setAmountofSpare(int amountofSpare) {
        this.amountofSpare = amountofSpare;
    }

    public int getParkingCount() {
        return parkingCount;
    }

    public void setParkingCount(int parkingCount) {
        this.parkingCount = parkingCount;
    }

    public List<BarrierGateWay> getParkingGateway() {
        return parkingGateway;
    }

    public void setParkingGateway(List<BarrierGateWay> parkingGateway) {
        this.parkingGateway = parkingGateway;
    }


}
