/*
 * Carries one runtime error row read for an event: its time, client address and user, code and
 * level, texts, source name and system code. The constructor's parameter order matches the column
 * list RunTimeErrorsBean selects. Each field is read-only once the object is built.
 */
package com.galdania.copsap.ejb.session.runtimeerror;

import java.io.Serializable;
import java.util.Date;

/**
 * 运行错误记录
 */
public class RunTimeError implements Serializable {

	/**
	 * Several rows can share one eventid, and getRunTimeErrorByEventid returns all of them.
	 */
	private Integer eventid;
	private Integer errcode;
	private Date errdate;
	private Integer errlevel;
	private String errtext;
	private String erraddtext;
	private String ipaddress;
	private Integer linenumber;
	private String sourcename;
	private Integer systemcode;
	private String user_id;

	public RunTimeError(Integer eventid, Integer errcode, Date errdate, Integer errlevel,
			String errtext, String erraddtext, String ipaddress, Integer linenumber,
			String sourcename, Integer systemcode, String user_id) {
		this.eventid = eventid;
		this.errcode = errcode;
		this.errdate = errdate;
		this.errlevel = errlevel;
		this.errtext = errtext;
		this.erraddtext = erraddtext;
		this.ipaddress = ipaddress;
		this.linenumber = linenumber;
		this.sourcename = sourcename;
		this.systemcode = systemcode;
		this.user_id = user_id;
	}

	public Integer getEventid() {
		return eventid;
	}

	public Integer getErrcode() {
		return errcode;
	}

	public Date getErrdate() {
		return errdate;
	}

	public Integer getErrlevel() {
		return errlevel;
	}

	public String getErrtext() {
		return errtext;
	}

	public String getErraddtext() {
		return erraddtext;
	}

	public String getIpaddress() {
		return ipaddress;
	}

	public Integer getLinenumber() {
		return linenumber;
	}

	public String getSourcename() {
		return sourcename;
	}

	public Integer getSystemcode() {
		return systemcode;
	}

	public String getUser_id() {
		return user_id;
	}
}
