/*
 * Declares the single query that lists the runtime error rows recorded under one event id.
 */
package com.galdania.copsap.ejb.session.runtimeerror;

import com.galdania.copsap.ejb.common.CopSapException;
import java.util.Collection;

/**
 * 运行错误查询
 */
public interface RunTimeErrors {

	Collection getRunTimeErrorByEventid(Integer eventId) throws CopSapException;
}
