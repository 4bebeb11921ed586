/*
 * Holds one row of the MOBILE_INFO table as plain nullable fields, each with a getter and setter.
 * MobileInfoDao fills it from a cursor, through the long constructor or the setters. It reads the
 * getters back when binding an insert or update. Wrapper types such as Long, Double and Integer
 * let every column, the key included, stay NULL instead of taking a zero default.
 */
package cn.com.dallevel.customer.db;

/**
 * Device and app information recorded for one event, kept until uploaded to "mobileInfo"; field
 * names are the JSON keys of the upload.
 */
public class MobileInfo {
	/**
	 * Null until the row is inserted; MobileInfoDao.updateKeyAfterInsert then stores the SQLite
	 * row id here. Once it is set, it is bound as the primary key, so a later save targets that
	 * same row.
	 */
	private Long id;
	private String eventId;
	private String appKey;
	private String appVersion;
	private String beginTime;
	private String endTime;
	/**
	 * Double rather than double, so a missing location is stored as NULL in the REAL column
	 * instead of as 0.0.
	 */
	private Double longitude;
	private Double latitude;
	private String token;
	private String clientType;
	private String clientOSAndVersion;
	private String clientBrandAndModel;
	private String clientId;
	private String clientSubId;
	private String userType;
	/**
	 * Integer so it can be absent; it is stored in an INTEGER column through bindLong and read
	 * back with getInt.
	 */
	private Integer userId;
	private String networks;
	private String operators;
	private String timestamp;

	/**
	 * For a record to be filled through setters; id stays null, so inserting it lets SQLite assign
	 * one.
	 */
	public MobileInfo() {
	}

	/**
	 * Parameters follow the column order of MOBILE_INFO, and MobileInfoDao.readEntity passes
	 * cursor values to them by position. Reordering, adding or removing a parameter must therefore
	 * be matched in that call, or values land in the wrong fields.
	 */
	public MobileInfo(Long id, String eventId, String appKey, String appVersion, String beginTime, String endTime, Double longitude, Double latitude, String token, String clientType, String clientOSAndVersion, String clientBrandAndModel, String clientId, String clientSubId, String userType, Integer userId, String networks, String operators, String timestamp) {
		this.id = id;
		this.eventId = eventId;
		this.appKey = appKey;
		this.appVersion = appVersion;
		this.beginTime = beginTime;
		this.endTime = endTime;
		this.longitude = longitude;
		this.latitude = latitude;
		this.token = token;
		this.clientType = clientType;
		this.clientOSAndVersion = clientOSAndVersion;
		this.clientBrandAndModel = clientBrandAndModel;
		this.clientId = clientId;
		this.clientSubId = clientSubId;
		this.userType = userType;
		this.userId = userId;
		this.networks = networks;
		this.operators = operators;
		this.timestamp = timestamp;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Called by MobileInfoDao after an insert and when an existing object is refilled from a
	 * cursor, overwriting any id set by hand.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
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

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getClientOSAndVersion() {
		return clientOSAndVersion;
	}

	public void setClientOSAndVersion(String clientOSAndVersion) {
		this.clientOSAndVersion = clientOSAndVersion;
	}

	public String getClientBrandAndModel() {
		return clientBrandAndModel;
	}

	public void setClientBrandAndModel(String clientBrandAndModel) {
		this.clientBrandAndModel = clientBrandAndModel;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public String getClientSubId() {
		return clientSubId;
	}

	public void setClientSubId(String clientSubId) {
		this.clientSubId = clientSubId;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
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

	public String getOperators() {
		return operators;
	}

	public void setOperators(String operators) {
		this.operators = operators;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
