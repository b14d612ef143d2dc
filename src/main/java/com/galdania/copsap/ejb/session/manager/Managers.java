/*
 * Manages users with the manager flag: checking the flag, editing, reading status and failure
 * counts, resetting failures, changing status and paging.
 */
package com.galdania.copsap.ejb.session.manager;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.common.ResultBigException;

/**
 * 管理员管理
 */
public interface Managers {

	/**
	 * True for any user with manager_flag 1, whatever the status.
	 */
	boolean checkIfManager(String user_id) throws CopSapException;

	boolean isOtherUserCardExist(String user_id, String card) throws CopSapException;

	void amdManager(Manager manager, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	Manager getManager(String user_id) throws CopSapException;

	int getManagerStatus(String user_id) throws NotExistException, CopSapException;

	UserFailInfo getManagerFailStatus(String user_id) throws NotExistException, CopSapException;

	/**
	 * The bean uses only failInfo's user id and ignores its count and date.
	 */
	void setManagerFailStatus(UserFailInfo failInfo, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	void setManagerStatus(String user_id, int status, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	ManagerResult getManagersByPage(ManagerQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException;
}
