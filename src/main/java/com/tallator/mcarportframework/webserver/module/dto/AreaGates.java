package com.tallator.mcarportframework.webserver.module.dto;

/**
 * One gate of an area; canOpen = usable for entering, canExit = usable for leaving.
 */
public class AreaGates {
	/**
	 * Boxed, so a missing id reads as null.
	 */
	private Long id;
	private String name;
	/**
	 * A gate may allow entering, leaving, both or neither.
	 */
	private boolean canOpen;
	private boolean canExit;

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

	public boolean isCanOpen() {
		return canOpen;
	}

	public void setCanOpen(boolean canOpen) {
		this.canOpen = canOpen;
	}

	public boolean isCanExit() {
		return canExit;
	}

	public void setCanExit(boolean canExit) {
		this.canExit = canExit;
	}
}
