package com.galdania.copsap.ejb.session.transaction;

import com.galdania.copsap.ejb.common.QueryResult;

/**
 * 操作日志分页查询结果
 */
public class TransactionResult extends QueryResult {
}
