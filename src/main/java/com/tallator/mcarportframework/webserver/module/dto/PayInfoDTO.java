package com.tallator.mcarportframework.webserver.module.dto;

import com.tallator.mcarportframework.webserver.module.PayType;

import java.math.BigDecimal;

/**
 * Payment request for one order, sent to get the Alipay or WeChat pay parameters.
 */
public class PayInfoDTO {
	private String orderId;
	private String subject;
	private String body;
	/**
	 * BigDecimal keeps the amount exact, so 0.10 is not rounded the way a double would be.
	 */
	private BigDecimal totalFee;
	/**
	 * Selects Alipay or WeChat parameters in the reply.
	 */
	private PayType payType;
	/**
	 * true = the account balance pays part of the order.
	 */
	private boolean useAccount;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setTotalFee(BigDecimal totalFee) {
		this.totalFee = totalFee;
	}

	public void setPayType(PayType payType) {
		this.payType = payType;
	}

	public void setUseAccount(boolean useAccount) {
		this.useAccount = useAccount;
	}
}
