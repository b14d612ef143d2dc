/*
 * Contract for managing application systems, implemented by ApplicationsBean. Add fails on a
 * duplicate id, and amend and delete fail when no row matches. getApplication gives null for an
 * unknown id, and getApplications gives an empty collection when there are none.
 */
package com.galdania.copsap.ejb.session.application;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExistException;
import java.util.Collection;

/**
 * 应用系统管理
 */
public interface Applications {

	void addApplication(Application application) throws ExistException, CopSapException;

	void amdApplication(Application application) throws CopSapException;

	void delApplication(String app_id) throws CopSapException;

	Application getApplication(String app_id) throws CopSapException;

	Collection getApplications() throws CopSapException;
}
