/*
 * Groups a plate, a vehicle id and the barrier gateway object for a user's gate opening.
 */
package com.tallator.mcarportframework.webserver.module;

public class UserOpenGate {
	private String platNo;
	private BarrierGateWay gateWay;
	/**
	 * Primitive long, so an unset id reads as 0, not null.
	 */
	private long vehicleId;
	public long getVehicleId() {
		return vehicleId;
	}
	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}
	public String getPlatNo() {
		return platNo;
	}
	public void setPlatNo(String platNo) {
		this.platNo = platNo;
	}
	public BarrierGateWay getGateWay() {
		return gateWay;
	}
	public void setGateWay(BarrierGateWay gateWay) {
		this.gateWay = gateWay;
	}
	
}
