/*
 * Implements Resources with SQL on the resource table through DbTools. Add checks for an existing
 * key before inserting. Amend and delete judge success by the row count DbTools.update returns.
 * Delete first refuses a resource that the operation table still references.
 */
package com.galdania.copsap.ejb.session.resource;

import com.galdania.copsap.ejb.common.CopSapException;
import com.galdania.copsap.ejb.common.DbTools;
import com.galdania.copsap.ejb.common.ExistException;
import com.galdania.copsap.ejb.common.NotExistException;

import java.util.Collection;

/**
 * 资源
 */
public class ResourcesBean implements Resources {

	/**
	 * The column list follows the Resource constructor's parameter order: res_id, res_name,
	 * res_value, app_id. Callers append a WHERE or ORDER BY clause after the trailing space.
	 */
	private static final String SELECT = "SELECT res_id, res_name, res_value, app_id FROM resource ";

	public void addResource(Resource resource) throws ExistException, CopSapException {
		// A duplicate app_id/res_id pair throws ExistException before any insert, so an existing
		// row is never overwritten here.
		if (DbTools.exists("SELECT 1 FROM resource WHERE app_id = ? AND res_id = ?",
				resource.getApp_id(), resource.getRes_id())) {
			throw new ExistException("资源 " + resource.getApp_id() + "/" + resource.getRes_id()
					+ " 已存在");
		}
		DbTools.update("INSERT INTO resource (app_id, res_id, res_name, res_value) "
				+ "VALUES (?, ?, ?, ?)", resource.getApp_id(), resource.getRes_id(),
				resource.getRes_name(), resource.getRes_value());
	}

	public void amdResource(Resource resource) throws NotExistException, CopSapException {
		// A count of 0 means no row matched the key and is reported as NotExistException. An amend
		// never changes res_id or app_id themselves.
		if (DbTools.update("UPDATE resource SET res_name = ?, res_value = ? "
				+ "WHERE app_id = ? AND res_id = ?", resource.getRes_name(),
				resource.getRes_value(), resource.getApp_id(), resource.getRes_id()) == 0) {
			throw new NotExistException("资源 " + resource.getApp_id() + "/"
					+ resource.getRes_id() + " 不存在");
		}
	}

	/** A resource still holding operations is not deleted. */
	public void delResource(String res_id, String app_id) throws CopSapException {
		// The operation check runs first, so a resource that still has operations throws
		// CopSapException and keeps its row.
		if (DbTools.exists("SELECT 1 FROM operation WHERE app_id = ? AND res_id = ?", app_id,
				res_id)) {
			throw new CopSapException("资源 " + app_id + "/" + res_id + " 仍有操作");
		}
		if (DbTools.update("DELETE FROM resource WHERE app_id = ? AND res_id = ?", app_id,
				res_id) == 0) {
			throw new NotExistException("资源 " + app_id + "/" + res_id + " 不存在");
		}
	}

	public Resource getResource(String res_id, String app_id) throws CopSapException {
		return (Resource) DbTools.queryOne(SELECT + "WHERE app_id = ? AND res_id = ?",
				DbTools.reader(Resource.class), app_id, res_id);
	}

	public Collection getResources() throws CopSapException {
		return DbTools.query(SELECT + "ORDER BY app_id, res_id", DbTools.reader(Resource.class));
	}

	public Collection getResourcesByAppId(String app_id) throws CopSapException {
		return DbTools.query(SELECT + "WHERE app_id = ? ORDER BY res_id",
				DbTools.reader(Resource.class), app_id);
	}
}
