package com.galdania.copsap.ejb.session.apply;

import java.io.Serializable;
import java.util.Date;

/**
 * 注册申请
 */
public class Apply implements Serializable {

	private Date apply_date;
	private Integer application_number;
	private String user_id;
	private String dynamic_01;
	private String dynamic_02;
	private String dynamic_03;
	private String dynamic_04;
	private String dynamic_05;
	private String dynamic_06;
	private String dynamic_07;
	private String dynamic_08;
	private String dynamic_09;
	private String dynamic_10;
	private String dynamic_11;
	private String dynamic_12;
	private String dynamic_13;
	private String dynamic_14;
	private String dynamic_15;
	private String dynamic_16;
	private String dynamic_17;
	private String dynamic_18;
	private String dynamic_19;
	private String dynamic_20;
	private Integer machine_auth_type;
	private Integer auth_type;
	private Integer manager_flag;
	private Integer apply_status;
	private Date date_local;
	private String manager_id;
	private Integer rejection_code;
	private Date rejection_date;

	public Apply(Date apply_date, Integer application_number, String user_id, String dynamic_01,
			String dynamic_02, String dynamic_03, String dynamic_04, String dynamic_05,
			String dynamic_06, String dynamic_07, String dynamic_08, String dynamic_09,
			String dynamic_10, String dynamic_11, String dynamic_12, String dynamic_13,
			String dynamic_14, String dynamic_15, String dynamic_16, String dynamic_17,
			String dynamic_18, String dynamic_19, String dynamic_20, Integer machine_auth_type,
			Integer auth_type, Integer manager_flag, Integer apply_status, Date date_local,
			String manager_id, Integer rejection_code, Date rejection_date) {
		this.apply_date = apply_date;
		this.application_number = application_number;
		this.user_id = user_id;
		this.dynamic_01 = dynamic_01;
		this.dynamic_02 = dynamic_02;
		this.dynamic_03 = dynamic_03;
		this.dynamic_04 = dynamic_04;
		this.dynamic_05 = dynamic_05;
		this.dynamic_06 = dynamic_06;
		this.dynamic_07 = dynamic_07;
		this.dynamic_08 = dynamic_08;
		this.dynamic_09 = dynamic_09;
		this.dynamic_10 = dynamic_10;
		this.dynamic_11 = dynamic_11;
		this.dynamic_12 = dynamic_12;
		this.dynamic_13 = dynamic_13;
		this.dynamic_14 = dynamic_14;
		this.dynamic_15 = dynamic_15;
		this.dynamic_16 = dynamic_16;
		this.dynamic_17 = dynamic_17;
		this.dynamic_18 = dynamic_18;
		this.dynamic_19 = dynamic_19;
		this.dynamic_20 = dynamic_20;
		this.machine_auth_type = machine_auth_type;
		this.auth_type = auth_type;
		this.manager_flag = manager_flag;
		this.apply_status = apply_status;
		this.date_local = date_local;
		this.manager_id = manager_id;
		this.rejection_code = rejection_code;
		this.rejection_date = rejection_date;
	}

	public Date getApply_date() {
		return apply_date;
	}

	public Integer getApplication_number() {
		return application_number;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getDynamic_01() {
		return dynamic_01;
	}

	public String getDynamic_02() {
		return dynamic_02;
	}

	public String getDynamic_03() {
		return dynamic_03;
	}

	public String getDynamic_04() {
		return dynamic_04;
	}

	public String getDynamic_05() {
		return dynamic_05;
	}

	public String getDynamic_06() {
		return dynamic_06;
	}

	public String getDynamic_07() {
		return dynamic_07;
	}

	public String getDynamic_08() {
		return dynamic_08;
	}

	public String getDynamic_09() {
		return dynamic_09;
	}

	public String getDynamic_10() {
		return dynamic_10;
	}

	public String getDynamic_11() {
		return dynamic_11;
	}

	public String getDynamic_12() {
		return dynamic_12;
	}

	public String getDynamic_13() {
		return dynamic_13;
	}

	public String getDynamic_14() {
		return dynamic_14;
	}

	public String getDynamic_15() {
		return dynamic_15;
	}

	public String getDynamic_16() {
		return dynamic_16;
	}

	public String getDynamic_17() {
		return dynamic_17;
	}

	public String getDynamic_18() {
		return dynamic_18;
	}

	public String getDynamic_19() {
		return dynamic_19;
	}

	public String getDynamic_20() {
		return dynamic_20;
	}

	public int getMachine_auth_type() {
		return machine_auth_type == null ? 0 : machine_auth_type.intValue();
	}

	public Integer getAuth_type() {
		return auth_type;
	}

	public Integer getManager_flag() {
		return manager_flag;
	}
}
