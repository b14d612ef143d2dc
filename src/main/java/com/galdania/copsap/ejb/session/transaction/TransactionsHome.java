package com.galdania.copsap.ejb.session.transaction;

/**
 * Transactions的Home接口, looked up as java:copsap/Transactions
 */
public interface TransactionsHome {

	Transactions create();
}
