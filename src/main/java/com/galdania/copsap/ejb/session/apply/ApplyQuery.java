package com.galdania.copsap.ejb.session.apply;

import com.galdania.copsap.ejb.common.UserQueryInfo;

/**
 * 注册申请查询条件
 */
public class ApplyQuery extends UserQueryInfo {
}
