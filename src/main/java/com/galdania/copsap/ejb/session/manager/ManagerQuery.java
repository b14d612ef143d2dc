package com.galdania.copsap.ejb.session.manager;

import com.galdania.copsap.ejb.common.UserQueryInfo;

/**
 * 管理员查询条件
 */
public class ManagerQuery extends UserQueryInfo {
}
