// Stand-in for the xUtils 2 library (not served by any registry): SqlInfo, an SQL text with bound arguments.
package com.lidroid.xutils.db.sqlite;

/**
 * A query for DbUtils.findDbModelAll: the SQL with '?' placeholders and the values bound to them.
 */
public class SqlInfo {
	private final String sql;
	private final Object[] bindArgs;

	public SqlInfo(String sql, Object... bindArgs) {
		this.sql = sql;
		this.bindArgs = bindArgs == null ? new Object[0] : bindArgs.clone();
	}

	public String getSql() {
		return sql;
	}

	/** The bound values as SQLite takes them for a query: booleans as 1/0, null stays null. */
	public String[] getBindArgsAsStrings() {
		String[] args = new String[bindArgs.length];
		for (int i = 0; i < bindArgs.length; i++) {
			args[i] = Selector.toArg(bindArgs[i]);
		}
		return args;
	}
}
