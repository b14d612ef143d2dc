/*
 * Holds one errorcode row: the numeric code, its name and its description, taken in the column
 * order queried by ErrorCodesBean.
 */
package com.galdania.copsap.ejb.session.errorcode;

import java.io.Serializable;

/**
 * 错误代码
 */
public class ErrorCode implements Serializable {

	private Integer errcode;
	private String cerrname;
	private String errdesc;

	public ErrorCode(Integer errcode, String cerrname, String errdesc) {
		this.errcode = errcode;
		this.cerrname = cerrname;
		this.errdesc = errdesc;
	}

	public Integer getErrcode() {
		return errcode;
	}

	public String getCerrname() {
		return cerrname;
	}

	public String getErrdesc() {
		return errdesc;
	}
}
