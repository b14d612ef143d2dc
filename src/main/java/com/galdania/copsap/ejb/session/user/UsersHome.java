package com.galdania.copsap.ejb.session.user;

/**
 * Users的Home接口, looked up as java:copsap/Users
 */
public interface UsersHome {

	Users create();
}
