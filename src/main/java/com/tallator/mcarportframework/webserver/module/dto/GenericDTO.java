package com.tallator.mcarportframework.webserver.module.dto;

/**
 * Minimal entity carried by a DataSyncRequest: only an id.
 */
public class GenericDTO {
	/**
	 * Boxed, so an id that was never set reads as null.
	 */
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
