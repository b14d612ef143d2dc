/*
 * Value object for one user row: twenty free-form dynamic columns plus status, id, authentication
 * type, machine-binding flags and manager id. It is filled only through its single constructor,
 * with no setters. The int getters turn a missing code into 0, and getDynamics hands the twenty
 * dynamic values back in column order, ready to pass as statement parameters.
 */
package com.galdania.copsap.ejb.common;

import java.io.Serializable;

/**
 * 用户信息: one row of the user table
 */
public class UserInfo implements Serializable {

	private Integer status;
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
	private Integer auth_type;
	private Integer machine_auth_type;
	private String manager_id;

	/**
	 * DbTools.reader picks this constructor by its 25 parameters. A SELECT of status, user_id,
	 * dynamic_01 to dynamic_20, auth_type, machine_auth_type and manager_id, in that order, fills
	 * it. A column whose Java type does not fit its parameter makes newInstance fail, and reader
	 * reports that as an SQLException.
	 */
	public UserInfo(Integer status, String user_id, String dynamic_01, String dynamic_02,
			String dynamic_03, String dynamic_04, String dynamic_05, String dynamic_06,
			String dynamic_07, String dynamic_08, String dynamic_09, String dynamic_10,
			String dynamic_11, String dynamic_12, String dynamic_13, String dynamic_14,
			String dynamic_15, String dynamic_16, String dynamic_17, String dynamic_18,
			String dynamic_19, String dynamic_20, Integer auth_type, Integer machine_auth_type,
			String manager_id) {
		this.status = status;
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
		this.auth_type = auth_type;
		this.machine_auth_type = machine_auth_type;
		this.manager_id = manager_id;
	}

	/**
	 * A null status reads as 0, the same code as the first entry of DataMapping's status table, so
	 * the two cannot be told apart here. Apply always passes null, so every Apply reports 0.
	 */
	public int getUserStatus() {
		return status == null ? 0 : status.intValue();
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

	/**
	 * Null gives 0, which matches none of the codes 1 to 3 in DataMapping's authentication table.
	 */
	public int getAuth_type() {
		return auth_type == null ? 0 : auth_type.intValue();
	}

	/**
	 * The value combines DataMapping's binding flags 4, 2 and 1: 6 means flags 4 and 2, and 0,
	 * including a null field, means none.
	 */
	public int getMachine_auth_type() {
		return machine_auth_type == null ? 0 : machine_auth_type.intValue();
	}

	/** dynamic_01 .. dynamic_20 in order */
	public Object[] getDynamics() {
		// A new array on each call, with index 0 holding dynamic_01; its order matches the
		// constructor's, so it can be spread into DbTools varargs parameters.
		return new Object[] { dynamic_01, dynamic_02, dynamic_03, dynamic_04, dynamic_05,
				dynamic_06, dynamic_07, dynamic_08, dynamic_09, dynamic_10, dynamic_11, dynamic_12,
				dynamic_13, dynamic_14, dynamic_15, dynamic_16, dynamic_17, dynamic_18, dynamic_19,
				dynamic_20 };
	}
}
