/*
 * One selectable value of an insurance item: a name, an order position, a decimal value and the id
 * of the item it belongs to.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import java.math.BigDecimal;

public class InsuranceItemEnum {
    private String enumName;
    /**
     * Integer, so it can be null; any sort on it needs a rule for nulls.
     */
    private Integer enumOrder;
    private BigDecimal enumValue;
    /**
     * Points back to the owning item by id, not by object reference.
     */
    private Long insurItemId;

    public String getEnumName() {
        return enumName;
    }

    public void setEnumName(String enumName) {
        this.enumName = enumName;
    }

    public Integer getEnumOrder() {
        return enumOrder;
    }

    public void setEnumOrder(Integer enumOrder) {
        this.enumOrder = enumOrder;
    }

    public BigDecimal getEnumValue() {
        return enumValue;
    }

    public void setEnumValue(BigDecimal enumValue) {
        this.enumValue = enumValue;
    }

    public Long getInsurItemId() {
        return insurItemId;
    }

    public void setInsurItemId(Long insurItemId) {
        this.insurItemId = insurItemId;
    }
}
