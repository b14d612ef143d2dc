package com.galdania.copsap.ejb.session.dispense;

import com.galdania.copsap.ejb.common.QueryResult;

/**
 * 待分发用户分页查询结果
 */
public class DispenseResult extends QueryResult {
}
