package com.tallator.mcarportframework.webserver.module.dto;

import java.math.BigDecimal;

/**
 * A user's car. equals is not overridden: the pickers find the current car in a list by identity.
 */
public class CarsInfo {
	/**
	 * Primitive, so screens can compare ids with == and 0 means "no car" (the "不绑定" entry).
	 */
	private long id;
	/**
	 * 1 = the account may pay automatically for this car, 0 = not.
	 */
	private int allowAutoPay;
	/**
	 * Brand, series and model ids; 0 when not chosen (a manually described model).
	 */
	private long brandId;
	private long seriesId;
	private long modelId;
	private String brandName;
	private String seriesName;
	/**
	 * Free text naming the model when no modelId is chosen.
	 */
	private String manualModel;
	/**
	 * BigDecimal keeps the exact decimal value, so 1.6 stays 1.6.
	 */
	private BigDecimal displacement;
	private String plateNumbers;
	/**
	 * Area the car is locked to; 0 or null means not locked.
	 */
	private Long lockAreaId;
	/**
	 * true = the user's own car, false = a friend's car (friendName and friendMobile).
	 */
	private Boolean own;
	/**
	 * Only used for a friend's car, that is, when own is false.
	 */
	private String friendName;
	private String friendMobile;
	/**
	 * Mileage in km, sent with a maintenance order.
	 */
	private Integer kilometre;

	public long getId() {
		return id;
	}

	/**
	 * 0 is the "不绑定" entry, not a real car.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public int getAllowAutoPay() {
		return allowAutoPay;
	}

	public void setAllowAutoPay(int allowAutoPay) {
		this.allowAutoPay = allowAutoPay;
	}

	public long getBrandId() {
		return brandId;
	}

	public void setBrandId(long brandId) {
		this.brandId = brandId;
	}

	public long getSeriesId() {
		return seriesId;
	}

	public void setSeriesId(long seriesId) {
		this.seriesId = seriesId;
	}

	public long getModelId() {
		return modelId;
	}

	public void setModelId(long modelId) {
		this.modelId = modelId;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getSeriesName() {
		return seriesName;
	}

	public void setSeriesName(String seriesName) {
		this.seriesName = seriesName;
	}

	public String getManualModel() {
		return manualModel;
	}

	public void setManualModel(String manualModel) {
		this.manualModel = manualModel;
	}

	public BigDecimal getDisplacement() {
		return displacement;
	}

	public void setDisplacement(BigDecimal displacement) {
		this.displacement = displacement;
	}

	public String getPlateNumbers() {
		return plateNumbers;
	}

	public void setPlateNumbers(String plateNumbers) {
		this.plateNumbers = plateNumbers;
	}

	/**
	 * A car counts as locked only when the value is neither null nor 0.
	 */
	public Long getLockAreaId() {
		return lockAreaId;
	}

	public void setLockAreaId(Long lockAreaId) {
		this.lockAreaId = lockAreaId;
	}

	/**
	 * Returned as stored, so null when never set.
	 */
	public Boolean getOwn() {
		return own;
	}

	public void setOwn(Boolean own) {
		this.own = own;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}

	public String getFriendMobile() {
		return friendMobile;
	}

	public void setFriendMobile(String friendMobile) {
		this.friendMobile = friendMobile;
	}

	public Integer getKilometre() {
		return kilometre;
	}

	public void setKilometre(Integer kilometre) {
		this.kilometre = kilometre;
	}
}
