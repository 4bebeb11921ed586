/*
 * Code-and-message pair with shared constants for common outcomes: 0 for success, codes in the
 * 100s for login, token, user and argument errors, and 200 for a busy system.
 */
package com.tallator.mcarportframework.webserver.module;

public final class ResponseStatus {
	/**
	 * Each constant is one shared instance, so calling a setter on it changes it everywhere it is
	 * used.
	 */
	public static final ResponseStatus SUCCESS = new ResponseStatus(0, "正常");
	public static final ResponseStatus LOGIN_FAILED = new ResponseStatus(100,"用户名或者密码错误");
	public static final ResponseStatus TOKEN_FAILED = new ResponseStatus(101,"TOKEN失效");
	public static final ResponseStatus USER_NOT_EXIST = new ResponseStatus(102,"该用户不存在");
	public static final ResponseStatus USER_ALREADY_ACTIVET = new ResponseStatus(103,"该用户已经激活");
	public static final ResponseStatus ARG_FAILED = new ResponseStatus(104,"调用参数不合法");
	public static final ResponseStatus SYS_FAILED = new ResponseStatus(200,"系统繁忙，请稍后重试");
	
	private int code;
	private String description;

	/**
	 * Leaves code at 0 and description null, so a fresh instance carries SUCCESS's code but no
	 * text.
	 */
	public ResponseStatus() {
	}

	public ResponseStatus(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public int getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
