/*
 * Servlet that streams one backup file from the fixed folder to the browser as an attachment,
 * handling GET and POST the same way. Name validation matches the delete action. A bad name or a
 * file that cannot be opened produces a short HTML message instead of the download. After the
 * bytes are copied in 1024-byte chunks, the download is recorded through the Transactions bean
 * under the session's "g_userId". A read or write error returns early, so no record is written.
 */
package com.galdania.copsap.management.dbbackup;

import com.galdania.copsap.ejb.session.transaction.Transactions;
import com.galdania.copsap.ejb.session.transaction.TransactionsHome;
import com.galdania.copsap.util.EjbTools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public final class DbBackupDownload extends HttpServlet {


    public void doGet(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

        HttpSession  session = request.getSession();
        String  manager = (String)session.getAttribute("g_userId");

        String fileName = request.getParameter("fileName");
        //文件名不能包含路径
        if( fileName == null || fileName.equals("") ||
            fileName.indexOf('/') >= 0 || fileName.indexOf('\\') >= 0 ||
            fileName.equals("..")){
            // The same name rules as the delete action: null, empty, "..", or any '/' or '\\'
            // stops here before a file is opened.
            response.setContentType("text/html");
            PrintWriter out = response.getWriter();
            out.print("无效的文件名！");
            return;
        }

        FileInputStream reader = null;

        try{
          // Any failure to open the file, including a missing file, gives the same "open failed"
          // message.
          reader = new FileInputStream("/usr/CopSap/mysqlbak/" + fileName);
        }catch(Exception ne){
           response.setContentType("text/html");
           PrintWriter out = response.getWriter();
           out.print("打开文件出错！");
           return;
        }

        //发送内容
        response.setContentType("APPLICATION/OCTET-STREAM");
        // The validated name is wrapped in quotes so the browser saves the download under that
        // name.
        response.setHeader("Content-Disposition","attachment; filename=" + "\"" +
                            fileName + "\"");
        int len = 0;
        byte bf[] = new byte[1024];

        OutputStream stream = response.getOutputStream();

        //回送数据
        try {
           // read returns -1 at end of file, so the loop stops there; each pass writes exactly the
           // bytes read.
           while( (len = reader.read(bf)) > 0 ){
               stream.write(bf,0,len);
           }
           reader.close();
        } catch(IOException e){
            // The input is closed on both the normal and the error path, but on error the method
            // returns before closing the output or recording the download.
            reader.close();
            return;
        }

        stream.close();

        //处理完成后，在transaction表里面进行记录

        try{
            TransactionsHome home = (TransactionsHome) EjbTools.ejbLookup("java:copsap/Transactions","com.galdania.copsap.ejb.session.transaction.TransactionsHome");

            try{
               Transactions transactions = home.create();

               transactions.addTransaction(manager,request.getRemoteAddr(),7,100,"下载数据库备份 " +
                                            fileName);

            }catch(Exception e){
               System.out.println("error while add to transaction.");
            }

          }catch(Exception e){
             // By this point the file has already been sent and the output closed, so this
             // exception reaches the container after the response is complete.
             throw new ServletException("Failed to lookup java:copsap/Transactions",e);
          }

        return;
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {

        // POST is served exactly as GET.
        this.doGet(request,response);

    }
}
