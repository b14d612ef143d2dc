/*
 * Serves account dispensing: paging through users waiting for their keys, reading keys and user
 * details, reading the mail and activation settings, and marking users dispensed.
 */
package com.galdania.copsap.ejb.session.dispense;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ResultBigException;
import java.util.Collection;

/**
 * 帐户分发
 */
public interface Dispenses {

	DispenseResult getUsersByPage(DispenseQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException;

	String getOwnerEmailAddress() throws CopSapException;

	String getActivateURL() throws CopSapException;

	String getSmtpServerAddress() throws CopSapException;

	// in user_id order, like getUsersInfo
	Collection getUsersKey(String[] user_ids) throws CopSapException;

	Collection getUsersInfo(String[] user_ids) throws CopSapException;

	/**
	 * Fails with NotExistException for an unknown id.
	 */
	DispenseInfo getUserKey(String user_id) throws CopSapException;

	/**
	 * Marks the users dispensed without writing log rows; the three-argument form logs each user
	 * it changed.
	 */
	void dispenseUsers(String[] user_ids) throws CopSapException;

	void dispenseUsers(String[] user_ids, String managerId, String remoteAddr)
			throws CopSapException;

	void dispenseUser(String user_id, String managerId, String remoteAddr)
			throws CopSapException;
}
