/*
 * Plain data holder for one car model: a boxed id, null until set, and a display name.
 */
package com.tallator.mcarportframework.webserver.module.dto;

/**
 * A car model within a series.
 */
public class CarModel {
	private Long id;
	private String name;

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
}
