/*
 * Holds a vehicle's id, colour name, plate and model size as plain fields with getters and
 * setters.
 */
package com.tallator.mcarportframework.webserver.module;

public class Vehicle {

	/**
	 * Primitive long, so it reads 0 when never set.
	 */
	private long vehicleId;
	private String colorName;
	/**
	 * Named plateNo here, while other classes in this package use platNo.
	 */
	private String plateNo;
	/**
	 * Size kept as free text, with no fixed set of values.
	 */
	private String modelSize;

	public long getVehicleId() {
		return vehicleId;
	}

	public void setVehicleId(long vehicleId) {
		this.vehicleId = vehicleId;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public String getPlateNo() {
		return plateNo;
	}

	public void setPlateNo(String plateNo) {
		this.plateNo = plateNo;
	}

	public String getModelSize() {
		return modelSize;
	}

	public void setModelSize(String modelSize) {
		this.modelSize = modelSize;
	}

}
