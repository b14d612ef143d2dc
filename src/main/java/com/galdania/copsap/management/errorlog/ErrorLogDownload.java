/*
 * Streams one error log file to the client as an attachment and then records the download through
 * the Transactions bean. doPost delegates to doGet, so both requests behave the same way. An
 * invalid name, or a file that cannot be opened, gets a short HTML message instead of the file.
 * The audit entry is written only after the copy loop ends and the output stream is closed.
 */
package com.galdania.copsap.management.errorlog;

import com.galdania.copsap.ejb.session.transaction.Transactions;
import com.galdania.copsap.ejb.session.transaction.TransactionsHome;
import com.galdania.copsap.util.EjbTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Implementation of <strong>HttpServlet </strong> that process errorlog
 * download requests.
 * 
 */
public final class ErrorLogDownload extends HttpServlet {
	

	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
		HttpSession hs = request.getSession();
		String manager = (String) hs.getAttribute("g_userId");
	
		String fileName = request.getParameter("fileName");
	
		// only plain file names inside the log directory are accepted
		if ((fileName == null) || fileName.equals("")
				|| !fileName.equals(new File(fileName).getName())) {
			// The rejection is plain HTML text; the status is not changed, so the response keeps
			// the default status.
			response.setContentType("text/html");
			PrintWriter writer = response.getWriter();
			writer.print("无效的文件名！");
			return;
		}
	
		FileInputStream fis = null;
	
		try {
			String downloadFile = "/var/log/CopSapLog/" + fileName;
			// The file is opened before any header is set, so an open failure can still switch the
			// response to text/html.
			fis = new FileInputStream(downloadFile);
		} catch (Exception e) {
			response.setContentType("text/html");
			PrintWriter writer = response.getWriter();
			writer.print("打开文件出错！");
			return;
		}
	
		// The headers are set before getOutputStream is written to, and the quoted filename in
		// Content-Disposition makes the browser save the file rather than show it.
		response.setContentType("APPLICATION/OCTET-STREAM");
		response.setHeader("Content-Disposition",
				"attachment; filename=\"" + fileName + "\"");
	
		int read = 0;
		// The copy works in 1024-byte chunks; a 2500-byte file is read as 1024, 1024 and 452
		// bytes, and then read returns -1 and the loop stops.
		byte bf[] = new byte[1024];
		OutputStream fos = response.getOutputStream();
	
		try {
			while ((read = fis.read(bf)) > 0)
				fos.write(bf, 0, read);
	
			fis.close();
		} catch (IOException ee) {
			// After an I/O error partway through, the input is closed and the method returns, so a
			// partial download writes no audit entry.
			fis.close();
			return;
		}
	
		fos.close();
	
		TransactionsHome home = null;
		try {
			home = (TransactionsHome) EjbTools.ejbLookup("java:copsap/Transactions",
					"com.galdania.copsap.ejb.session.transaction.TransactionsHome");
		} catch (Exception e) {
			// By this point the file bytes have already been written, so a lookup failure comes
			// after the client has received the data.
			throw new ServletException("Failed to lookup java:copsap/Transactions", e);
		}
	
		try {
			Transactions transactions = home.create();
			transactions.addTransaction(manager, request.getRemoteAddr(), 7, 100,
					"下载错误日志 " + fileName);
	
		} catch (Exception e) {
			System.out.println("error while add to transaction.");
		}
	}
	
	
	public void doPost(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {
	
		doGet(request, response);
	}
	
	
}
