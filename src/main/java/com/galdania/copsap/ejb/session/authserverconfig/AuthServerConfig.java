/*
 * Holds one authserverconfig row: id, auth type name, address, port and thread count. The
 * constructor takes them in the column order of the SELECT in AuthServerConfigsBean, so keep the
 * two in step.
 */
package com.galdania.copsap.ejb.session.authserverconfig;

import java.io.Serializable;

/**
 * 认证服务器配置
 */
public class AuthServerConfig implements Serializable {

	private Integer authserver_id;
	private String auth_type;
	private String ipaddress;
	private String port;
	private Integer threadnum;

	public AuthServerConfig(Integer authserver_id, String auth_type, String ipaddress,
			String port, Integer threadnum) {
		this.authserver_id = authserver_id;
		this.auth_type = auth_type;
		this.ipaddress = ipaddress;
		this.port = port;
		this.threadnum = threadnum;
	}

	public Integer getAuthserver_id() {
		return authserver_id;
	}

	public String getAuth_type() {
		return auth_type;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public String getPort() {
		return port;
	}

	public Integer getThreadnum() {
		return threadnum;
	}
}
