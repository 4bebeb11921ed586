/*
 * Maps UserBehavior to the SQLite table USER_BEHAVIOR for the greenDAO AbstractDao base. Each
 * field has one fixed ordinal, used three ways: in the Properties list, as ordinal+1 for statement
 * bindings, and as offset+ordinal for cursor columns. The static createTable and dropTable methods
 * manage the schema. The overridden hooks convert between rows and entities, and copy the
 * generated key back after an insert.
 */
package cn.com.dallevel.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_BEHAVIOR (greenDAO style).
 */
public class UserBehaviorDao extends AbstractDao<UserBehavior, Long> {

	/**
	 * Table name shared by queries built from Properties. It must match the name in the CREATE and
	 * DROP statements below.
	 */
	public static final String TABLENAME = "USER_BEHAVIOR";

	/**
	 * Properties of entity UserBehavior; can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		/**
		 * The first argument is the column ordinal and the last is the SQL column name. These
		 * ordinals must agree with the bind indexes (ordinal+1) and cursor offsets
		 * (offset+ordinal) used below; for example, token is ordinal 7, bound at 8 and read at
		 * offset+7.
		 */
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property EventType = new Property(1, String.class, "eventType", false, "EVENT_TYPE");
		public final static Property EventId = new Property(2, String.class, "eventId", false, "EVENT_ID");
		public final static Property BeginTime = new Property(3, String.class, "beginTime", false, "BEGIN_TIME");
		public final static Property EndTime = new Property(4, String.class, "endTime", false, "END_TIME");
		public final static Property Longitude = new Property(5, Double.class, "longitude", false, "LONGITUDE");
		public final static Property Latitude = new Property(6, Double.class, "latitude", false, "LATITUDE");
		public final static Property Token = new Property(7, String.class, "token", false, "TOKEN");
		public final static Property UserId = new Property(8, Integer.class, "userId", false, "USER_ID");
		public final static Property Networks = new Property(9, String.class, "networks", false, "NETWORKS");
		public final static Property Timestamp = new Property(10, String.class, "timestamp", false, "TIMESTAMP");
	}

	public UserBehaviorDao(DaoConfig config) {
		super(config);
	}

	/**
	 * The session form lets the base class reach the owning DaoSession.
	 */
	public UserBehaviorDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// With ifNotExists true the statement becomes "CREATE TABLE IF NOT EXISTS 'USER_BEHAVIOR'
		// (...)", so calling it again on an existing table does nothing instead of failing.
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// _id is INTEGER PRIMARY KEY, so it is the SQLite rowid, and a NULL bound on insert gets a
		// new value assigned.
		db.execSQL("CREATE TABLE " + constraint + "'USER_BEHAVIOR' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'EVENT_TYPE' TEXT ," + // 1: eventType
				"'EVENT_ID' TEXT ," + // 2: eventId
				"'BEGIN_TIME' TEXT ," + // 3: beginTime
				"'END_TIME' TEXT ," + // 4: endTime
				"'LONGITUDE' REAL ," + // 5: longitude
				"'LATITUDE' REAL ," + // 6: latitude
				"'TOKEN' TEXT ," + // 7: token
				"'USER_ID' INTEGER ," + // 8: userId
				"'NETWORKS' TEXT ," + // 9: networks
				"'TIMESTAMP' TEXT);"); // 10: timestamp
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// ifExists adds "IF EXISTS", so dropping a missing table is not an error.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_BEHAVIOR'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, UserBehavior entity) {
		// The statement is reused across entities and null fields are skipped rather than bound.
		// Without this clear, a null field would keep the previous entity's value.
		stmt.clearBindings();

		Long id = entity.getId();
		// A null id leaves parameter 1 unbound (NULL), which makes SQLite generate the key.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String eventType = entity.getEventType();
		if (eventType != null) {
			stmt.bindString(2, eventType);
		}

		String eventId = entity.getEventId();
		if (eventId != null) {
			stmt.bindString(3, eventId);
		}

		String beginTime = entity.getBeginTime();
		if (beginTime != null) {
			stmt.bindString(4, beginTime);
		}

		String endTime = entity.getEndTime();
		if (endTime != null) {
			stmt.bindString(5, endTime);
		}

		Double longitude = entity.getLongitude();
		if (longitude != null) {
			stmt.bindDouble(6, longitude);
		}

		Double latitude = entity.getLatitude();
		if (latitude != null) {
			stmt.bindDouble(7, latitude);
		}

		String token = entity.getToken();
		if (token != null) {
			stmt.bindString(8, token);
		}

		Integer userId = entity.getUserId();
		if (userId != null) {
			// The Integer user id widens to long because SQLite binding has only a long form for
			// integers.
			stmt.bindLong(9, userId);
		}

		String networks = entity.getNetworks();
		if (networks != null) {
			stmt.bindString(10, networks);
		}

		String timestamp = entity.getTimestamp();
		if (timestamp != null) {
			stmt.bindString(11, timestamp);
		}
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		// The offset is the cursor column where this entity's columns begin; the key is the first
		// of them.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected UserBehavior readEntity(Cursor cursor, int offset) {
		// Each column is tested with isNull first, because getLong/getDouble/getInt return 0 for
		// NULL, and a missing value would otherwise come back as 0 instead of null.
		UserBehavior entity = new UserBehavior( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // eventType
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventId
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // beginTime
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // endTime
				cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5), // longitude
				cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6), // latitude
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // token
				cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // userId
				cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // networks
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // timestamp
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, UserBehavior entity, int offset) {
		// Refreshes an existing object in place with the same column mapping as the constructor
		// form above.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setEventType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setEventId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setBeginTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setEndTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setLongitude(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
		entity.setLatitude(cursor.isNull(offset + 6) ? null : cursor.getDouble(offset + 6));
		entity.setToken(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
		entity.setNetworks(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
		entity.setTimestamp(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
	}

	@Override
	protected Long updateKeyAfterInsert(UserBehavior entity, long rowId) {
		// Because _id is the rowid, the insert's row id is the entity's key and is stored on the
		// object.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(UserBehavior entity) {
		// A null entity yields a null key instead of throwing.
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		// True allows entities to be changed through their setters, which the key write-back and
		// in-place refresh above rely on.
		return true;
	}
}
