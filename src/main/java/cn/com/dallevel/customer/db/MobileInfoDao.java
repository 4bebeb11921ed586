/*
 * Maps MobileInfo objects to the MOBILE_INFO table for the greenDAO base class. createTable and
 * dropTable manage the table itself. bindValues copies an entity's fields into a prepared
 * statement for writes. readKey and the two readEntity methods turn a cursor row back into the key
 * or the object. The 19 columns keep the same order everywhere: Property ordinals, CREATE TABLE,
 * bind indices (ordinal plus one) and cursor offsets. Changing a column means changing all four
 * together.
 */
package cn.com.dallevel.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MOBILE_INFO (greenDAO style).
 */
public class MobileInfoDao extends AbstractDao<MobileInfo, Long> {

	/**
	 * Table name as quoted in the SQL below.
	 */
	public static final String TABLENAME = "MOBILE_INFO";

	/**
	 * Properties of entity MobileInfo; can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * Each ordinal is the column's position after the cursor offset and one less than its bind
		 * index. The last argument is the SQL column name, so queries built from these constants
		 * match the CREATE TABLE text.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property EventId = new Property(1, String.class, "eventId", false, "EVENT_ID");
		public final static Property AppKey = new Property(2, String.class, "appKey", false, "APP_KEY");
		public final static Property AppVersion = new Property(3, String.class, "appVersion", false, "APP_VERSION");
		public final static Property BeginTime = new Property(4, String.class, "beginTime", false, "BEGIN_TIME");
		public final static Property EndTime = new Property(5, String.class, "endTime", false, "END_TIME");
		public final static Property Longitude = new Property(6, Double.class, "longitude", false, "LONGITUDE");
		public final static Property Latitude = new Property(7, Double.class, "latitude", false, "LATITUDE");
		public final static Property Token = new Property(8, String.class, "token", false, "TOKEN");
		public final static Property ClientType = new Property(9, String.class, "clientType", false, "CLIENT_TYPE");
		public final static Property ClientOSAndVersion = new Property(10, String.class, "clientOSAndVersion", false, "CLIENT_OS_AND_VERSION");
		public final static Property ClientBrandAndModel = new Property(11, String.class, "clientBrandAndModel", false, "CLIENT_BRAND_AND_MODEL");
		public final static Property ClientId = new Property(12, String.class, "clientId", false, "CLIENT_ID");
		public final static Property ClientSubId = new Property(13, String.class, "clientSubId", false, "CLIENT_SUB_ID");
		public final static Property UserType = new Property(14, String.class, "userType", false, "USER_TYPE");
		/**
		 * Declared Integer, matching the INTEGER column and the getInt read in readEntity.
		 */
		public final static Property UserId = new Property(15, Integer.class, "userId", false, "USER_ID");
		public final static Property Networks = new Property(16, String.class, "networks", false, "NETWORKS");
		public final static Property Operators = new Property(17, String.class, "operators", false, "OPERATORS");
		public final static Property Timestamp = new Property(18, String.class, "timestamp", false, "TIMESTAMP");
	}

	public MobileInfoDao(DaoConfig config) {
		super(config);
	}

	/**
	 * Used when the DAO belongs to a session, which gives it access to that session's identity
	 * scope.
	 */
	public MobileInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists false, CREATE TABLE fails if the table is already there.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Declaring _id as INTEGER PRIMARY KEY makes it the row id. An insert with a NULL id
		// therefore gets the next row id from SQLite.
		db.execSQL("CREATE TABLE " + constraint + "'MOBILE_INFO' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'EVENT_ID' TEXT ," + // 1: eventId
				"'APP_KEY' TEXT ," + // 2: appKey
				"'APP_VERSION' TEXT ," + // 3: appVersion
				"'BEGIN_TIME' TEXT ," + // 4: beginTime
				"'END_TIME' TEXT ," + // 5: endTime
				"'LONGITUDE' REAL ," + // 6: longitude
				"'LATITUDE' REAL ," + // 7: latitude
				"'TOKEN' TEXT ," + // 8: token
				"'CLIENT_TYPE' TEXT ," + // 9: clientType
				"'CLIENT_OS_AND_VERSION' TEXT ," + // 10: clientOSAndVersion
				"'CLIENT_BRAND_AND_MODEL' TEXT ," + // 11: clientBrandAndModel
				"'CLIENT_ID' TEXT ," + // 12: clientId
				"'CLIENT_SUB_ID' TEXT ," + // 13: clientSubId
				"'USER_TYPE' TEXT ," + // 14: userType
				"'USER_ID' INTEGER ," + // 15: userId
				"'NETWORKS' TEXT ," + // 16: networks
				"'OPERATORS' TEXT ," + // 17: operators
				"'TIMESTAMP' TEXT);"); // 18: timestamp
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// Removes the table and every stored record in it.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MOBILE_INFO'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, MobileInfo entity) {
		// The statement is reused across entities and null fields are skipped below. Without
		// clearing, a field that is null now would keep the previous entity's value instead of
		// becoming NULL.
		stmt.clearBindings();

		// A null id leaves placeholder 1 NULL, so SQLite assigns the key on insert.
		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String eventId = entity.getEventId();
		if (eventId != null) {
			// Bind index 2 is EventId's ordinal 1 plus one; every field below follows the same
			// shift.
			stmt.bindString(2, eventId);
		}

		String appKey = entity.getAppKey();
		if (appKey != null) {
			stmt.bindString(3, appKey);
		}

		String appVersion = entity.getAppVersion();
		if (appVersion != null) {
			stmt.bindString(4, appVersion);
		}

		String beginTime = entity.getBeginTime();
		if (beginTime != null) {
			stmt.bindString(5, beginTime);
		}

		String endTime = entity.getEndTime();
		if (endTime != null) {
			stmt.bindString(6, endTime);
		}

		Double longitude = entity.getLongitude();
		if (longitude != null) {
			// REAL column; a null longitude is not bound and is stored as NULL.
			stmt.bindDouble(7, longitude);
		}

		Double latitude = entity.getLatitude();
		if (latitude != null) {
			stmt.bindDouble(8, latitude);
		}

		String token = entity.getToken();
		if (token != null) {
			stmt.bindString(9, token);
		}

		String clientType = entity.getClientType();
		if (clientType != null) {
			stmt.bindString(10, clientType);
		}

		String clientOSAndVersion = entity.getClientOSAndVersion();
		if (clientOSAndVersion != null) {
			stmt.bindString(11, clientOSAndVersion);
		}

		String clientBrandAndModel = entity.getClientBrandAndModel();
		if (clientBrandAndModel != null) {
			stmt.bindString(12, clientBrandAndModel);
		}

		String clientId = entity.getClientId();
		if (clientId != null) {
			stmt.bindString(13, clientId);
		}

		String clientSubId = entity.getClientSubId();
		if (clientSubId != null) {
			stmt.bindString(14, clientSubId);
		}

		String userType = entity.getUserType();
		if (userType != null) {
			stmt.bindString(15, userType);
		}

		Integer userId = entity.getUserId();
		if (userId != null) {
			// The int value widens to long for bindLong and is read back with getInt.
			stmt.bindLong(16, userId);
		}

		String networks = entity.getNetworks();
		if (networks != null) {
			stmt.bindString(17, networks);
		}

		String operators = entity.getOperators();
		if (operators != null) {
			stmt.bindString(18, operators);
		}

		String timestamp = entity.getTimestamp();
		if (timestamp != null) {
			// Index 19 is the last placeholder, matching the 19 columns.
			stmt.bindString(19, timestamp);
		}
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// The key is the first column after offset; a NULL _id gives a null key rather than 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected MobileInfo readEntity(Cursor cursor, int offset) {
		// Reads columns offset to offset plus 18 by position. For example, with offset 0, column
		// 15 becomes userId and column 18 becomes timestamp. A NULL column becomes null rather
		// than a zero or empty default.
		MobileInfo entity = new MobileInfo( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventId
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // appKey
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // appVersion
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // beginTime
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endTime
				cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // longitude
				cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // latitude
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // token
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // clientType
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // clientOSAndVersion
				cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // clientBrandAndModel
				cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // clientId
				cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // clientSubId
				cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // userType
				cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // userId
				cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // networks
				cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // operators
				cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // timestamp
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, MobileInfo entity, int offset) {
		// Refills an existing object in place with the same column mapping, replacing every field,
		// including ones the row has as NULL.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setEventId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setAppKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setAppVersion(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setBeginTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setEndTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setLongitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
		entity.setLatitude(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
		entity.setToken(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		entity.setClientType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setClientOSAndVersion(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setClientBrandAndModel(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setClientId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
		entity.setClientSubId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
		entity.setUserType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
		entity.setUserId(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
		entity.setNetworks(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setOperators(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
		entity.setTimestamp(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
	}

	@Override
	protected Long updateKeyAfterInsert(MobileInfo entity, long rowId) {
		// Writes the row id from SQLite back into the entity, so the same object can later be
		// updated or deleted by key.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(MobileInfo entity) {
		// Returns null for a null entity or one never inserted.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		// True because MobileInfo has setters, so the three-argument readEntity can refill an
		// already loaded instance.
		return true;
	}
}
