package com.tallator.mcarportframework.webserver.module.dto;

import java.util.List;

/**
 * A residential area (小区) with its gates and the user's cars there. equals is not overridden:
 * the pickers find the current area in a list by identity.
 */
public class AreaInfo {
	private Long id;
	private String name;
	/**
	 * The getters return the stored lists themselves, so changes through them alter this area.
	 * Either may be null.
	 */
	private List<AreaGates> gates;
	private List<CarsInfo> carsInfo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<AreaGates> getGates() {
		return gates;
	}

	public void setGates(List<AreaGates> gates) {
		this.gates = gates;
	}

	public List<CarsInfo> getCarsInfo() {
		return carsInfo;
	}

	public void setCarsInfo(List<CarsInfo> carsInfo) {
		this.carsInfo = carsInfo;
	}
}
