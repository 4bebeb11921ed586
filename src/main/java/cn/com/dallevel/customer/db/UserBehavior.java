/*
 * Plain bean holding one behaviour record as eleven boxed fields, so any of them can be null and
 * stored as SQL NULL. UserBehaviorDao builds it through the all-argument constructor when reading
 * rows and fills an existing object through the setters when refreshing it. On insert, it reads
 * the values back through the getters.
 */
package cn.com.dallevel.customer.db;

/**
 * One user action (page visit, button press) kept until uploaded to "userBehavior"; field names are
 * the JSON keys of the upload.
 */
public class UserBehavior {
	/**
	 * Row key. Null lets SQLite pick the key on insert, and UserBehaviorDao.updateKeyAfterInsert
	 * then writes the new row id back here.
	 */
	private Long id;
	private String eventType;
	private String eventId;
	/**
	 * Begin and end are plain strings stored as TEXT, and no format is checked here.
	 */
	private String beginTime;
	private String endTime;
	/**
	 * Longitude and latitude stay null when no position is set, and the DAO then leaves their
	 * columns NULL.
	 */
	private Double longitude;
	private Double latitude;
	private String token;
	private Integer userId;
	private String networks;
	private String timestamp;

	public UserBehavior() {
	}

	/**
	 * The parameter order matches the column order used by UserBehaviorDao.readEntity, so both
	 * must be changed together.
	 */
	public UserBehavior(Long id, String eventType, String eventId, String beginTime, String endTime, Double longitude, Double latitude, String token, Integer userId, String networks, String timestamp) {
		this.id = id;
		this.eventType = eventType;
		this.eventId = eventId;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.longitude = longitude;
		this.latitude = latitude;
		this.token = token;
		this.userId = userId;
		this.networks = networks;
		this.timestamp = timestamp;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public String getNetworks() {
		return networks;
	}

	public void setNetworks(String networks) {
		this.networks = networks;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
