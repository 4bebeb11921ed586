// Stand-in for the xUtils 2 library (not served by any registry): DbModel, one row of a raw query.
package com.lidroid.xutils.db.table;

import java.util.HashMap;

/**
 * Column name to value (as text) of one result row.
 */
public class DbModel {
	private final HashMap<String, String> values = new HashMap<String, String>();

	public void add(String columnName, String value) {
		values.put(columnName, value);
	}

	public String getString(String columnName) {
		return values.get(columnName);
	}
}
