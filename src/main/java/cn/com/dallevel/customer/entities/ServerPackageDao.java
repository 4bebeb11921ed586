/*
 * Data holder for a service package. It carries the package id, name, list price, actual price and
 * status, an insurance part with its own content and price, the vehicle it applies to, and a list
 * of detail items. The class has only getters and setters and computes nothing, so the list, the
 * BigDecimal fields and the boxed id all stay null until they are set.
 */
package cn.com.dallevel.customer.entities;

import java.math.BigDecimal;
import java.util.List;

public class ServerPackageDao {
    private String packageId;             //套餐包ID
    private BigDecimal actualPrice;       //实际优惠
    private String insurContent;          //保险内容
    private BigDecimal insurPrice;        //保险价格
    private String packageName;           //套餐包名称
    private BigDecimal packagePrice;      //套餐包价格
    private String packageStatus;         //状态
    /**
     * A boxed Long, so null means no vehicle has been set, which is distinct from an id of zero.
     */
    private Long vehicleId;
    /**
     * The plate number is kept next to vehicleId; nothing here checks that the two refer to the
     * same car.
     */
    private String platNo;
    private List<ServerPackageDetails> detailList;      //套餐包详情列表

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

    public String getPackageStatus() {
        return packageStatus;
    }

    public void setPackageStatus(String packageStatus) {
        this.packageStatus = packageStatus;
    }

    /**
     * Returns the stored list itself, so changes made through it also change this package.
     */
    public List<ServerPackageDetails> getDetailList() {
        return detailList;
    }

    /**
     * Stores the given list reference as is, so later changes by the caller show up here too.
     */
    public void setDetailList(List<ServerPackageDetails> detailList) {
        this.detailList = detailList;
    }
}
