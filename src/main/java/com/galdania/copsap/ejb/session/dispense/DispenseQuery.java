package com.galdania.copsap.ejb.session.dispense;

import com.galdania.copsap.ejb.common.UserQueryInfo;

/**
 * 待分发用户查询条件
 */
public class DispenseQuery extends UserQueryInfo {
}
