/*
 * Item details as attached to an insurance order: the item id, the id of the insurance it belongs
 * to, and its force, name, type and unit strings. It shares the descriptive fields of
 * InsurInquiryItemDTO but has no choice list or value range.
 */
package com.tallator.mcarportframework.webserver.module.dto;

public class InsurOrderItemDTO {
    /**
     * Boxed Long; null when unset.
     */
    private Long insurItemId;
    /**
     * Parent insurance id, separate from insurItemId, which identifies the item itself.
     */
    private Long insurId;
    private String insurItemForce;
    private String insurItemName;
    private String insurItemType;
    private String insurItemUnit;
    public Long getInsurItemId() {
        return insurItemId;
    }
    public void setInsurItemId(Long insurItemId) {
        this.insurItemId = insurItemId;
    }
    public Long getInsurId() {
        return insurId;
    }
    public void setInsurId(Long insurId) {
        this.insurId = insurId;
    }

    public String getInsurItemForce() {
        return insurItemForce;
    }
    public void setInsurItemForce(String insurItemForce) {
        this.insurItemForce = insurItemForce;
    }
    public String getInsurItemName() {
        return insurItemName;
    }
    public void setInsurItemName(String insurItemName) {
        this.insurItemName = insurItemName;
    }
    public String getInsurItemType() {
        return insurItemType;
    }
    public void setInsurItemType(String insurItemType) {
        this.insurItemType = insurItemType;
    }
    public String getInsurItemUnit() {
        return insurItemUnit;
    }
    public void setInsurItemUnit(String insurItemUnit) {
        this.insurItemUnit = insurItemUnit;
    }
}
