/*
 * Pairs one parking order's data from the web server module with a separate counter fee. Both
 * values are set and read only through plain accessors.
 */
package cn.com.dallevel.customer.entities;

import com.tallator.mcarportframework.webserver.module.dto.ParkingOrderDTO;

public class UserParkingOrderData {
	/**
	 * Held as a double, so the fee is a binary floating-point value rather than an exact decimal.
	 */
	private double counterFee;
	private ParkingOrderDTO.ParkingOrderData data;

	public ParkingOrderDTO.ParkingOrderData getData() {
		return data;
	}

	public void setData(ParkingOrderDTO.ParkingOrderData data) {
		this.data = data;
	}

	public double getCounterFee() {
		return counterFee;
	}

	public void setCounterFee(double counterFee) {
		this.counterFee = counterFee;
	}

}
