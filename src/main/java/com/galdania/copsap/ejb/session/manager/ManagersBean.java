/*
 * Implements the manager operations by delegating to the user code inherited from UsersBean, which
 * the constructor sets up with the manager classes. Only checkIfManager and setManagerFailStatus
 * add logic of their own.
 */
package com.galdania.copsap.ejb.session.manager;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.session.user.UsersBean;

import java.util.Date;

/**
 * 管理员管理: the users marked as managers (manager_flag 1), through the code of UsersBean.
 */
public class ManagersBean extends UsersBean implements Managers {

	public ManagersBean() {
		// The casts in getManager and getManagerFailStatus expect find and failInfo to build these
		// two classes.
		super(1, Manager.class, UserFailInfo.class);
	}

	public boolean checkIfManager(String user_id) throws CopSapException {
		// Status is not part of the condition.
		return DbTools.exists("SELECT 1 FROM user WHERE user_id = ? AND manager_flag = 1",
				user_id);
	}

	public void amdManager(Manager manager, String managerId, String remoteAddr)
			throws CopSapException {
		amd(manager, managerId, remoteAddr);
	}

	public Manager getManager(String user_id) throws CopSapException {
		return (Manager) find(user_id);
	}

	public int getManagerStatus(String user_id) throws CopSapException {
		return getUserStatus(user_id);
	}

	public UserFailInfo getManagerFailStatus(String user_id) throws CopSapException {
		return (UserFailInfo) failInfo(user_id);
	}

	/** no failures, enabled from now on */
	public void setManagerFailStatus(UserFailInfo failInfo, String managerId, String remoteAddr)
			throws CopSapException {
		// Fields of failInfo other than user_id are ignored: a value of 5 failures is still stored
		// as 0.
		setFailStatus(failInfo.getUser_id(), new Integer(0), new Date(), managerId, remoteAddr);
	}

	public void setManagerStatus(String user_id, int status, String managerId,
			String remoteAddr) throws CopSapException {
		setUserStatus(user_id, status, managerId, remoteAddr);
	}

	public ManagerResult getManagersByPage(ManagerQuery query, int pageSize, int page)
			throws CopSapException {
		ManagerResult result = new ManagerResult();
		// page fills the result object in place.
		page(result, query, pageSize, page);
		return result;
	}
}
