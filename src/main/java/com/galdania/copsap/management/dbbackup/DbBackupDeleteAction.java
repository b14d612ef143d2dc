/*
 * Deletes one database backup file, named by the "fileName" request parameter, from the fixed
 * backup folder. It then records the deletion through the Transactions session bean under the
 * session's "g_userId". An invalid name or a failed delete goes back to the input form with a
 * global error. A failure while writing the record is only printed. A failed bean lookup becomes a
 * ServletException, and by then the file has already been deleted.
 */
package com.galdania.copsap.management.dbbackup;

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

public final class DbBackupDeleteAction extends Action {

    public ActionForward execute(ActionMapping mapping,ActionForm form,
                                 HttpServletRequest request,HttpServletResponse response)
    throws Exception {

        ActionErrors errors = new ActionErrors();
        HttpSession  session = request.getSession();
        // Read before any check and passed as-is to addTransaction; it is null if the session
        // never set "g_userId".
        String  manager = (String)session.getAttribute("g_userId");

        //从参数中获取备份文件名

        String fileName = request.getParameter("fileName");

        //文件名不能包含路径
        if( fileName ==null ||
            fileName.equals("") ||
            fileName.indexOf('/') >= 0 ||
            fileName.indexOf('\\') >= 0 ||
            fileName.equals("..")
          )
        {
              //如果备份文件名称不合法，则出错
              errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.dbbackup.delete"));
              //Report any errors we have discovered back to the original form
              saveErrors(request, errors);
              // Rejects null, empty, "..", and any name containing '/' or '\\', so the name cannot
              // carry a directory part before it is joined to the backup folder.
              return (mapping.getInputForward());
        }

        //从备份文件夹中删除备份文件
        File file = new File("/usr/CopSap/mysqlbak/" + fileName);

        // File.delete reports failure by returning false rather than throwing, so a name that does
        // not exist also ends in the "deletefail" branch.
        boolean ret = file.delete();

        //判断结果

        if( !ret ){
            //如果返回不成功，则显示错误内容
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.dbbackup.deletefail"));

            saveErrors(request, errors);

            return (mapping.getInputForward());            
        }

        //处理完成后，在transaction表里面进行记录
        
        try{
            // The lookup happens only after a successful delete, so rejected or failed deletes
            // leave no record.
            TransactionsHome home = (TransactionsHome) EjbTools.ejbLookup("java:copsap/Transactions","com.galdania.copsap.ejb.session.transaction.TransactionsHome");

            try{
               Transactions transactions = home.create();

               transactions.addTransaction(manager,request.getRemoteAddr(),7,100,"删除数据库备份 " +
                                            fileName);

            }catch(Exception e){
               // Failures in create or addTransaction are swallowed here, and the user still
               // reaches "success".
               System.out.println("error while add to transaction.");
            }

          }catch(Exception e){
             throw new ServletException("Failed to lookup java:copsap/Transactions",e);
          }

        return (mapping.findForward("success"));
    }

}
