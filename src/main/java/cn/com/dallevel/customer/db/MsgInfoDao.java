/*
 * Maps MsgInfo objects to the five-column MSG_INFO table for the greenDAO base class. It uses the
 * same scheme as the other DAOs: bind index is ordinal plus one, and cursor position is offset
 * plus ordinal. The Boolean read flag is stored as an INTEGER 1 or 0, and NULL is kept as a third
 * state.
 */
package cn.com.dallevel.customer.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MSG_INFO (greenDAO style).
 */
public class MsgInfoDao extends AbstractDao<MsgInfo, Long> {

	public static final String TABLENAME = "MSG_INFO";

	/**
	 * Properties of entity MsgInfo; can be used for QueryBuilder and for referencing column names.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
		public final static Property Detail = new Property(2, String.class, "detail", false, "DETAIL");
		public final static Property Time = new Property(3, String.class, "time", false, "TIME");
		/**
		 * Boolean field kept in an INTEGER column, converted in bindValues and readEntity.
		 */
		public final static Property IsRead = new Property(4, Boolean.class, "isRead", false, "IS_READ");
	}

	public MsgInfoDao(DaoConfig config) {
		super(config);
	}

	public MsgInfoDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Same row-id rule as the other tables: a NULL _id on insert gets the next row id.
		db.execSQL("CREATE TABLE " + constraint + "'MSG_INFO' (" + //
				"'_id' INTEGER PRIMARY KEY ," + // 0: id
				"'TITLE' TEXT ," + // 1: title
				"'DETAIL' TEXT ," + // 2: detail
				"'TIME' TEXT ," + // 3: time
				"'IS_READ' INTEGER);"); // 4: isRead
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MSG_INFO'";
		db.execSQL(sql);
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, MsgInfo entity) {
		// Clears values left from the previous entity, since null fields below are not bound.
		stmt.clearBindings();

		Long id = entity.getId();
		// A message id set before insert is stored as the key. Inserting a second row with the
		// same id breaks the primary key constraint on a plain INSERT.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String title = entity.getTitle();
		if (title != null) {
			stmt.bindString(2, title);
		}

		String detail = entity.getDetail();
		if (detail != null) {
			stmt.bindString(3, detail);
		}

		String time = entity.getTime();
		if (time != null) {
			stmt.bindString(4, time);
		}

		Boolean isRead = entity.getIsRead();
		if (isRead != null) {
			// True is stored as 1 and false as 0; null is left unbound and so stored as NULL.
			stmt.bindLong(5, isRead ? 1L : 0L);
		}
	}

	@Override
	protected Long readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	@Override
	protected MsgInfo readEntity(Cursor cursor, int offset) {
		// Any non-zero value reads as true; a NULL column gives null, not false.
		MsgInfo entity = new MsgInfo( //
				cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // detail
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
				cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // isRead
		);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, MsgInfo entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setDetail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setIsRead(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
	}

	@Override
	protected Long updateKeyAfterInsert(MsgInfo entity, long rowId) {
		// When the id was bound, rowId equals that id; otherwise it is the key SQLite just
		// assigned.
		entity.setId(rowId);
		return rowId;
	}

	@Override
	protected Long getKey(MsgInfo entity) {
		if (entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	protected boolean isEntityUpdateable() {
		// Allows refreshing a loaded MsgInfo through the three-argument readEntity, using its
		// setters.
		return true;
	}
}
