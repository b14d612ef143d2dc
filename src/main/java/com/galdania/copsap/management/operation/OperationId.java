/*
 * Builds lists of operations as simple rows for selection lists. Each of the two overloads looks
 * up the Operations home through JNDI, creates a bean and picks a query based on its arguments.
 * Every returned Operation becomes a HashMap holding oper_id and oper_name, both passed through
 * StringTools.getGBtoISO. The overloads differ only in the filter: by application, or by
 * application and resource. Failures are rethrown as plain Exception with the cause attached.
 */
package com.galdania.copsap.management.operation;

import com.galdania.copsap.ejb.session.operation.Operation;
import com.galdania.copsap.ejb.session.operation.Operations;
import com.galdania.copsap.ejb.session.operation.OperationsHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class OperationId {
        /**
         * get the operation list 
         */
        public ArrayList getOperationIdList(String app_id) throws Exception {
                OperationsHome home = null;
                try {
                        home =
                                (OperationsHome) EjbTools.ejbLookup("java:copsap/Operations",
                                           "com.galdania.copsap.ejb.session.operation.OperationsHome");
                } catch (Exception e) {
                        throw new Exception("Failed to lookup java:copsap/Operations", e);
                }
                ArrayList list = new ArrayList();
                Operation operation = null;
		HashMap row = null;
                try {
                        Operations ref = home.create();
            	 	Iterator iter = null;
            	 	if(app_id != null && !app_id.equals(""))
             			iter = ref.getOperationsByAppId(app_id).iterator();
			else
             			iter = ref.getOperations().iterator();
                        while (iter.hasNext()) {
                                operation = (Operation) iter.next();
				row = new HashMap();
				// Both values are converted on the way out, unlike the rows in OperationsAction,
				// which carry the strings from the bean unchanged.
				row.put("oper_id",StringTools.getGBtoISO(operation.getOper_id()));
				row.put("oper_name",StringTools.getGBtoISO(operation.getOper_name()));
                                list.add(row);
                        }
                } catch (Exception e) {
                        // Rewrapping keeps the original as the cause but uses its toString() as
                        // the message, so the original class name appears in the text.
                        throw new Exception(e.toString(),e);
                }

                return list;
        }
        /**
         * Get the list of operations for the specified resource
         * @param app_id  The application id of the resource
         * @param res_id The resource id of the resource.
         */
        public ArrayList getOperationIdList(String app_id,String res_id) throws Exception {
                OperationsHome home = null;
                try {
                        home =
                                (OperationsHome) EjbTools.ejbLookup("java:copsap/Operations",
                                           "com.galdania.copsap.ejb.session.operation.OperationsHome");
                } catch (Exception e) {
                        throw new Exception("Failed to lookup java:copsap/Operations", e);
                }
                ArrayList list = new ArrayList();
                Operation operation = null;
		HashMap row = null;
                try {
                        Operations ref = home.create();
            	 	Iterator iter = null;
            	 	if(app_id != null && !app_id.equals(""))
             			iter = ref.getOperationsByAppResId(app_id,res_id).iterator();
			else
             			iter = ref.getOperations().iterator();
                        while (iter.hasNext()) {
                                operation = (Operation) iter.next();
				row = new HashMap();
				row.put("oper_id",StringTools.getGBtoISO(operation.getOper_id()));
				row.put("oper_name",StringTools.getGBtoISO(operation.getOper_name()));
                                list.add(row);
                        }
                } catch (Exception e) {
                        // Same rewrapping as the single-argument overload: the message is the
                        // original's toString() and the original is kept as the cause.
                        throw new Exception(e.toString(),e);
                }

                return list;
        }
}
