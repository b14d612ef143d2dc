package com.galdania.copsap.ejb.session.userrolegroup;

/**
 * UserRoleGroups的Home接口, looked up as java:copsap/UserRoleGroups
 */
public interface UserRoleGroupsHome {

	UserRoleGroups create();
}
