package com.galdania.copsap.ejb.session.operation;

/**
 * Operations的Home接口, looked up as java:copsap/Operations
 */
public interface OperationsHome {

	Operations create();
}
