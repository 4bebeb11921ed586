/*
 * Holds a reserved vehicle's plate, times and price. Times and price are strings, so no parsing or
 * arithmetic happens here.
 */
package com.tallator.mcarportframework.webserver.module;

public class ReserveVehicle {

	private String platNo;
	private String comingTime;
	private String goOutTime;
	private String price;
	/**
	 * Int flag with no range check here.
	 */
	private int prereserved;
	/**
	 * Count stored as given; nothing here stops a negative value.
	 */
	private int parkingOfTempCount;
	public int getPrereserved() {
		return prereserved;
	}
	public void setPrereserved(int prereserved) {
		this.prereserved = prereserved;
	}
	public int getParkingOfTempCount() {
		return parkingOfTempCount;
	}
	public void setParkingOfTempCount(int parkingOfTempCount) {
		this.parkingOfTempCount = parkingOfTempCount;
	}


	public String getPlatNo() {
		return platNo;
	}
	public void setPlatNo(String platNo) {
		this.platNo = platNo;
	}
	public String getComingTime() {
		return comingTime;
	}
	public void setComingTime(String comingTime) {
		this.comingTime = comingTime;
	}
	public String getGoOutTime() {
		return goOutTime;
	}
	public void setGoOutTime(String goOutTime) {
		this.goOutTime = goOutTime;
	}
	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}


	/**
	 * Holds an int code rather than a PayType constant, so callers do any mapping to the enum.
	 */
	private int payType;
	public int getPayType() {
		return payType;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}

}
