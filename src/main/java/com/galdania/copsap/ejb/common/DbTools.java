package com.galdania.copsap.ejb.common;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;

/**
 * 会话Bean共用的数据库访问。
 * The settings come from copsap.properties on the classpath (jdbc.url, jdbc.user,
 * jdbc.password); a system property of the same name overrides each one.
 * Every statement takes its values as parameters.
 */
public final class DbTools {

	/** Turns the current row into a value object. */
	public interface RowReader {
		Object read(ResultSet rs) throws SQLException;
	}

	private static Properties settings;

	/**
	 * Reads a row into a value class through its constructor of as many parameters as the
	 * query has columns, the columns in the parameters' order.
	 */
	public static RowReader reader(final Class type) {
		return new RowReader() {
			public Object read(ResultSet rs) throws SQLException {
				Object[] args = new Object[rs.getMetaData().getColumnCount()];
				for (int i = 0; i < args.length; i++) {
					args[i] = rs.getObject(i + 1);
				}
				Constructor[] constructors = type.getConstructors();
				for (int i = 0; i < constructors.length; i++) {
					if (constructors[i].getParameterTypes().length == args.length) {
						try {
							return constructors[i].newInstance(args);
						} catch (Exception e) {
							throw new SQLException(type.getName() + ": " + e, e);
						}
					}
				}
				throw new SQLException(type.getName() + " has no constructor of "
						+ args.length + " parameters");
			}
		};
	}

	private DbTools() {
	}

	private static synchronized String setting(String name) throws SQLException {
		if (settings == null) {
			Properties p = new Properties();
			try {
				InputStream in = DbTools.class.getResourceAsStream("/copsap.properties");
				if (in != null) {
					p.load(in);
					in.close();
				}
			} catch (java.io.IOException e) {
				throw new SQLException("copsap.properties: " + e.getMessage());
			}
			settings = p;
		}
		return System.getProperty(name, settings.getProperty(name));
	}

	public static Connection getConnection() throws SQLException {
		return DriverManager.getConnection(setting("jdbc.url"), setting("jdbc.user"),
				setting("jdbc.password"));
	}

	private static PreparedStatement prepare(Connection con, String sql, Object[] params)
			throws SQLException {
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			Object value = params[i];
			if (value instanceof Date && !(value instanceof java.sql.Date)) {
				value = new Timestamp(((Date) value).getTime());
			}
			ps.setObject(i + 1, value);
		}
		return ps;
	}

	/** Rows of a query, each read by the reader. */
	public static List query(String sql, RowReader reader, Object... params)
			throws CopSapException {
		try (Connection con = getConnection();
				PreparedStatement ps = prepare(con, sql, params);
				ResultSet rs = ps.executeQuery()) {
			List list = new ArrayList();
			while (rs.next()) {
				list.add(reader.read(rs));
			}
			return list;
		} catch (SQLException e) {
			throw new CopSapException(e.getMessage(), e);
		}
	}

	/** The first row of a query, or null when there is none. */
	public static Object queryOne(String sql, RowReader reader, Object... params)
			throws CopSapException {
		List list = query(sql, reader, params);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Reads the first column of a row. */
	public static final RowReader FIRST_COLUMN = new RowReader() {
		public Object read(ResultSet rs) throws SQLException {
			return rs.getObject(1);
		}
	};

	/** The first column of the first row, or null. */
	public static Object value(String sql, Object... params) throws CopSapException {
		return queryOne(sql, FIRST_COLUMN, params);
	}

	public static boolean exists(String sql, Object... params) throws CopSapException {
		return value(sql, params) != null;
	}

	/** Runs an insert, update or delete; returns the number of rows changed. */
	public static int update(String sql, Object... params) throws CopSapException {
		try (Connection con = getConnection();
				PreparedStatement ps = prepare(con, sql, params)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new CopSapException(e.getMessage(), e);
		}
	}

	/** Adds "AND column LIKE %value%" to a search when a value is given. */
	public static void addLike(StringBuffer where, List params, String column, String value) {
		if (value != null && value.trim().length() > 0) {
			where.append(" AND ").append(column).append(" LIKE ?");
			params.add("%" + value.trim() + "%");
		}
	}

	/** Adds the days from start to end (yyyy-MM-dd, both included) to a search. */
	public static void addDateRange(StringBuffer where, List params, String column,
			String start, String end) {
		if (start != null && start.trim().length() > 0) {
			where.append(" AND ").append(column).append(" >= ?");
			params.add(start.trim());
		}
		if (end != null && end.trim().length() > 0) {
			where.append(" AND ").append(column).append(" < DATE_ADD(?, INTERVAL 1 DAY)");
			params.add(end.trim());
		}
	}

	/**
	 * Fills result with one page of "SELECT columns FROM from ORDER BY orderBy". The page number
	 * is kept within 1..pageCount; more matches than the sysconfig limit MAX_RESULT throw
	 * ResultBigException.
	 */
	public static void page(QueryResult result, String columns, String from, String orderBy,
			List params, RowReader reader, int pageSize, int page)
			throws CopSapException {
		Object[] values = params.toArray();
		int count = ((Number) value("SELECT COUNT(*) FROM " + from, values)).intValue();
		Object limit = value("SELECT param_value FROM sysconfig WHERE prog_name='COPSAP' "
				+ "AND param_name='MAX_RESULT'");
		if (limit != null && count > Integer.parseInt(limit.toString().trim())) {
			throw new ResultBigException("查询结果超过 " + limit + " 条");
		}
		int size = Math.max(pageSize, 1);
		int pageCount = (count + size - 1) / size;
		int pageNum = Math.max(1, Math.min(page, pageCount));
		List all = new ArrayList(params);
		all.add(new Integer((pageNum - 1) * size));
		all.add(new Integer(size));
		result.setResult(count, pageCount, pageNum, query("SELECT " + columns + " FROM " + from
				+ " ORDER BY " + orderBy + " LIMIT ?, ?", reader, all.toArray()));
	}
}
