/*
 * Guards page requests with the URL-to-VerifyInfo table that ParameterInit stores in the servlet
 * context as "pageAcl", and with the "g_userId" and "userAcl" session attributes that LoginAction
 * sets. Every response is marked uncacheable first. Then the request URL is looked up: pages not
 * in the table pass through, as do all requests when the table is absent. Pages whose entry has no
 * resource id need only a logged-in user, and other pages need their entry to be in the user's ACL
 * set. A failed check redirects to the permission error page.
 */
package com.galdania.copsap.management.filters;

import com.galdania.copsap.ejb.session.roleacl.VerifyInfo;

import java.io.IOException;
import java.util.HashSet;
import java.util.Hashtable;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 检查访问权限的Filter
 */
public class AccessFilter implements Filter {

    // The filter configuration object we are associated with.  If
    //this value is null, this filter instance is not currently
    //configured.

	private FilterConfig config = null;


	/**
	 * doFilter reads the servlet context through this config, so init must run before any request.
	 */
	public void init(FilterConfig config)
	  throws ServletException {
	this.config = config;
	}//end init


    public void destroy() {
		config = null;
	}


	public void doFilter(ServletRequest request, ServletResponse response,
						 FilterChain chain)
			    throws IOException, ServletException {
	  HttpServletRequest hRequest = (HttpServletRequest) request;
	  HttpServletResponse hResponse = (HttpServletResponse) response;

	  //不缓存
	  hResponse.setHeader("Pragma", "No-cache");
	  hResponse.setHeader("Cache-Control","no-cache");
	  hResponse.setDateHeader("Expires", 0);

	  ServletContext context = config.getServletContext();
      // When this attribute was never stored, no page is checked at all.
      Hashtable pageAcl = (Hashtable) context.getAttribute("pageAcl");

      if(pageAcl != null){
	  	// The key is context path, servlet path and path info joined, e.g. "/app" + "/pages/a.jsp"
	  	// gives "/app/pages/a.jsp".
	  	String url = hRequest.getContextPath() + hRequest.getServletPath();
	  	String pathInfo = hRequest.getPathInfo();
	  	if (pathInfo != null) {
	  		url = url + pathInfo;
	  	}
	  	// A bare "/" is checked under the "/index.jsp" entry.
	  	if ( url.equals("/") ) {
	  		url = "/index.jsp";
	  	}
	  	//is protected page
	  	VerifyInfo verify = (VerifyInfo) pageAcl.get(url);
	  	if (verify != null) {
	  		// getSession() creates a session if none exists, so a first visit gets an empty
	  		// session and fails the checks below.
	  		HttpSession session = hRequest.getSession();
	  		// A null resource id marks a page that only needs login.
	  		if ( verify.getRes_id() == null ) {	//only for login
                String user_id = (String) session.getAttribute("g_userId");
	  			//not login
				if (user_id == null) {
		  			hResponse.sendRedirect("/pages/error/permissionError.jsp");
		  			return;
				}

	  		} else {
                HashSet userAcl = (HashSet) session.getAttribute("userAcl");
	  			//no permission
				if (userAcl == null || !userAcl.contains(verify)) {
					hResponse.sendRedirect("/pages/error/permissionError.jsp");
					return;
				}

	  		}

	  	}

      }

	  // Reached when no rule matched or the check passed.
	  chain.doFilter(request, response);
	}

}//end class
