/*
 * Serializable holder for one page of a search, filled once by DbTools.page through setResult and
 * then read through the getters.
 */
package com.galdania.copsap.ejb.common;

import java.io.Serializable;
import java.util.Collection;

/**
 * 分页查询结果: the matches, the pages they fill, the page returned and its rows.
 */
public class QueryResult implements Serializable {

	private int resultCount;
	private int pageCount;
	/**
	 * Kept at least 1 by DbTools.page, so with no matches pageCount is 0 while pageNum is 1.
	 */
	private int pageNum;
	private Collection resultSet;

	/**
	 * Package-private, so only code in this package, such as DbTools.page, can fill it.
	 */
	void setResult(int resultCount, int pageCount, int pageNum, Collection resultSet) {
		this.resultCount = resultCount;
		this.pageCount = pageCount;
		this.pageNum = pageNum;
		this.resultSet = resultSet;
	}

	public int getResultCount() {
		return resultCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageNum() {
		return pageNum;
	}

	public Collection getResultSet() {
		return resultSet;
	}
}
