/*
 * Contract for the operation log: one call records a row, the other reads rows back a page at a
 * time under query filters.
 */
package com.galdania.copsap.ejb.session.transaction;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ResultBigException;

/**
 * 操作日志
 */
public interface Transactions {

	void addTransaction(String user_id, String remoteAddr, int transaction_type,
			int transaction_status, String transaction_desc)
			throws CopSapException;

	TransactionResult getTransactionsByPage(TransactionQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException;
}
