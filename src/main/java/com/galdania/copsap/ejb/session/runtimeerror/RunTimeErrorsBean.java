/*
 * Implements RunTimeErrors with one query on the runtimeerror table.
 */
package com.galdania.copsap.ejb.session.runtimeerror;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;

import java.util.Collection;

/**
 * 运行错误查询: the rows the auth server wrote for one event.
 */
public class RunTimeErrorsBean implements RunTimeErrors {

	public Collection getRunTimeErrorByEventid(Integer eventId) throws CopSapException {
		// Rows come back in id order; id is used only for sorting and is not copied into
		// RunTimeError.
		return DbTools.query("SELECT eventid, errcode, errdate, errlevel, errtext, erraddtext, "
				+ "ipaddress, linenumber, sourcename, systemcode, user_id FROM runtimeerror "
				+ "WHERE eventid = ? ORDER BY id", DbTools.reader(RunTimeError.class), eventId);
	}
}
