/*
 * Lists every entry of the error log directory with its name and formatted size, and hands the
 * list to the "success" view as "FILELIST". Each entry becomes a map with "fileName", passed
 * through StringTools.getGBtoISO, and "fileSize", formatted by IntegerTools.formatSize.
 * Subdirectories are included along with plain files.
 */
package com.galdania.copsap.management.errorlog;

import com.galdania.copsap.util.IntegerTools;
import com.galdania.copsap.util.StringTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ErrorLogsAction extends Action {

	// ------------------------------------------------------ Public Methods

	/**
	 * Lists the files of the error log directory with their sizes and
	 * forwards to "success".
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
			
		ActionErrors errors = new ActionErrors();
	
		HttpSession hs = request.getSession();
	
		File dir = new File("/var/log/CopSapLog/");
		// listFiles returns null when the directory is missing or unreadable, and the check below
		// turns that into an empty list instead of an exception. The entries keep the order in
		// which listFiles returns them, and that order is not guaranteed.
		File[] files = dir.listFiles();
	
		ArrayList fileList=new ArrayList();
		if(files!=null){
			for(int i=0;i<files.length;i++){
				HashMap dataMap=new HashMap();
				dataMap.put("fileName",StringTools.getGBtoISO(files[i].getName()));
				dataMap.put("fileSize",IntegerTools.formatSize(files[i].length()));
				fileList.add(dataMap);
			}
		}
		request.setAttribute("FILELIST",fileList);
		return (mapping.findForward("success"));
	
	}
 
}
