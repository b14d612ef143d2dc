package com.galdania.copsap.ejb.session.resource;

/**
 * Resources的Home接口, looked up as java:copsap/Resources
 */
public interface ResourcesHome {

	Resources create();
}
