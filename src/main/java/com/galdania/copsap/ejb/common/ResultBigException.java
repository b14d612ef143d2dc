/*
 * Thrown by DbTools.page when the match count is greater than the MAX_RESULT limit in sysconfig.
 */
package com.galdania.copsap.ejb.common;

/**
 * 查询结果超过上限
 */
public class ResultBigException extends CopSapException {

	public ResultBigException(String message) {
		super(message);
	}
}
