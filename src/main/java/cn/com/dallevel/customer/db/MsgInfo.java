package cn.com.dallevel.customer.db;

/**
 * A message for the user; the id is assigned by the server. Also read by Gson from the "msgList"
 * and message detail replies.
 */
public class MsgInfo {
	/**
	 * The server id is also the primary key, so the same message always maps to the same row.
	 */
	private Long id;
	private String title;
	private String detail;
	private String time;
	/**
	 * Boxed: null means unknown and is stored as NULL, not as unread.
	 */
	private Boolean isRead;

	public MsgInfo() {
	}

	/**
	 * Parameter order is the column order 0-4 of MsgInfoDao. readEntity passes values by position.
	 */
	public MsgInfo(Long id, String title, String detail, String time, Boolean isRead) {
		this.id = id;
		this.title = title;
		this.detail = detail;
		this.time = time;
		this.isRead = isRead;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Boolean getIsRead() {
		return isRead;
	}

	public void setIsRead(Boolean isRead) {
		this.isRead = isRead;
	}
}
