/*
 * Implements Applications on the application table through DbTools, with every value bound as a
 * statement parameter. Each DbTools call opens its own connection, so a check and the write that
 * follows it run as separate statements. Failures reach callers as CopSapException or one of its
 * subtypes.
 */
package com.galdania.copsap.ejb.session.application;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;

import java.util.Collection;

/**
 * 应用系统
 */
public class ApplicationsBean implements Applications {

	/**
	 * Column order matches Application's constructor, which DbTools.reader relies on; the trailing
	 * space lets a WHERE or ORDER BY clause be appended directly.
	 */
	private static final String SELECT = "SELECT app_id, app_name, remark FROM application ";

	public void addApplication(Application application) throws ExistException, CopSapException {
		if (DbTools.exists("SELECT 1 FROM application WHERE app_id = ?",
				application.getApp_id())) {
			throw new ExistException("应用系统 " + application.getApp_id() + " 已存在");
		}
		DbTools.update("INSERT INTO application (app_id, app_name, remark) VALUES (?, ?, ?)",
				application.getApp_id(), application.getApp_name(), application.getRemark());
	}

	public void amdApplication(Application application) throws CopSapException {
		// The update count decides the outcome: 0 rows changed means no such app_id, so no
		// separate lookup is needed.
		if (DbTools.update("UPDATE application SET app_name = ?, remark = ? WHERE app_id = ?",
				application.getApp_name(), application.getRemark(),
				application.getApp_id()) == 0) {
			throw new NotExistException("应用系统 " + application.getApp_id() + " 不存在");
		}
	}

	/** An application still holding resources, roles or role groups is not deleted. */
	public void delApplication(String app_id) throws CopSapException {
		// A single row in resource, role or rolegroup for this app_id blocks the delete; exists
		// needs only a first row, so each branch selects the constant 1.
		if (DbTools.exists("SELECT 1 FROM resource WHERE app_id = ? UNION SELECT 1 FROM role "
				+ "WHERE app_id = ? UNION SELECT 1 FROM rolegroup WHERE app_id = ?", app_id,
				app_id, app_id)) {
			throw new CopSapException("应用系统 " + app_id + " 仍有资源、角色或角色组");
		}
		// The row of COPSAP fails the second condition, so 0 rows change and the caller gets
		// NotExistException, just as for a missing id.
		if (DbTools.update("DELETE FROM application WHERE app_id = ? AND app_id <> 'COPSAP'",
				app_id) == 0) {
			throw new NotExistException("应用系统 " + app_id + " 不存在");
		}
	}

	public Application getApplication(String app_id) throws CopSapException {
		// Returns null when no row matches, because queryOne returns null on an empty result.
		return (Application) DbTools.queryOne(SELECT + "WHERE app_id = ?",
				DbTools.reader(Application.class), app_id);
	}

	public Collection getApplications() throws CopSapException {
		return DbTools.query(SELECT + "ORDER BY app_id", DbTools.reader(Application.class));
	}
}
