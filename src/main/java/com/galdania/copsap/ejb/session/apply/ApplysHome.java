package com.galdania.copsap.ejb.session.apply;

/**
 * Applys的Home接口, looked up as java:copsap/Applys
 */
public interface ApplysHome {

	Applys create();
}
