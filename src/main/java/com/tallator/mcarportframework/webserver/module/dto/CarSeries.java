/*
 * Plain data holder for one car series: a boxed id, null until set, and a display name.
 */
package com.tallator.mcarportframework.webserver.module.dto;

/**
 * A car series within a brand.
 */
public class CarSeries {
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
