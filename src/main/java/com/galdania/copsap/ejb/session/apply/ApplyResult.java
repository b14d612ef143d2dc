package com.galdania.copsap.ejb.session.apply;

import com.galdania.copsap.ejb.common.QueryResult;

/**
 * 注册申请分页查询结果
 */
public class ApplyResult extends QueryResult {
}
