/*
 * Lists every entry in the fixed backup folder. For each entry it builds a map holding "fileName"
 * and a formatted "fileSize" and hands the JSP the resulting list under the request attribute
 * "FILELIST".
 */
package com.galdania.copsap.management.dbbackup;

import com.galdania.copsap.util.IntegerTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class DbBackupsAction extends Action {

    public ActionForward execute(ActionMapping mapping,ActionForm form,
                                 HttpServletRequest request,HttpServletResponse response)
    throws Exception {

        ActionErrors errors = new ActionErrors();
        request.getSession();

        //列出备份文件夹里面的所有文件

        File file = new File("/usr/CopSap/mysqlbak/");

        // listFiles returns null when the folder is missing or cannot be read, and the check below
        // then leaves the list empty instead of failing. Subdirectories are included, and File
        // does not define their order.
        File filesList[] = file.listFiles();
        
        //将结果放到request里面

        ArrayList arrayList = new ArrayList();
        HashMap hashMap;

        if(filesList != null){
         for(int i=0;i<filesList.length;i++){
           hashMap = new HashMap();
           hashMap.put("fileName",filesList[i].getName());

           // length() gives the size in bytes, which IntegerTools.formatSize turns into display
           // text.
           hashMap.put("fileSize",IntegerTools.formatSize(filesList[i].length()));
           arrayList.add(hashMap);
         }
        }

        request.setAttribute("FILELIST",arrayList);

        return (mapping.findForward("success"));
    }

}
