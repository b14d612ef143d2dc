package com.galdania.copsap.ejb.session.runtimeerror;

/**
 * RunTimeErrors的Home接口, looked up as java:copsap/RunTimeErrors
 */
public interface RunTimeErrorsHome {

	RunTimeErrors create();
}
