/*
 * Declares system parameter maintenance keyed by prog_name and param_name. It covers one amend
 * that also records the manager and client address, a lookup, read-only and writable listings, and
 * the minimum password length.
 */
package com.galdania.copsap.ejb.session.sysconfig;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;

/**
 * 系统参数管理
 */
public interface SysConfigs {

	void amdSysConfig(SysConfig sysConfig, String managerId, String remoteAddr)
			throws NotExistException, CopSapException;

	SysConfig getSysConfig(String prog_name, String param_name) throws CopSapException;

	Collection getSysConfigsRead() throws CopSapException;

	Collection getSysConfigsWrite() throws CopSapException;

	int getMinPasswordLength() throws CopSapException;
}
