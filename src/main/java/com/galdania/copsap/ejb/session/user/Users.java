/*
 * Contract for administering users by id: single-column reads, whole-row and paged reads, and
 * writes that also log the acting manager and address, plus card clash checks and deletion. In
 * UsersBean, every id-based read or write except getUser and the card checks throws
 * NotExistException when no row matches.
 */
package com.galdania.copsap.ejb.session.user;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.common.ResultBigException;

/**
 * 用户管理
 */
public interface Users {

	int getUserAuthType(String user_id) throws NotExistException, CopSapException;

	int getUserMAuthType(String user_id) throws NotExistException, CopSapException;

	// another user of the same auth type holds the card (null: the card the user holds)
	boolean isOtherUserCardExist(String user_id, String card) throws CopSapException;

	/**
	 * Same check as above, made against users of auth type 3.
	 */
	boolean isOtherCentralUserCardExist(String user_id, String card) throws CopSapException;

	/**
	 * Rewrites only the twenty dynamic attributes of an existing user and logs the change under
	 * managerId.
	 */
	void amdUser(User user, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	User getUser(String user_id) throws CopSapException;

	void setUserAuthType(String user_id, int authType, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	void setUserMAuthType(String user_id, int mAuthType, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	void setUserStatus(String user_id, int status, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	int getUserStatus(String user_id) throws NotExistException, CopSapException;

	UserFailInfo getUserFailStatus(String user_id) throws NotExistException, CopSapException;

	/**
	 * The user id inside failInfo picks the row; its count and date are written as given.
	 */
	void setUserFailStatus(UserFailInfo failInfo, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	UserResult getUsersByPage(UserQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException;

	// removes the user and its apply, for the application interface DelUser.sap
	void delUser(String user_id, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;
}
