package com.galdania.copsap.ejb.session.role;

/**
 * Roles的Home接口, looked up as java:copsap/Roles
 */
public interface RolesHome {

	Roles create();
}
