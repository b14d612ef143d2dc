package com.galdania.copsap.ejb.session.user;

import com.galdania.copsap.ejb.common.QueryResult;

/**
 * 用户分页查询结果
 */
public class UserResult extends QueryResult {
}
