package com.tallator.mcarportframework.webserver.module.dto;

/**
 * A feedback message from the user, sent to "feebackSend".
 */
public class UserFeedBack {
	/**
	 * Only setters: Gson writes this object out by reading the fields directly.
	 */
	private String title;
	/**
	 * The category label chosen in the picker.
	 */
	private String feedbackType;
	private String content;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFeedbackType(String feedbackType) {
		this.feedbackType = feedbackType;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
