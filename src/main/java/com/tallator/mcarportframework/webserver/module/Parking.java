/*
 * Bean for one parking space, holding its id, type, code, space label and floor, each read and
 * written through a plain getter and setter with no validation.
 */
package com.tallator.mcarportframework.webserver.module;

public class Parking {
    private long parkingId;
    /**
     * Stored as an int rather than the ParkingType enum, and this class has no mapping between the
     * two.
     */
    private int parkingType;
    private String parkingCode;
    private String parkingSpace;
    /**
     * A primitive int, so an unset floor reads as 0.
     */
    private int parkingFloor;

    public long getParkingId() {
        return parkingId;
    }

    public void setParkingId(long parkingId) {
        this.parkingId = parkingId;
    }

    public String getParkingSpace() {
        return parkingSpace;
    }

    public void setParkingSpace(String parkingSpace) {
        this.parkingSpace = parkingSpace;
    }

    public String getParkingCode() {
        return parkingCode;
    }

    public void setParkingCode(String parkingCode) {
        this.parkingCode = parkingCode;
    }

    public int getParkingType() {
        return parkingType;
    }

    public void setParkingType(int parkingType) {
        this.parkingType = parkingType;
    }

    public int getParkingFloor() {
        return parkingFloor;
    }

    public void setParkingFloor(int parkingFloor) {
        this.parkingFloor = parkingFloor;
    }
}
