/*
 * Writes and pages the transaction table. addTransaction inserts one row stamped with the database
 * clock. getTransactionsByPage builds a filtered FROM clause and a parameter list in step with it,
 * then hands both to DbTools.page, which fills a TransactionResult with Transaction rows.
 */
package com.galdania.copsap.ejb.session.transaction;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ResultBigException;

import java.util.ArrayList;
import java.util.List;

/**
 * 操作日志: every manager operation given a manager id and an address is a row, as are the
 * auth server's logins (type 1).
 */
public class TransactionsBean implements Transactions {

	public void addTransaction(String user_id, String remoteAddr, int transaction_type,
			int transaction_status, String transaction_desc) throws CopSapException {
		// date_local comes from NOW() on the database, so callers pass no time; the ints are boxed
		// because they are bound as objects.
		DbTools.update("INSERT INTO transaction (user_id, ipaddress, transaction_type, "
				+ "transaction_status, transaction_desc, date_local) VALUES (?, ?, ?, ?, ?, NOW())",
				user_id, remoteAddr, new Integer(transaction_type),
				new Integer(transaction_status), transaction_desc);
	}

	public TransactionResult getTransactionsByPage(TransactionQuery query, int pageSize, int page)
			throws ResultBigException, CopSapException {
		// The LEFT JOIN keeps log rows whose user_id has no user row, with u.dynamic_10 then null;
		// WHERE 1 = 1 lets every added filter start with AND.
		StringBuffer from = new StringBuffer(
				"transaction t LEFT JOIN user u ON u.user_id = t.user_id WHERE 1 = 1");
		List params = new ArrayList();
		DbTools.addLike(from, params, "t.user_id", query.getUser_id());
		DbTools.addLike(from, params, "u.dynamic_10", query.getDynamic_10());
		// A negative type means any type: -1 lists all rows, while 1 lists only login rows.
		if (query.getTransaction_type() >= 0) {
			from.append(" AND t.transaction_type = ?");
			params.add(new Integer(query.getTransaction_type()));
		}
		DbTools.addDateRange(from, params, "t.date_local", query.getDate_local_start(),
				query.getDate_local_end());
		TransactionResult result = new TransactionResult();
		// Rows come newest first, sorted by descending transaction_id.
		DbTools.page(result, "t.user_id, u.dynamic_10, t.ipaddress, t.date_local, "
				+ "t.transaction_type, t.transaction_status, t.transaction_desc", from.toString(),
				"t.transaction_id DESC", params, DbTools.reader(Transaction.class), pageSize, page);
		return result;
	}
}
