// Stand-in for the xUtils 2 library (not served by any registry): SqlInfo, an SQL text.
package com.lidroid.xutils.db.sqlite;

/**
 * A query for DbUtils.findDbModelAll.
 */
public class SqlInfo {
	private final String sql;

	public SqlInfo(String sql) {
		this.sql = sql;
	}

	public String getSql() {
		return sql;
	}
}
