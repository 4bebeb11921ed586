// Stand-in for the xUtils 2 library (not served by any registry): DbUtils, a small reflection-based SQLite store.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores objects in the database file "xUtils.db". Each entity class gets a table named after its
 * simple name, created on first save: a field "id" of type int/long/Integer/Long is the
 * autoincrement primary key, and every other non-static, non-transient field of type String,
 * number or boolean is a column of the same name. All values are bound as parameters.
 */
public class DbUtils {
	public static final String DB_NAME = "xUtils.db";
	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final SQLiteDatabase database;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/** One shared instance per database file. */
	public static synchronized DbUtils create(Context context) {
		String path = context.getDatabasePath(DB_NAME).getPath();
		DbUtils db = INSTANCES.get(path);
		if (db == null || !db.database.isOpen()) {
			db = new DbUtils(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
			INSTANCES.put(path, db);
		}
		return db;
	}

	/**
	 * Inserts the object and writes the generated id back into its id field.
	 *
	 * @return true when a row was inserted
	 */
	public boolean saveBindingId(Object entity) throws DbException {
		Class<?> type = entity.getClass();
		Map<String, Field> columns = columnsOf(type);
		Field idField = idFieldOf(type);
		try {
			createTableIfNotExist(type, columns, idField);
			ContentValues values = new ContentValues();
			for (Map.Entry<String, Field> column : columns.entrySet()) {
				putValue(values, column.getKey(), column.getValue().get(entity));
			}
			long rowId = database.insertOrThrow(tableName(type), null, values);
			if (idField != null) {
				setId(idField, entity, rowId);
			}
			return rowId != -1;
		} catch (SQLException e) {
			throw new DbException("insert into " + tableName(type) + " failed", e);
		} catch (IllegalAccessException e) {
			throw new DbException("cannot read " + type.getName(), e);
		}
	}

	/** Saves every object of the list in one transaction, binding each generated id. */
	public void saveBindingIdAll(List<?> entities) throws DbException {
		if (entities == null || entities.isEmpty()) {
			return;
		}
		database.beginTransaction();
		try {
			for (Object entity : entities) {
				saveBindingId(entity);
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/** All rows of the entity's table; empty when the table does not exist yet. */
	public <T> List<T> findAll(Class<T> type) throws DbException {
		return query(type, null, new String[0]);
	}

	/** The rows matching the selector's condition; empty when the table does not exist yet. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<T> type = (Class<T>) selector.getEntityType();
		return query(type, selector.buildWhereClause(), selector.getWhereArgs());
	}

	/** Runs the SQL and returns each row as column name to text value. */
	public List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
		List<DbModel> result = new ArrayList<DbModel>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(sqlInfo.getSql(), null);
			while (cursor.moveToNext()) {
				DbModel model = new DbModel();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					model.add(cursor.getColumnName(i), cursor.getType(i) == Cursor.FIELD_TYPE_BLOB ? null : cursor.getString(i));
				}
				result.add(model);
			}
		} catch (SQLException e) {
			throw new DbException("query failed: " + sqlInfo.getSql(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	private <T> List<T> query(Class<T> type, String where, String[] whereArgs) throws DbException {
		List<T> result = new ArrayList<T>();
		if (!tableExists(type)) {
			return result;
		}
		Map<String, Field> columns = columnsOf(type);
		Field idField = idFieldOf(type);
		Cursor cursor = null;
		try {
			String sql = "SELECT * FROM \"" + tableName(type) + "\"" + (where == null ? "" : " WHERE " + where);
			cursor = database.rawQuery(sql, whereArgs);
			while (cursor.moveToNext()) {
				T entity = newInstance(type);
				if (idField != null) {
					int index = cursor.getColumnIndex("id");
					if (index >= 0) {
						setId(idField, entity, cursor.getLong(index));
					}
				}
				for (Map.Entry<String, Field> column : columns.entrySet()) {
					int index = cursor.getColumnIndex(column.getKey());
					if (index >= 0) {
						readValue(cursor, index, column.getValue(), entity);
					}
				}
				result.add(entity);
			}
		} catch (SQLException e) {
			throw new DbException("query on " + tableName(type) + " failed", e);
		} catch (IllegalAccessException e) {
			throw new DbException("cannot fill " + type.getName(), e);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return result;
	}

	private static String tableName(Class<?> type) {
		return type.getSimpleName();
	}

	private boolean tableExists(Class<?> type) {
		Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
				new String[] { tableName(type) });
		try {
			return cursor.moveToFirst() && cursor.getInt(0) > 0;
		} finally {
			cursor.close();
		}
	}

	private void createTableIfNotExist(Class<?> type, Map<String, Field> columns, Field idField) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(tableName(type)).append("\" (");
		boolean first = true;
		if (idField != null) {
			sql.append("\"id\" INTEGER PRIMARY KEY AUTOINCREMENT");
			first = false;
		}
		for (Map.Entry<String, Field> column : columns.entrySet()) {
			if (!first) {
				sql.append(", ");
			}
			sql.append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
			first = false;
		}
		sql.append(')');
		database.execSQL(sql.toString());
	}

	/** The id field, or null when the class has none of a supported type. */
	private static Field idFieldOf(Class<?> type) {
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				Class<?> t = field.getType();
				if (field.getName().equals("id") && !Modifier.isStatic(field.getModifiers())
						&& (t == int.class || t == long.class || t == Integer.class || t == Long.class)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		return null;
	}

	/** Column name to field, id excluded, in declaration order (superclass fields after). */
	private static Map<String, Field> columnsOf(Class<?> type) {
		Map<String, Field> columns = new LinkedHashMap<String, Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
						|| field.getName().equals("id") || sqlType(field.getType()) == null
						|| columns.containsKey(field.getName())) {
					continue;
				}
				field.setAccessible(true);
				columns.put(field.getName(), field);
			}
		}
		return columns;
	}

	private static String sqlType(Class<?> t) {
		if (t == String.class) {
			return "TEXT";
		}
		if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
				|| t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
			return "INTEGER";
		}
		if (t == float.class || t == Float.class || t == double.class || t == Double.class) {
			return "REAL";
		}
		return null;
	}

	private static void putValue(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof String) {
			values.put(column, (String) value);
		} else if (value instanceof Boolean) {
			values.put(column, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(column, ((Number) value).doubleValue());
		} else {
			values.put(column, ((Number) value).longValue());
		}
	}

	private static void readValue(Cursor cursor, int index, Field field, Object entity) throws IllegalAccessException {
		Class<?> t = field.getType();
		if (cursor.isNull(index)) {
			if (!t.isPrimitive()) {
				field.set(entity, null);
			}
			return;
		}
		if (t == String.class) {
			field.set(entity, cursor.getString(index));
		} else if (t == int.class || t == Integer.class) {
			field.set(entity, cursor.getInt(index));
		} else if (t == long.class || t == Long.class) {
			field.set(entity, cursor.getLong(index));
		} else if (t == short.class || t == Short.class) {
			field.set(entity, cursor.getShort(index));
		} else if (t == byte.class || t == Byte.class) {
			field.set(entity, (byte) cursor.getInt(index));
		} else if (t == boolean.class || t == Boolean.class) {
			field.set(entity, cursor.getInt(index) != 0);
		} else if (t == float.class || t == Float.class) {
			field.set(entity, cursor.getFloat(index));
		} else if (t == double.class || t == Double.class) {
			field.set(entity, cursor.getDouble(index));
		}
	}

	private static void setId(Field idField, Object entity, long id) throws IllegalAccessException {
		Class<?> t = idField.getType();
		if (t == int.class || t == Integer.class) {
			idField.set(entity, (int) id);
		} else {
			idField.set(entity, id);
		}
	}

	private static <T> T newInstance(Class<T> type) throws DbException {
		try {
			Constructor<T> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new DbException(type.getName() + " needs a no-argument constructor", e);
		}
	}
}
