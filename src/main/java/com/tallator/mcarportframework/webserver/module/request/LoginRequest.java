/*
 * Plain holder for the login fields, each with a getter and setter that store the value unchanged.
 * Nothing here hashes the password or checks the name.
 */
package com.tallator.mcarportframework.webserver.module.request;

/**
 * Login body, sent bare (not wrapped in an AppRequest). The password is already MD5-hashed.
 */
public class LoginRequest {
	private String loginName;
	private String password;
	/**
	 * Primitive, so a request whose sequenceId is never set carries 0.
	 */
	private long sequenceId;
	private String deviceId;

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public long getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(long sequenceId) {
		this.sequenceId = sequenceId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
