/*
 * Holds one order as plain properties: order-level data (id, date, pay status and code, total
 * cost, pay type, order status) plus a list of per-parking line items in the nested
 * ParkingOrderData. Nothing here computes or checks totals, so totalCost and each line's fee and
 * period count are independent values set by callers. The setter stores the list reference and the
 * getter returns that same reference, so changes made through either side show up in the DTO.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import com.tallator.mcarportframework.webserver.module.OrderStatus;
import com.tallator.mcarportframework.webserver.module.ParkingFeeType;
import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.PayType;

import java.math.BigDecimal;
import java.util.List;

public class ParkingOrderDTO {
    private String orderId;
    /**
     * May be null or empty; no code here requires at least one line.
     */
    private List<ParkingOrderData> orderDataList;
    /**
     * Kept as a String without parsing, like endTime in the line items.
     */
    private String orderDate;
    private PayStatus payStatus;
    private String payCode;
    /**
     * Exact money value that is not derived from orderDataList here; whether it agrees with the
     * line fees depends on the code that sets it.
     */
    private BigDecimal totalCost;
    private PayType payType;
    private OrderStatus orderStatus;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public List<ParkingOrderData> getOrderDataList() {
        return orderDataList;
    }

    public void setOrderDataList(List<ParkingOrderData> orderDataList) {
        this.orderDataList = orderDataList;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public PayStatus getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(PayStatus payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(BigDecimal totalCost) {
        this.totalCost = totalCost;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * One line of the order: a parking spot identified by both parkingId and parkingCode, inside
     * an area given by areaId and areaName. It is static nested, so instances need no enclosing
     * order and can be created through the default constructor.
     */
    public static class ParkingOrderData {
        private Long areaId;
        private String areaName;
        private String parkingCode;
        private Long parkingId;
        private String endTime;
        /**
         * Integer, so it may be null; nothing here multiplies it by monthPayFee.
         */
        private Integer periods;
        private BigDecimal monthPayFee;
        private ParkingFeeType parkingFeeType;
        private Long payId;

        public Long getAreaId() {
            return areaId;
        }

        public void setAreaId(Long areaId) {
            this.areaId = areaId;
        }

        public Long getParkingId() {
            return parkingId;
        }

        public void setParkingId(Long parkingId) {
            this.parkingId = parkingId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public Integer getPeriods() {
            return periods;
        }

        public void setPeriods(Integer periods) {
            this.periods = periods;
        }

        public BigDecimal getMonthPayFee() {
            return monthPayFee;
        }

        public void setMonthPayFee(BigDecimal monthPayFee) {
            this.monthPayFee = monthPayFee;
        }

        public ParkingFeeType getParkingFeeType() {
            return parkingFeeType;
        }

        public void setParkingFeeType(ParkingFeeType parkingFeeType) {
            this.parkingFeeType = parkingFeeType;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getParkingCode() {
            return parkingCode;
        }

        public void setParkingCode(String parkingCode) {
            this.parkingCode = parkingCode;
        }

        public Long getPayId() {
            return payId;
        }

        public void setPayId(Long payId) {
            this.payId = payId;
        }

    }

}
