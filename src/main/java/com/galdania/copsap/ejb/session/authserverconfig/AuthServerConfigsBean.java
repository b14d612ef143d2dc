/*
 * Reads and writes authserverconfig rows and maps them to AuthServerConfig through one shared
 * reader. Adding checks for an existing id first, while changes and deletions report a zero row
 * count as a missing id. getManagerAuthServer looks servers up by the text name of auth type 1.
 */
package com.galdania.copsap.ejb.session.authserverconfig;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import com.galdania.copsap.util.StringTools;

import java.util.Collection;

/**
 * 认证服务器配置
 */
public class AuthServerConfigsBean implements AuthServerConfigs {

	/**
	 * Ends with a space so a WHERE or ORDER BY clause can be appended directly.
	 */
	private static final String SELECT = "SELECT authserver_id, auth_type, ipaddress, port, "
			+ "threadnum FROM authserverconfig ";

	private static final DbTools.RowReader READER = DbTools.reader(AuthServerConfig.class);

	public void addAuthServerConfig(AuthServerConfig config)
			throws ExistException, CopSapException {
		// Only the id is checked, so two configurations may share auth type, address and port.
		if (DbTools.exists("SELECT 1 FROM authserverconfig WHERE authserver_id = ?",
				config.getAuthserver_id())) {
			throw new ExistException("认证服务器配置 " + config.getAuthserver_id() + " 已存在");
		}
		DbTools.update("INSERT INTO authserverconfig (authserver_id, auth_type, ipaddress, port, "
				+ "threadnum) VALUES (?, ?, ?, ?, ?)", config.getAuthserver_id(),
				config.getAuth_type(), config.getIpaddress(), config.getPort(),
				config.getThreadnum());
	}

	public void amdAuthServerConfig(AuthServerConfig config)
			throws NotExistException, CopSapException {
		// The id comes last because it fills the WHERE placeholder after the four SET values.
		if (DbTools.update("UPDATE authserverconfig SET auth_type = ?, ipaddress = ?, port = ?, "
				+ "threadnum = ? WHERE authserver_id = ?", config.getAuth_type(),
				config.getIpaddress(), config.getPort(), config.getThreadnum(),
				config.getAuthserver_id()) == 0) {
			throw new NotExistException("认证服务器配置 " + config.getAuthserver_id() + " 不存在");
		}
	}

	public void delAuthServerConfig(Integer authserver_id) throws CopSapException {
		if (DbTools.update("DELETE FROM authserverconfig WHERE authserver_id = ?",
				authserver_id) == 0) {
			throw new NotExistException("认证服务器配置 " + authserver_id + " 不存在");
		}
	}

	public AuthServerConfig getAuthServerConfig(Integer authserver_id) throws CopSapException {
		return (AuthServerConfig) DbTools.queryOne(SELECT + "WHERE authserver_id = ?", READER,
				authserver_id);
	}

	public Collection getAuthServerConfigs() throws CopSapException {
		return DbTools.query(SELECT + "ORDER BY authserver_id", READER);
	}

	/** the first server of auth type 1, the password logins that managers use */
	public AuthServerConfig getManagerAuthServer() throws CopSapException {
		// auth_type is compared as text, so type 1 is turned into its name through DataMapping and
		// StringTools.getISOtoGB before the query.
		String passwordType = StringTools.getISOtoGB(new DataMapping().getUserAuthType(
				new Integer(1)));
		// The lowest id wins: with servers 3 and 5 of that type, 3 is returned. The result is null
		// if there is none.
		return (AuthServerConfig) DbTools.queryOne(SELECT
				+ "WHERE auth_type = ? ORDER BY authserver_id LIMIT 1", READER, passwordType);
	}
}
