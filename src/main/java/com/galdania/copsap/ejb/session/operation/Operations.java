/*
 * Maintains operations, each identified by operation, application and resource id together, and
 * lists them all, by application, or by application and resource.
 */
package com.galdania.copsap.ejb.session.operation;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;

/**
 * 操作管理
 */
public interface Operations {

	void addOperation(Operation operation) throws ExistException, CopSapException;

	void amdOperation(Operation operation) throws NotExistException, CopSapException;

	/**
	 * Refused while a role permission still grants the operation.
	 */
	void delOperation(String oper_id, String app_id, String res_id) throws CopSapException;

	/**
	 * Null when no operation has that key.
	 */
	Operation getOperation(String oper_id, String app_id, String res_id) throws CopSapException;

	Collection getOperations() throws CopSapException;

	Collection getOperationsByAppId(String app_id) throws CopSapException;

	Collection getOperationsByAppResId(String app_id, String res_id) throws CopSapException;
}
