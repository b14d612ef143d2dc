package com.galdania.copsap.ejb.session.dispense;

/**
 * Dispenses的Home接口, looked up as java:copsap/Dispenses
 */
public interface DispensesHome {

	Dispenses create();
}
