/*
 * Links one insurance item to one insurance order with an amount and a buyOrNot flag, and can
 * carry the item's details in item. insurItemId is held both here and inside item, and nothing
 * keeps the two in step.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import java.math.BigDecimal;

public class InsurOrderDetailDTO {
    private Long id;
    private Long insurItemId;
    private Long insurOrderId;
    /**
     * Exact decimal amount; null when unset.
     */
    private BigDecimal amount;
    /**
     * A string, not a boolean, and its accepted values are not set here.
     */
    private String buyOrNot;
    private InsurOrderItemDTO item;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getBuyOrNot() {
        return buyOrNot;
    }

    public void setBuyOrNot(String buyOrNot) {
        this.buyOrNot = buyOrNot;
    }

    public Long getInsurItemId() {
        return insurItemId;
    }

    public void setInsurItemId(Long insurItemId) {
        this.insurItemId = insurItemId;
    }

    public Long getInsurOrderId() {
        return insurOrderId;
    }

    public void setInsurOrderId(Long insurOrderId) {
        this.insurOrderId = insurOrderId;
    }

    public InsurOrderItemDTO getItem() {
        return item;
    }

    public void setItem(InsurOrderItemDTO item) {
        this.item = item;
    }
}
