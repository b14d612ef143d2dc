package com.galdania.copsap.ejb.session.validate;

/**
 * Validates的Home接口, looked up as java:copsap/Validates
 */
public interface ValidatesHome {

	Validates create();
}
