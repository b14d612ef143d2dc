package com.galdania.copsap.ejb.session.manager;

import com.galdania.copsap.ejb.common.QueryResult;

/**
 * 管理员分页查询结果
 */
public class ManagerResult extends QueryResult {
}
