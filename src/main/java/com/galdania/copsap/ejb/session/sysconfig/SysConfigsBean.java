/*
 * Implements SysConfigs on the sysconfig table through DbTools, and every read shares SELECT and
 * READER. An amend updates the row and then writes a log entry through TransactionsBean.
 * getMinPasswordLength looks up one fixed parameter.
 */
package com.galdania.copsap.ejb.session.sysconfig;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.ejb.session.transaction.TransactionsBean;

import java.util.Collection;

/**
 * 系统参数管理: readonly 1 的参数只能查看，readonly 0 的参数可以修改。
 */
public class SysConfigsBean implements SysConfigs {

	/**
	 * The four NULLs fill the constructor positions of param_type, default_value, min_value and
	 * max_value, so the columns line up with the SysConfig constructor.
	 */
	private static final String SELECT = "SELECT prog_name, param_desc, date_local, manager_id, "
			+ "NULL, NULL, NULL, NULL, param_name, param_value, readonly FROM sysconfig ";

	private static final DbTools.RowReader READER = DbTools.reader(SysConfig.class);

	public void amdSysConfig(SysConfig sysConfig, String managerId, String remoteAddr)
			throws NotExistException, CopSapException {
		// The readonly = 0 condition makes a read-only parameter match no row, so it throws the
		// same NotExistException as a missing one. date_local comes from the database clock.
		if (DbTools.update("UPDATE sysconfig SET param_value = ?, date_local = NOW(), "
				+ "manager_id = ? WHERE prog_name = ? AND param_name = ? AND readonly = 0",
				sysConfig.getParam_value(), managerId, sysConfig.getProg_name(),
				sysConfig.getParam_name()) == 0) {
			throw new NotExistException("系统参数 " + sysConfig.getProg_name() + " "
					+ sysConfig.getParam_name() + " 不存在或只读");
		}
		// Runs only after a successful update, so a rejected amend leaves no log entry.
		new TransactionsBean().addTransaction(managerId, remoteAddr, 6, 100, "修改系统参数 "
				+ sysConfig.getProg_name() + " " + sysConfig.getParam_name());
	}

	public SysConfig getSysConfig(String prog_name, String param_name) throws CopSapException {
		return (SysConfig) DbTools.queryOne(SELECT + "WHERE prog_name = ? AND param_name = ?",
				READER, prog_name, param_name);
	}

	public Collection getSysConfigsRead() throws CopSapException {
		return DbTools.query(SELECT + "WHERE readonly = 1 ORDER BY prog_name, param_name",
				READER);
	}

	public Collection getSysConfigsWrite() throws CopSapException {
		return DbTools.query(SELECT + "WHERE readonly = 0 ORDER BY prog_name, param_name",
				READER);
	}

	public int getMinPasswordLength() throws CopSapException {
		SysConfig config = getSysConfig("COPSAP", "MIN_PASSWORD_LENGTH");
		if (config == null) {
			throw new NotExistException("系统参数 COPSAP MIN_PASSWORD_LENGTH 不存在");
		}
		// The stored value is trimmed before parsing, so " 8 " gives 8. A non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		return Integer.parseInt(config.getParam_value().trim());
	}
}
