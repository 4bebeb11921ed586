package com.tallator.mcarportframework.webserver.module.dto;

/**
 * Body of most requests and of the account replies: the user plus one optional item.
 */
public class UserItemDTO<T> {
	private User user;
	/**
	 * The type varies per request; null when the message carries only the user.
	 */
	private T item;

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public T getItem() {
		return item;
	}

	public void setItem(T item) {
		this.item = item;
	}
}
