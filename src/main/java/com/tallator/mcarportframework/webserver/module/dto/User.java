package com.tallator.mcarportframework.webserver.module.dto;

import java.math.BigDecimal;

/**
 * The logged-in user as the server sends it. Requests carry only id, accountId and autoDeduct;
 * Gson leaves out the null fields.
 */
public class User {
	/**
	 * Primitive, so a missing value reads as 0 and copying it into the stored UserInfo cannot
	 * throw.
	 */
	private long id;
	/**
	 * Primitive like id, so an absent accountId reads as 0 rather than null.
	 */
	private long accountId;
	/**
	 * null or "UN" means the account is not activated yet.
	 */
	private String accountStatus;
	/**
	 * Boxed so it can stay null and be left out of requests; callers must check for null before
	 * unboxing.
	 */
	private Boolean autoDeduct;
	/**
	 * BigDecimal keeps the amount exact; null when the reply carries no balance.
	 */
	private BigDecimal balance;
	private String mobile;
	private String token;
	private String userName;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getAccountId() {
		return accountId;
	}

	public void setAccountId(long accountId) {
		this.accountId = accountId;
	}

	/**
	 * Check for null before comparing: null counts as not activated, just like "UN".
	 */
	public String getAccountStatus() {
		return accountStatus;
	}

	public void setAccountStatus(String accountStatus) {
		this.accountStatus = accountStatus;
	}

	public Boolean getAutoDeduct() {
		return autoDeduct;
	}

	public void setAutoDeduct(Boolean autoDeduct) {
		this.autoDeduct = autoDeduct;
	}

	public BigDecimal getBalance() {
		return balance;
	}

	public void setBalance(BigDecimal balance) {
		this.balance = balance;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}
}
