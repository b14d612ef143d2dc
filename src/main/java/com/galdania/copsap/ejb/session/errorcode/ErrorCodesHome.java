package com.galdania.copsap.ejb.session.errorcode;

/**
 * ErrorCodes的Home接口, looked up as java:copsap/ErrorCodes
 */
public interface ErrorCodesHome {

	ErrorCodes create();
}
