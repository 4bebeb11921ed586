/*
 * Data holder for one failed plate-recognition event: a numeric reason, the plate text, and the
 * gateway's id and name. Entrance and exit are two independent int fields, so one record can mark
 * both or neither.
 */
package com.tallator.mcarportframework.webserver.module;

public class PlatNoRecognitionFail {
	/**
	 * Bare int with no code table in this class; callers must agree on its values.
	 */
	private int reason;
	private String platNo;
	private long gatewayId;
	/**
	 * Int flags rather than booleans, and this class puts no range on them.
	 */
	private int isEntrance;
	private int isExit;
	private String gatewayName;
	public int getReason() {
		return reason;
	}
	public void setReason(int reason) {
		this.reason = reason;
	}
	public String getPlatNo() {
		return platNo;
	}
	public void setPlatNo(String platNo) {
		this.platNo = platNo;
	}
	public long getGatewayId() {
		return gatewayId;
	}
	public void setGatewayId(long gatewayId) {
		this.gatewayId = gatewayId;
	}
	public int getIsEntrance() {
		return isEntrance;
	}
	public void setIsEntrance(int isEntrance) {
		this.isEntrance = isEntrance;
	}
	public int getIsExit() {
		return isExit;
	}
	public void setIsExit(int isExit) {
		this.isExit = isExit;
	}
	public String getGatewayName() {
		return gatewayName;
	}
	public void setGatewayName(String gatewayName) {
		this.gatewayName = gatewayName;
	}
	

}
