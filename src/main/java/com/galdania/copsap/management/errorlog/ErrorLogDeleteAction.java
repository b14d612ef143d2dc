/*
 * Deletes one file from the error log directory and records the deletion through the Transactions
 * bean. The steps run in a fixed order: the name is checked, the file is deleted, and the audit
 * entry is written only after the delete succeeds. A failed delete returns to the input page with
 * "error.errorlog.deletefail". A failure to write the audit entry is only printed, and the request
 * still forwards to "success".
 */
package com.galdania.copsap.management.errorlog;

import com.galdania.copsap.ejb.session.transaction.Transactions;
import com.galdania.copsap.ejb.session.transaction.TransactionsHome;
import com.galdania.copsap.util.EjbTools;

import java.io.File;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ErrorLogDeleteAction extends Action {
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws Exception {
	
		ActionErrors errors = new ActionErrors();
	
		HttpSession hs = request.getSession();
		String manager = (String) hs.getAttribute("g_userId");
		String fileName = request.getParameter("fileName");
	
		// only plain file names inside the log directory are accepted
		if ((fileName == null) || fileName.equals("")
				|| !fileName.equals(new File(fileName).getName())) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.errorlog.delete"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}
		// After the check above, the name is a single path element, so the result stays inside
		// this directory; for example "sub/a.log" has the getName "a.log", differs from it, and
		// was rejected.
		File f = new File("/var/log/CopSapLog/" + fileName);
		// File.delete reports failure through its return value rather than an exception, whether
		// the file is missing or cannot be removed.
		boolean ret = f.delete();
		if (!ret) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.errorlog.deletefail"));
			saveErrors(request, errors);
			return (mapping.getInputForward());
		}
	
		TransactionsHome home = null;
		try {
			home = (TransactionsHome) EjbTools.ejbLookup("java:copsap/Transactions",
					"com.galdania.copsap.ejb.session.transaction.TransactionsHome");
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Transactions", e);
		}
	
		try {
			Transactions transactions = home.create();
			// The entry is added only after the file is gone. Its description is a fixed prefix
			// followed by the file name, and manager is null if the session has no "g_userId".
			transactions.addTransaction(manager, request.getRemoteAddr(), 7, 100,
					"删除错误日志 " + fileName);
	
		} catch (Exception e) {
			// The failure is printed to standard output and swallowed, so the deletion still
			// counts as successful.
			System.out.println("error while add to transaction.");
		}
		return (mapping.findForward("success"));
	}
	
}
