/*
 * Holds a manager as a full user row: status, id, twenty dynamic fields, auth_type,
 * machine_auth_type and manager_id. Every argument goes to UserInfo unchanged and in the same
 * order, unlike Dispense, which fills status, the auth types and manager_id with null.
 */
package com.galdania.copsap.ejb.session.manager;

import com.galdania.copsap.ejb.common.UserInfo;

/**
 * 管理员
 */
public class Manager extends UserInfo {

	public Manager(Integer status, String user_id, String dynamic_01, String dynamic_02,
			String dynamic_03, String dynamic_04, String dynamic_05, String dynamic_06,
			String dynamic_07, String dynamic_08, String dynamic_09, String dynamic_10,
			String dynamic_11, String dynamic_12, String dynamic_13, String dynamic_14,
			String dynamic_15, String dynamic_16, String dynamic_17, String dynamic_18,
			String dynamic_19, String dynamic_20, Integer auth_type, Integer machine_auth_type,
			String manager_id) {
		super(status, user_id, dynamic_01, dynamic_02, dynamic_03, dynamic_04, dynamic_05,
			dynamic_06, dynamic_07, dynamic_08, dynamic_09, dynamic_10, dynamic_11, dynamic_12,
			dynamic_13, dynamic_14, dynamic_15, dynamic_16, dynamic_17, dynamic_18, dynamic_19,
			dynamic_20, auth_type, machine_auth_type, manager_id);
	}
}
