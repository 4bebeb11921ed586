/*
 * Mutable bean for one service order, with a getter and a setter per field and no other logic, so
 * nothing here checks that its fields agree with each other. Setters store the references they are
 * given, so a CarsInfo or a ServiceItem list passed in stays shared with the screen that built it.
 */
package com.tallator.mcarportframework.webserver.module.dto;

import com.tallator.mcarportframework.webserver.module.OrderStatus;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * A car service order (wash, maintenance, refuelling): built by the booking screens and sent to
 * "commitServiceOrder", and read back in the order list and detail screens.
 */
public class ServiceOrderDTO {
	/**
	 * A String, the same type PayInfoDTO.orderId takes, so it can go straight into a payment
	 * request.
	 */
	private String orderId;
	private String orderName;
	/**
	 * "wash", "maintenance" or "refuel".
	 */
	private String serviceName;
	/**
	 * Null until the server or a screen sets it.
	 */
	private OrderStatus orderStatus;
	private Date orderDate;
	/**
	 * Unpaid orders expire at dueDate.
	 */
	private Date dueDate;
	/**
	 * Kept apart from bookHour; neither setter updates the other.
	 */
	private Date bookTime;
	/**
	 * Booked hour of the day, e.g. 20 for 20:00.
	 */
	private Integer bookHour;
	/**
	 * Boxed ids are null when unset; compare them with equals, since == on two Long objects
	 * compares references.
	 */
	private Long areaId;
	private String areaName;
	private Long parkingId;
	private String parkingCode;
	private CarsInfo carInfo;
	private User user;
	/**
	 * A list, so one order can hold several services; totalMoney is set on its own and is not
	 * summed from their prices here.
	 */
	private List<ServiceAndVehicleDTO.ServiceItem> serviceItem;
	private BigDecimal totalMoney;
	/**
	 * Key box label and password left for the wash staff.
	 */
	private String boxComment;
	private String boxPassword;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderName() {
		return orderName;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public OrderStatus getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(OrderStatus orderStatus) {
		this.orderStatus = orderStatus;
	}

	public Date getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	public Date getDueDate() {
		return dueDate;
	}

	public void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	public Date getBookTime() {
		return bookTime;
	}

	public void setBookTime(Date bookTime) {
		this.bookTime = bookTime;
	}

	/**
	 * Returns the boxed value; unboxing a null into an int throws NullPointerException.
	 */
	public Integer getBookHour() {
		return bookHour;
	}

	public void setBookHour(Integer bookHour) {
		this.bookHour = bookHour;
	}

	public Long getAreaId() {
		return areaId;
	}

	public void setAreaId(Long areaId) {
		this.areaId = areaId;
	}

	public String getAreaName() {
		return areaName;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	public Long getParkingId() {
		return parkingId;
	}

	public void setParkingId(Long parkingId) {
		this.parkingId = parkingId;
	}

	public String getParkingCode() {
		return parkingCode;
	}

	public void setParkingCode(String parkingCode) {
		this.parkingCode = parkingCode;
	}

	public CarsInfo getCarInfo() {
		return carInfo;
	}

	public void setCarInfo(CarsInfo carInfo) {
		this.carInfo = carInfo;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<ServiceAndVehicleDTO.ServiceItem> getServiceItem() {
		return serviceItem;
	}

	public void setServiceItem(List<ServiceAndVehicleDTO.ServiceItem> serviceItem) {
		this.serviceItem = serviceItem;
	}

	public BigDecimal getTotalMoney() {
		return totalMoney;
	}

	/**
	 * BigDecimal keeps the amount exact; compare amounts with compareTo, since equals also checks
	 * scale, so 20.0 and 20.00 differ.
	 */
	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getBoxComment() {
		return boxComment;
	}

	public void setBoxComment(String boxComment) {
		this.boxComment = boxComment;
	}

	public String getBoxPassword() {
		return boxPassword;
	}

	public void setBoxPassword(String boxPassword) {
		this.boxPassword = boxPassword;
	}
}
