/*
 * Records one account money movement, either a recharge or a consumption, with its amount, a
 * balance, a channel string, pay status, time, sync status and order id. Money fields use
 * BigDecimal so amounts keep exact decimal scale. toString prints every field, starting with the
 * order id.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import com.tallator.mcarportframework.webserver.module.PayStatus;
import com.tallator.mcarportframework.webserver.module.SyncStatus;

import java.math.BigDecimal;
import java.util.Date;

public class AccountPayRecord {
	/**
	 * Within this class, PayType means this nested enum, not the package's PayType; it separates
	 * recharges from consumption, not payment channels.
	 */
	public static enum PayType{RECHARGE,CONSUME};
	private BigDecimal payMoney;
	private PayType payType;
	/**
	 * The channel is free text here, not the package's PayType enum.
	 */
	private String payWay;
	private PayStatus payStatus;
	private BigDecimal balance;
	/**
	 * java.util.Date is mutable, and the setter stores the reference passed in.
	 */
	private Date payTime;
	private SyncStatus syncStatus;
	private String orderId;
	
	
	public SyncStatus getSyncStatus() {
		return syncStatus;
	}
	public void setSyncStatus(SyncStatus syncStatus) {
		this.syncStatus = syncStatus;
	}
	public String getOrderId() {
		return orderId;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public BigDecimal getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(BigDecimal payMoney) {
		this.payMoney = payMoney;
	}
	public PayType getPayType() {
		return payType;
	}
	public void setPayType(PayType payType) {
		this.payType = payType;
	}
	public String getPayWay() {
		return payWay;
	}
	public void setPayWay(String payway) {
		this.payWay = payway;
	}
	public PayStatus getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(PayStatus payStatus) {
		this.payStatus = payStatus;
	}
	public BigDecimal getBalance() {
		return balance;
	}
	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}
	public Date getPayTime() {
		return payTime;
	}
	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	@Override
	public String toString() {
		return "AccountPayRecord [orderId=" + orderId + ", payMoney=" + payMoney + ", payType=" + payType
				+ ", payWay=" + payWay + ", payStatus=" + payStatus + ", balance=" + balance + ", payTime=" + payTime
				+ ", syncStatus=" + syncStatus + "]";
	}
	
}
