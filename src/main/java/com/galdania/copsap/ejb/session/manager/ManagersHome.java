package com.galdania.copsap.ejb.session.manager;

/**
 * Managers的Home接口, looked up as java:copsap/Managers
 */
public interface ManagersHome {

	Managers create();
}
