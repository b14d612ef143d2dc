/*
 * Stores operation rows keyed by the oper_id, app_id, res_id triple in KEY. Each method fills
 * KEY's placeholders in that order, after any placeholders of its own. Adding checks for the key
 * first, and changes and deletions treat a zero row count as a missing operation.
 */
package com.galdania.copsap.ejb.session.operation;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;

import java.util.Collection;

/**
 * 操作
 */
public class OperationsBean implements Operations {

	private static final String SELECT = "SELECT oper_id, app_id, res_id, oper_name FROM operation ";

	/**
	 * The placeholders are oper_id, app_id, res_id in this order; roleacl is queried with the same
	 * clause.
	 */
	private static final String KEY = "WHERE oper_id = ? AND app_id = ? AND res_id = ?";

	public void addOperation(Operation operation) throws ExistException, CopSapException {
		if (DbTools.exists("SELECT 1 FROM operation " + KEY, operation.getOper_id(),
				operation.getApp_id(), operation.getRes_id())) {
			throw new ExistException("操作 " + operation.getOper_id() + " 已存在");
		}
		// The INSERT lists app_id first, so its arguments follow that column order, not KEY's.
		DbTools.update("INSERT INTO operation (app_id, res_id, oper_id, oper_name) "
				+ "VALUES (?, ?, ?, ?)", operation.getApp_id(), operation.getRes_id(),
				operation.getOper_id(), operation.getOper_name());
	}

	public void amdOperation(Operation operation) throws NotExistException, CopSapException {
		// oper_name comes first because the SET placeholder precedes the KEY ones.
		if (DbTools.update("UPDATE operation SET oper_name = ? " + KEY, operation.getOper_name(),
				operation.getOper_id(), operation.getApp_id(), operation.getRes_id()) == 0) {
			throw new NotExistException("操作 " + operation.getOper_id() + " 不存在");
		}
	}

	/** An operation still granted in roleacl is not deleted. */
	public void delOperation(String oper_id, String app_id, String res_id)
			throws CopSapException {
		// Checked before the delete, so a granted operation stays and the delete never runs.
		if (DbTools.exists("SELECT 1 FROM roleacl " + KEY, oper_id, app_id, res_id)) {
			throw new CopSapException("操作 " + oper_id + " 仍在角色权限中");
		}
		if (DbTools.update("DELETE FROM operation " + KEY, oper_id, app_id, res_id) == 0) {
			throw new NotExistException("操作 " + oper_id + " 不存在");
		}
	}

	public Operation getOperation(String oper_id, String app_id, String res_id)
			throws CopSapException {
		return (Operation) DbTools.queryOne(SELECT + KEY, DbTools.reader(Operation.class),
				oper_id, app_id, res_id);
	}

	public Collection getOperations() throws CopSapException {
		// Sorted by application, then resource, then operation id; the filtered lists keep the
		// rest of that order.
		return DbTools.query(SELECT + "ORDER BY app_id, res_id, oper_id",
				DbTools.reader(Operation.class));
	}

	public Collection getOperationsByAppId(String app_id) throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? ORDER BY res_id, oper_id",
				DbTools.reader(Operation.class), app_id);
	}

	public Collection getOperationsByAppResId(String app_id, String res_id)
			throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? AND res_id = ? ORDER BY oper_id",
				DbTools.reader(Operation.class), app_id, res_id);
	}
}
