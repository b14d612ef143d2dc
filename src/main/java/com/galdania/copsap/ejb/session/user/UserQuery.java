package com.galdania.copsap.ejb.session.user;

import com.galdania.copsap.ejb.common.UserQueryInfo;

/**
 * 用户查询条件
 */
public class UserQuery extends UserQueryInfo {
}
