/*
 * Message query parameters: a message id, page size, message type and a flag for older data, all
 * boxed so any can be left null.
 */
package com.tallator.mcarportframework.webserver.module.dto;

public class MsgPara {
	private Long msgId;
	private Integer pageSize;
	private String msgType;
	/**
	 * Boolean rather than boolean, so unboxing a null value in a condition throws
	 * NullPointerException.
	 */
	private Boolean needOldData;

	public Long getMsgId() {
		return msgId;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public Integer getPageSize() {
		return pageSize;
	}

	public void setPageSize(Integer pageSize) {
		this.pageSize = pageSize;
	}

	public String getMsgType() {
		return msgType;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public Boolean getNeedOldData() {
		return needOldData;
	}

	public void setNeedOldData(Boolean needOldData) {
		this.needOldData = needOldData;
	}

	@Override
	public String toString() {
		// Prints all four fields, showing null for unset ones.
		return "MsgPara [msgId=" + msgId + ", pageSize=" + pageSize + ", msgType=" + msgType + ", needOldData="
				+ needOldData + "]";
	}

}
