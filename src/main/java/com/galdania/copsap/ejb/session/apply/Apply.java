/*
 * One registration application: the user columns inherited from UserInfo plus apply date,
 * application number, manager flag, apply status, local date and rejection code and date. The
 * inherited getters serve both users and applications.
 */
package com.galdania.copsap.ejb.session.apply;

import com.galdania.copsap.ejb.common.UserInfo;
import java.util.Date;

/**
 * 注册申请
 */
public class Apply extends UserInfo {

	private Date apply_date;
	private Integer application_number;
	private Integer manager_flag;
	private Integer apply_status;
	private Date date_local;
	private Integer rejection_code;
	private Date rejection_date;

	/**
	 * DbTools.reader picks this constructor by its 31 parameters. A query must therefore select
	 * apply_date, application_number, user_id, dynamic_01 to dynamic_20, machine_auth_type,
	 * auth_type, manager_flag, apply_status, date_local, manager_id, rejection_code and
	 * rejection_date in that order. Timestamp columns fit the Date parameters because Timestamp
	 * extends Date.
	 */
	public Apply(Date apply_date, Integer application_number, String user_id, String dynamic_01,
			String dynamic_02, String dynamic_03, String dynamic_04, String dynamic_05,
			String dynamic_06, String dynamic_07, String dynamic_08, String dynamic_09,
			String dynamic_10, String dynamic_11, String dynamic_12, String dynamic_13,
			String dynamic_14, String dynamic_15, String dynamic_16, String dynamic_17,
			String dynamic_18, String dynamic_19, String dynamic_20, Integer machine_auth_type,
			Integer auth_type, Integer manager_flag, Integer apply_status, Date date_local,
			String manager_id, Integer rejection_code, Date rejection_date) {
		// Status is passed as null, so getUserStatus on any Apply returns 0. auth_type and
		// machine_auth_type are passed back in UserInfo's order, reversed from this constructor's.
		super(null, user_id, dynamic_01, dynamic_02, dynamic_03, dynamic_04, dynamic_05,
			dynamic_06, dynamic_07, dynamic_08, dynamic_09, dynamic_10, dynamic_11, dynamic_12,
			dynamic_13, dynamic_14, dynamic_15, dynamic_16, dynamic_17, dynamic_18, dynamic_19,
			dynamic_20, auth_type, machine_auth_type, manager_id);
		this.apply_date = apply_date;
		this.application_number = application_number;
		this.manager_flag = manager_flag;
		this.apply_status = apply_status;
		this.date_local = date_local;
		this.rejection_code = rejection_code;
		this.rejection_date = rejection_date;
	}

	public Date getApply_date() {
		return apply_date;
	}

	public Integer getApplication_number() {
		return application_number;
	}

	public Integer getManager_flag() {
		return manager_flag;
	}
}
