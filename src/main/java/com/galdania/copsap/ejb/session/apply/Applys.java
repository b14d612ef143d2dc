/*
 * Manages registration applications: adding and editing a pending application, checking whether a
 * card number is already held by a user, passing an application into a user, rejecting it, and
 * paging through the pending ones.
 */
package com.galdania.copsap.ejb.session.apply;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.common.ResultBigException;

/**
 * 注册申请管理
 */
public interface Applys {

	void addApply(Apply apply, String managerId, String remoteAddr)
			throws ExistException, CopSapException;

	void amdApply(Apply apply) throws NotExistException, CopSapException;

	/**
	 * The card checks look only at existing users, not at other applications.
	 */
	boolean isUserCardExist(String card) throws CopSapException;

	boolean isCentralUserCardExist(String card) throws CopSapException;

	/**
	 * Passing turns the pending application into a user row and removes the application.
	 */
	void passApply(String user_id, String managerId, String remoteAddr)
			throws NotExistException, ExistException, CopSapException;

	Apply getApply(String user_id) throws CopSapException;

	void setRejectionCode(String user_id, int code, String managerId, String remoteAddr)
			throws CopSapException;

	ApplyResult getApplysByPage(ApplyQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException;
}
