/*
 * Reads one errorcode row by its code and turns a missing row into NotExistException, so callers
 * never get null.
 */
package com.galdania.copsap.ejb.session.errorcode;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.NotExistException;

/**
 * 错误代码查询
 */
public class ErrorCodesBean implements ErrorCodes {

	public ErrorCode getErrorCode(Integer errcode) throws NotExistException, CopSapException {
		// The columns are in the order of the ErrorCode constructor.
		ErrorCode errorCode = (ErrorCode) DbTools.queryOne("SELECT errcode, cerrname, errdesc "
				+ "FROM errorcode WHERE errcode = ?", DbTools.reader(ErrorCode.class), errcode);
		if (errorCode == null) {
			throw new NotExistException("错误代码 " + errcode + " 不存在");
		}
		return errorCode;
	}
}
