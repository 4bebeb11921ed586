/*
 * Plain data holder for one insurance item: its id, name, content, price and status, plus the user
 * and vehicle it belongs to. It has getters and setters only, with no checks or derived values.
 */
package cn.com.dallevel.customer.entities;

import java.math.BigDecimal;

public class InsurDao {
    private String insurId;             //保险id
    private String insurContent;        //保险内容
    private String insurName;           //保险名称
    /**
     * BigDecimal keeps the price as an exact decimal, so adding or comparing amounts has no binary
     * rounding error.
     */
    private BigDecimal insurPrice;      //保险价格
    private String insurStatus;         //保险状态
    /**
     * The ids are boxed Long values, so null means the id is unset, which a primitive zero could
     * not show.
     */
    private Long userId;                //用户id
    private Long vehicleId;             //车辆id

    public String getInsurId() {
        return insurId;
    }

    public void setInsurId(String insurId) {
        this.insurId = insurId;
    }

    public String getInsurContent() {
        return insurContent;
    }

    public void setInsurContent(String insurContent) {
        this.insurContent = insurContent;
    }

    public String getInsurName() {
        return insurName;
    }

    public void setInsurName(String insurName) {
        this.insurName = insurName;
    }

    public BigDecimal getInsurPrice() {
        return insurPrice;
    }

    public void setInsurPrice(BigDecimal insurPrice) {
        this.insurPrice = insurPrice;
    }

    public String getInsurStatus() {
        return insurStatus;
    }

    public void setInsurStatus(String insurStatus) {
        this.insurStatus = insurStatus;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }
}
