/*
 * Reads one error log file as text and hands its contents to the "success" view, recording the
 * view through the Transactions bean. The name is checked the same way as for delete and download.
 * Files larger than 1 MiB are refused with "error.errorlog.openbig", and a read error returns with
 * "error.errorlog.filenotexist". Lines are joined again with the platform line separator. The
 * audit entry is written before the attributes are set, and a failure to write it is only printed.
 */
package com.galdania.copsap.management.errorlog;

import com.galdania.copsap.ejb.session.transaction.Transactions;
import com.galdania.copsap.ejb.session.transaction.TransactionsHome;
import com.galdania.copsap.util.EjbTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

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

public final class ErrorLogOpenAction extends Action {
	

public ActionForward execute(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Exception {

	// Extract attributes we will need

	ActionErrors errors = new ActionErrors();

	HttpSession hs = request.getSession();
	String manager = (String) hs.getAttribute("g_userId");
	String fileName = request.getParameter("fileName");
	
	// only plain file names inside the log directory are accepted
	if((fileName==null)||fileName.equals("")||!fileName.equals(new File(fileName).getName())){
    errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.errorlog.open"));
    saveErrors(request,errors);
    return (mapping.getInputForward());
	}
	String line;
	StringBuffer fileData =new StringBuffer();
	String newline = System.getProperty("line.separator");
	File f= new File("/var/log/CopSapLog/"+fileName);
	// File.length returns 0 for a missing file, so a missing name passes the size test and is
	// caught by the FileReader exception below.
	long size=f.length();
	// The limit is 1048576 bytes: a file of exactly that size passes, and one of 1048577 bytes is
	// refused.
	if(size>1024*1024){
		errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.errorlog.openbig"));
		saveErrors(request,errors);
		return (mapping.getInputForward());
	}
	try{
		// FileReader decodes the bytes with the platform default charset.
		BufferedReader in = new BufferedReader(new FileReader(f));
		// readLine strips line terminators, and a separator is appended after every line, so the
		// text always ends with one even if the file's last line had none.
		while ((line = in.readLine()) != null) {
			fileData.append(line);
			fileData.append(newline);
		}
		in.close();
	}catch(IOException ie){
		errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.errorlog.filenotexist"));
	    saveErrors(request,errors);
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
		Transactions transactions= home.create();
		// The description is a fixed prefix followed by the file name, and manager is null if the
		// session has no "g_userId".
		transactions.addTransaction(manager,request.getRemoteAddr(),7,100,"查看错误日志 "+fileName);
  
	}catch(Exception e){
  	System.out.println("error while add to transaction.");
	}
	// These attributes are set only on the success path; every earlier return leaves them unset.
	request.setAttribute("fileName",fileName);
	request.setAttribute("fileData",fileData.toString());
	request.setAttribute("test","aaa");	
	return (mapping.findForward("success"));

} // end execute
}
