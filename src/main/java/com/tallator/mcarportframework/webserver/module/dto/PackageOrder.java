/*
 * Describes a vehicle's package order: the vehicle by id and plate, the package's id, name and
 * status, its list price and actual price, an insurance price with its content text, and a list of
 * PackageDetail entries. Prices are BigDecimal, and the class never derives one price from
 * another, so actualPrice is whatever the caller sets.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import java.math.BigDecimal;
import java.util.List;

public class PackageOrder {
    /**
     * Boxed Long, so null marks an unset vehicle.
     */
    private Long vehicleId;
    private String platNo;
    private String packageId;
    private String packageName;
    /**
     * packagePrice and actualPrice are separate fields; any difference between them is worked out
     * outside this class.
     */
    private BigDecimal packagePrice;
    private BigDecimal actualPrice;
    /**
     * Status is a string, with no allowed values defined here.
     */
    private String packageStatus;
    private BigDecimal insurPrice;
    /**
     * Free text describing the insurance that goes with insurPrice.
     */
    private String insurContent;
    /**
     * The list is kept by reference, and it can be either null or empty.
     */
    private List<PackageDetail> detailList;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public BigDecimal getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(BigDecimal actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getInsurContent() {
        return insurContent;
    }

    public void setInsurContent(String insurContent) {
        this.insurContent = insurContent;
    }

    public BigDecimal getInsurPrice() {
        return insurPrice;
    }

    public void setInsurPrice(BigDecimal insurPrice) {
        this.insurPrice = insurPrice;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public BigDecimal getPackagePrice() {
        return packagePrice;
    }

    public void setPackagePrice(BigDecimal packagePrice) {
        this.packagePrice = packagePrice;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getPlatNo() {
        return platNo;
    }

    public void setPlatNo(String platNo) {
        this.platNo = platNo;
    }

    public String getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(String packageStatus) {
        this.packageStatus = packageStatus;
    }

    public List<PackageDetail> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<PackageDetail> detailList) {
        this.detailList = detailList;
    }
}
