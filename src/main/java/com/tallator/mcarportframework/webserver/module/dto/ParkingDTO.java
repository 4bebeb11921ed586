/*
 * Holds one parking record as plain, unvalidated properties: identifiers, an end time, the monthly
 * fee, the nested car, type, fee-type and sync-state enums, a payment id, a space and an online
 * charge. Every field is set and read through plain getters and setters with no checks, so any of
 * them may be null.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.tallator.mcarportframework.webserver.module.ParkingFeeType;
import com.tallator.mcarportframework.webserver.module.ParkingType;
import com.tallator.mcarportframework.webserver.module.SyncStatus;

import java.math.BigDecimal;

public class ParkingDTO {
    private Long id;
    private String parkingNo;
    /**
     * Kept as a String; nothing here parses or checks it, so its format is whatever the caller
     * supplies.
     */
    private String endTime;
    /**
     * BigDecimal keeps the monthly amount exact, while chargeOnline is a Double; arithmetic mixing
     * the two needs an explicit conversion.
     */
    private BigDecimal monthFee;
    /**
     * Nested car object; toString prints it through its own toString, or as "null" when unset.
     */
    private CarsInfo carInfo;
    private ParkingType parkingType;
    private ParkingFeeType parkingFeeType;
    private Long payId;
    private SyncStatus syncStatus;
    private String parkingSpace;
    private Double chargeOnline;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getParkingNo() {
        return parkingNo;
    }

    public void setParkingNo(String parkingNo) {
        this.parkingNo = parkingNo;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getMonthFee() {
        return monthFee;
    }

    public void setMonthFee(BigDecimal monthFee) {
        this.monthFee = monthFee;
    }

    public CarsInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarsInfo carInfo) {
        this.carInfo = carInfo;
    }

    public ParkingType getParkingType() {
        return parkingType;
    }

    public void setParkingType(ParkingType parkingType) {
        this.parkingType = parkingType;
    }

    public ParkingFeeType getParkingFeeType() {
        return parkingFeeType;
    }

    public void setParkingFeeType(ParkingFeeType parkingFeeType) {
        this.parkingFeeType = parkingFeeType;
    }

    public Long getPayId() {
        return payId;
    }

    public void setPayId(Long payId) {
        this.payId = payId;
    }

    public SyncStatus getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(SyncStatus syncStatus) {
        this.syncStatus = syncStatus;
    }

    /**
     * Jackson skips parkingSpace on both read and write; Gson, which this app uses, does not read
     * the annotation.
     */
    @JsonIgnore
    public String getParkingSpace() {
        return parkingSpace;
    }

    @JsonIgnore
    public void setParkingSpace(String parkingSpace) {
        this.parkingSpace = parkingSpace;
    }

    public Double getChargeOnline() {
        return chargeOnline;
    }

    public void setChargeOnline(Double chargeOnline) {
        this.chargeOnline = chargeOnline;
    }

    @Override
    public String toString() {
        return "ParkingDTO [id=" + id + ", parkingNo=" + parkingNo + ", endTime=" + endTime + ", monthFee="
                + monthFee + ", carInfo=" + carInfo + ", parkingType=" + parkingType + ", parkingFeeType="
                + parkingFeeType + ", payId=" + payId + ", syncStatus=" + syncStatus + ", chargeOnline="
                + chargeOnline + ", parkingSpace=" + parkingSpace + "]";
    }

}
