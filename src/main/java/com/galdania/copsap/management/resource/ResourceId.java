/*
 * Builds a plain list of resource ids and names for callers outside the Struts actions. Failures
 * come back as ordinary Exceptions instead of ServletExceptions.
 */
package com.galdania.copsap.management.resource;

import com.galdania.copsap.ejb.session.resource.Resource;
import com.galdania.copsap.ejb.session.resource.Resources;
import com.galdania.copsap.ejb.session.resource.ResourcesHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ResourceId
{
	/**
	 * Returns one HashMap per resource with the keys "res_id" and "res_name", both passed through
	 * StringTools.getGBtoISO. The list is empty when the bean returns no resources.
	 */
	public ArrayList getResourceIdList(String app_id) throws Exception
	{
		// Look up the requested Resources EJB

		ResourcesHome home = null;
		try
		{
			home = (ResourcesHome) EjbTools.ejbLookup("java:copsap/Resources",
					"com.galdania.copsap.ejb.session.resource.ResourcesHome");
		} catch (Exception e)
		{
			throw new Exception("Failed to lookup java:copsap/Resources", e);
		}

		ArrayList list = new ArrayList();
		// Transfer parameters to EJB and Invoke method
		try
		{
			Resources ref = home.create(); // create a ref

			Iterator iter = null;

			// A null or empty app_id lists every resource through getResources. Any other value,
			// such as "COPSAP", limits the list to that application through getResourcesByAppId.
			if (app_id != null && !app_id.equals(""))
			{
				iter = ref.getResourcesByAppId(app_id).iterator();
			}
			else
			{
				iter = ref.getResources().iterator();
			}

			while (iter.hasNext())
			{
				Resource resource = (Resource) iter.next();

				HashMap row = new HashMap();
				row.put("res_id", StringTools.getGBtoISO(resource.getRes_id()));
				row.put("res_name", StringTools.getGBtoISO(resource.getRes_name()));
				list.add(row);
			}

			return list;
		} catch (Exception e)
		{
			throw new Exception(e.toString(), e);
		}
	}

}
