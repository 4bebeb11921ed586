package com.tallator.mcarportframework.webserver.module.dto;

import java.util.List;

/**
 * The user's parking spaces in one area.
 */
public class ParkingOfAreaDTO {
	/**
	 * Primitive, so the service screens can match ServiceItem.areaId with ==.
	 */
	private long areaId;
	private String areaName;
	/**
	 * The getter returns this stored list, not a copy; it may be null.
	 */
	private List<ParkingDTO> parkingInfo;

	/**
	 * Primitive, so a missing area id reads as 0.
	 */
	public long getAreaId() {
		return areaId;
	}

	public void setAreaId(long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public List<ParkingDTO> getParkingInfo() {
		return parkingInfo;
	}

	public void setParkingInfo(List<ParkingDTO> parkingInfo) {
		this.parkingInfo = parkingInfo;
	}
}
