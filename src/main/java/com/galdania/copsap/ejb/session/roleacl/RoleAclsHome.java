package com.galdania.copsap.ejb.session.roleacl;

/**
 * RoleAcls的Home接口, looked up as java:copsap/RoleAcls
 */
public interface RoleAclsHome {

	RoleAcls create();
}
