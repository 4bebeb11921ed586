/*
 * Bean for a space's expiry for one plate, holding the end date, month count, parking id and code,
 * a type string and an operation code. Each field sits behind a plain getter and setter.
 */
package com.tallator.mcarportframework.webserver.module;

public class ParkingExpiryDate {
    /**
     * A String, so the date format and any arithmetic with amountOfMonth are left to callers.
     */
    private String endDate;
    private int amountOfMonth;
    private String platNo;
    private long parkingId;
    private String parkingCode;
    /**
     * Free text, unlike the ParkingType enum.
     */
    private String type;
    /**
     * An int whose meaning this class does not fix, and it defaults to 0.
     */
    private int operation;

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getParkingCode() {
        return parkingCode;
    }

    public void setParkingCode(String parkingCode) {
        this.parkingCode = parkingCode;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getAmountOfMonth() {
        return amountOfMonth;
    }

    public void setAmountOfMonth(int amountOfMonth) {
        this.amountOfMonth = amountOfMonth;
    }

    public String getPlatNo() {
        return platNo;
    }

    public void setPlatNo(String platNo) {
        this.platNo = platNo;
    }

    public long getParkingId() {
        return parkingId;
    }

    public void setParkingId(long parkingId) {
        this.parkingId = parkingId;
    }
}
