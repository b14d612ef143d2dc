/*
 * Maintains authentication server configurations keyed by authserver_id: add, change, delete, read
 * one or all, and find the server for manager sign-in.
 */
package com.galdania.copsap.ejb.session.authserverconfig;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;

/**
 * 认证服务器配置管理
 */
public interface AuthServerConfigs {

	void addAuthServerConfig(AuthServerConfig config) throws ExistException, CopSapException;

	void amdAuthServerConfig(AuthServerConfig config) throws NotExistException, CopSapException;

	/**
	 * An unknown id fails with NotExistException in the bean.
	 */
	void delAuthServerConfig(Integer authserver_id) throws CopSapException;

	/**
	 * Null when no server has that id.
	 */
	AuthServerConfig getAuthServerConfig(Integer authserver_id) throws CopSapException;

	Collection getAuthServerConfigs() throws CopSapException;

	// the server managers sign in through
	AuthServerConfig getManagerAuthServer() throws CopSapException;
}
