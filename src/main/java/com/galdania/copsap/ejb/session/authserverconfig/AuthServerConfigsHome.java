package com.galdania.copsap.ejb.session.authserverconfig;

/**
 * AuthServerConfigs的Home接口, looked up as java:copsap/AuthServerConfigs
 */
public interface AuthServerConfigsHome {

	AuthServerConfigs create();
}
