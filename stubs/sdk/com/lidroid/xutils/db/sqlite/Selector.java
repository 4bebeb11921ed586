// Stand-in for the xUtils 2 library (not served by any registry): Selector, a one-condition query on an entity table.
package com.lidroid.xutils.db.sqlite;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Selects the rows of an entity's table, optionally filtered by one "column op value" condition.
 * The value is bound as a parameter.
 */
public class Selector {
	private static final Set<String> OPERATORS = new HashSet<String>(
			Arrays.asList("=", "!=", "<>", "<", ">", "<=", ">=", "like"));

	private final Class<?> entityType;
	private String whereColumn;
	private String whereOperator;
	private Object whereValue;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	/**
	 * Sets the condition. op is one of = != <> < > <= >= like; a null value only goes with = or !=
	 * (IS NULL / IS NOT NULL).
	 */
	public Selector where(String columnName, String op, Object value) {
		String operator = op == null ? null : op.trim().toLowerCase(Locale.US);
		if (operator == null || !OPERATORS.contains(operator)) {
			throw new IllegalArgumentException("unsupported operator: " + op);
		}
		if (value == null && !operator.equals("=") && !operator.equals("!=") && !operator.equals("<>")) {
			throw new IllegalArgumentException("null value needs = or !=");
		}
		this.whereColumn = columnName;
		this.whereOperator = operator;
		this.whereValue = value;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/**
	 * The condition as SQL, with one '?' unless the value is null.
	 */
	public String buildWhereClause() {
		if (whereColumn == null) {
			return null;
		}
		String column = "\"" + whereColumn + "\"";
		if (whereValue == null) {
			return column + (whereOperator.equals("=") ? " IS NULL" : " IS NOT NULL");
		}
		return column + " " + whereOperator.toUpperCase(Locale.US) + " ?";
	}

	/** The bound value of the condition (empty when none or null). */
	public String[] getWhereArgs() {
		if (whereColumn == null || whereValue == null) {
			return new String[0];
		}
		if (whereValue instanceof Boolean) {
			return new String[] { ((Boolean) whereValue) ? "1" : "0" };
		}
		return new String[] { String.valueOf(whereValue) };
	}
}
