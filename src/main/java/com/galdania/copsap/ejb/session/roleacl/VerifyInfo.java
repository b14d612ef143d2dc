package com.galdania.copsap.ejb.session.roleacl;

import java.io.Serializable;

/**
 * 一项访问权限: a resource and one of its operations. A page that needs only a login
 * carries no resource.
 */
public class VerifyInfo implements Serializable {

	private String res_id;
	private String oper_id;

	public VerifyInfo(String res_id, String oper_id) {
		this.res_id = res_id;
		this.oper_id = oper_id;
	}

	public String getRes_id() {
		return res_id;
	}

	public boolean equals(Object o) {
		if (!(o instanceof VerifyInfo)) {
			return false;
		}
		VerifyInfo v = (VerifyInfo) o;
		return String.valueOf(res_id).equals(String.valueOf(v.res_id))
				&& String.valueOf(oper_id).equals(String.valueOf(v.oper_id));
	}

	public int hashCode() {
		return String.valueOf(res_id).hashCode() * 31 + String.valueOf(oper_id).hashCode();
	}
}
