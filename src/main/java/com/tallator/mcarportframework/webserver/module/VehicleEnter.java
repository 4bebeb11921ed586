/*
 * Carries one vehicle entry through a gateway: gateway and user ids, plate, entry time and type,
 * manager, fee type, balance and pay type. Times, balance and several type fields are strings, so
 * any format or numeric check falls to the code that fills or reads them.
 */
package com.tallator.mcarportframework.webserver.module;

public class VehicleEnter {
	/**
	 * Primitive longs default to 0, so a missing gateway or user id cannot be told apart from id
	 * 0.
	 */
	private long gatewayId;
	private String platNo;
	private String incomingTime;
	private String incomingType;
	private String managerId;
	private String feeType;
	/**
	 * Balance is text; parse it before any arithmetic.
	 */
	private String balance;
	private long userId;
	/**
	 * Int code, not a PayType constant, and nothing here ties it to the enum's order.
	 */
	private int payType;
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	public long getGatewayId() {
		return gatewayId;
	}
	public void setGatewayId(long gatewayId) {
		this.gatewayId = gatewayId;
	}
	public String getPlatNo() {
		return platNo;
	}
	public void setPlatNo(String platNo) {
		this.platNo = platNo;
	}
	public String getIncomingTime() {
		return incomingTime;
	}
	public void setIncomingTime(String incomingTime) {
		this.incomingTime = incomingTime;
	}
	public String getIncomingType() {
		return incomingType;
	}
	public void setIncomingType(String incomingType) {
		this.incomingType = incomingType;
	}
	public String getManagerId() {
		return managerId;
	}
	public void setManagerId(String managerId) {
		this.managerId = managerId;
	}
	public String getFeeType() {
		return feeType;
	}
	public void setFeeType(String feeType) {
		this.feeType = feeType;
	}
	public String getBalance() {
		return balance;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	
}
