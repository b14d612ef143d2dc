package com.galdania.copsap.ejb.session.rolegroup;

/**
 * RoleGroups的Home接口, looked up as java:copsap/RoleGroups
 */
public interface RoleGroupsHome {

	RoleGroups create();
}
