/*
 * Declares the resource operations: add, amend, delete, a single lookup and two listings. A
 * resource is identified by app_id together with res_id, so the same res_id can exist under
 * several applications.
 */
package com.galdania.copsap.ejb.session.resource;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;
import java.util.Collection;

/**
 * 资源管理
 */
public interface Resources {

	void addResource(Resource resource) throws ExistException, CopSapException;

	void amdResource(Resource resource) throws NotExistException, CopSapException;

	/**
	 * Takes res_id before app_id, the reverse of the order ResourcesBean binds them in its SQL.
	 */
	void delResource(String res_id, String app_id) throws CopSapException;

	Resource getResource(String res_id, String app_id) throws CopSapException;

	Collection getResources() throws CopSapException;

	Collection getResourcesByAppId(String app_id) throws CopSapException;
}
