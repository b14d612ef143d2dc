package com.galdania.copsap.ejb.session.application;

/**
 * Applications的Home接口, looked up as java:copsap/Applications
 */
public interface ApplicationsHome {

	Applications create();
}
