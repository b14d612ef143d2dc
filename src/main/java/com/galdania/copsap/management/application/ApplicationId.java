/*
 * Builds a list of maps, one per application, each holding app_id and app_name converted by
 * StringTools.getGBtoISO. It is a plain helper, not a Struts action. Both public shortcuts
 * delegate to getApplicationIdList(int), which looks up the Applications home, creates the bean
 * and walks getApplications in the order returned.
 */
package com.galdania.copsap.management.application;

import com.galdania.copsap.ejb.session.application.Application;
import com.galdania.copsap.ejb.session.application.Applications;
import com.galdania.copsap.ejb.session.application.ApplicationsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ApplicationId {
	
    //应用系统的 id和名称的List，不包含COPSAP
    public ArrayList getOtherApplicationIdList() throws Exception {
        return getApplicationIdList(1);
   }

        //应用系统的 id和名称的List
   public ArrayList getApplicationIdList() throws Exception {
        return getApplicationIdList(0);
    }
    
        // 0  应用系统 ID和名称
        // 1 应用系统 ID和名称 且不包含COPSAP
   public ArrayList getApplicationIdList(int type) throws Exception {

        ApplicationsHome home = null;

        try {
            // Lookup a resource
            home = (ApplicationsHome) EjbTools.ejbLookup("java:copsap/Applications",  "com.galdania.copsap.ejb.session.application.ApplicationsHome");

        } catch (Exception e) {
            throw new Exception("Failed to lookup java:copsap/Applications", e);
        }

        ArrayList list = new ArrayList();
        try {
            Applications app = home.create();

            Iterator iter = app.getApplications().iterator();
            Application application = null;
            HashMap<String, String> row = null;
            while (iter.hasNext()) {
                application = (Application) iter.next();
                if((type == 1) && "COPSAP".equals(application.getApp_id()))
                	continue;
                row = new HashMap<String, String>();
                row.put("app_id", StringTools.getGBtoISO(application.getApp_id()));
                row.put("app_name", StringTools.getGBtoISO(application.getApp_name()));
                list.add(row);
            }
        } catch (Exception e) {
            // Failures from both lookup and listing are rethrown as plain Exception with the cause
            // attached.
            throw new Exception(e.toString(), e);
        }

        return list;
    }
}
