/*
 * Describes one insurance item offered for inquiry: its id, force, name, type and unit strings, a
 * list of InsuranceItemEnum choices, and a BigDecimal minimum and maximum. Each InsuranceItemEnum
 * carries its own insurItemId, so entries can be matched back to this item by id.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import java.math.BigDecimal;
import java.util.List;

public class InsurInquiryItemDTO {
    /**
     * Boxed Long, so null means the id was never set, unlike the primitive ids in the module
     * package.
     */
    private Long insurItemId;
    private String insurItemForce;
    private String insurItemName;
    private String insurItemType;
    private String insurItemUnit;
    /**
     * The list reference is stored and returned directly, so a caller's later changes to it show
     * up here.
     */
    private List<InsuranceItemEnum> itemEnumList;
    /**
     * Nothing here checks that minValue is not above maxValue, or that either is non-null.
     */
    private BigDecimal minValue;
    private BigDecimal maxValue;

    public Long getInsurItemId() {
        return insurItemId;
    }

    public void setInsurItemId(Long insurItemId) {
        this.insurItemId = insurItemId;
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

    public List<InsuranceItemEnum> getItemEnumList() {
        return itemEnumList;
    }

    public void setItemEnumList(List<InsuranceItemEnum> itemEnumList) {
        this.itemEnumList = itemEnumList;
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public void setMinValue(BigDecimal minValue) {
        this.minValue = minValue;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(BigDecimal maxValue) {
        this.maxValue = maxValue;
    }
}
