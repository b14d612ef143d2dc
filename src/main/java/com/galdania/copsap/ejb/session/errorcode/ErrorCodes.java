/*
 * Looks up the name and description of a numeric error code.
 */
package com.galdania.copsap.ejb.session.errorcode;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.NotExistException;

/**
 * 错误代码查询
 */
public interface ErrorCodes {

	/**
	 * An unknown code raises an exception and never returns null.
	 */
	ErrorCode getErrorCode(Integer errcode) throws NotExistException, CopSapException;
}
