package com.galdania.copsap.ejb.session.sysconfig;

/**
 * SysConfigs的Home接口, looked up as java:copsap/SysConfigs
 */
public interface SysConfigsHome {

	SysConfigs create();
}
