/*
 * Runs a paged user search for the management screens and hands one page of results to the view as
 * request attributes. The criteria and paging values come from request parameters when a pageSize
 * parameter is present, and are then saved in the session; otherwise the last saved values are
 * reused. After the page values are normalised, the criteria go into a UserQuery sent to the Users
 * session bean. Each returned User is flattened into a HashMap, with its dynamic fields passed
 * through convert, before the list and navigation values are stored on the request.
 */
package com.galdania.copsap.management.user;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.session.user.User;
import com.galdania.copsap.ejb.session.user.UserQuery;
import com.galdania.copsap.ejb.session.user.UserResult;
import com.galdania.copsap.ejb.session.user.Users;
import com.galdania.copsap.ejb.session.user.UsersHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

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

/**
 * 用户批量检索
 */

public final class UsersAction extends Action {

	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response)
			throws Exception {
		ActionErrors errors = new ActionErrors();
		HttpSession session = request.getSession();
		String page = null;
		String pageSize = null;
		String user_id = null;
		String userName = null;
		String dynamic_10 = null;
		String status = null;
		// The pageSize parameter alone decides where the criteria come from. All six values are
		// copied into the session here, so a later request without a pageSize parameter repeats
		// the last search, even if it carries other parameters.
		if (request.getParameter("pageSize") != null) { // 传递参数
			page = request.getParameter("page");
			pageSize = request.getParameter("pageSize");
			user_id = request.getParameter("user_id");
			userName = request.getParameter("userName");
			dynamic_10 = request.getParameter("dynamic_10");
			status = request.getParameter("status");
			session.setAttribute("page", page);
			session.setAttribute("pageSize", pageSize);						
			session.setAttribute("user_id", user_id);	
			session.setAttribute("userName", userName);
			session.setAttribute("dynamic_10", dynamic_10);
			session.setAttribute("status", status);
		} else { //从session取得参数
			page = (String)session.getAttribute("page");
			pageSize =(String) session.getAttribute("pageSize");
			user_id = (String)session.getAttribute("user_id");
			userName = (String)session.getAttribute("userName");
			dynamic_10 = (String)session.getAttribute("dynamic_10");
			status = (String)session.getAttribute("status");
			// With no pageSize in the session either, no search has been submitted in this
			// session, so the request goes back to the input page without querying.
			if (pageSize == null) { // URL敲诈不予受理
				return mapping.getInputForward();
			}
		}
		int intPage;
		int intPageSize;
    	// Integer.valueOf throws NumberFormatException for null as well as non-numeric text. If
    	// either value fails, both fall back to page 1 with 50 rows, for example page "2" with
    	// pageSize "x".
    	try { 
            intPage = Integer.valueOf(page).intValue();
            intPageSize = Integer.valueOf(pageSize).intValue();
    	} catch(NumberFormatException e) {
            intPage = 1;
            intPageSize = 50;
    	}
		if (intPage < 1) {
			intPage = 1;
		}
		// Only sizes above 200 are replaced, and the replacement is 50 rather than 200: pageSize
		// "500" becomes 50, while "200" is kept.
		if (intPageSize > 200) {
			intPageSize = 50;
		}
		int pageCount = 0; // 总页数
		DataMapping dataMapping = new DataMapping();
		int iStatus;
		// A null or empty status sends -1 to the query; any other text is mapped to its numeric
		// key by DataMapping.
		if(status == null || status.equals("")) {
			iStatus = -1;
		} else {
	        iStatus = dataMapping.getUserStatusEKey(status);
		}
	    UsersHome home = null;
		try {
			home = (UsersHome) EjbTools.ejbLookup("java:copsap/Users", "com.galdania.copsap.ejb.session.user.UsersHome");
		} catch (Exception e) {
			throw new ServletException("Failed to lookup java:copsap/Users",e);
        }
		int resultCount = 0;	
		ArrayList userList = new ArrayList();

		try {
			UserQuery query = new UserQuery();
			query.setUser_id(user_id);
			query.setUserName(userName);
			query.setDynamic_10(dynamic_10);
			query.setStatus(iStatus);
			Users users = home.create();
			// The bean does the paging itself from the page size and page number, and returns the
			// total record count, page count and current page with the rows.
			UserResult userRet = users.getUsersByPage(query, intPageSize, intPage);
	 		resultCount = userRet.getResultCount();
	 		pageCount = userRet.getPageCount();
	 		// The page number reported by the bean replaces the requested one, so the page
	 		// attribute and the navigation links below are built from the page actually returned.
	 		intPage = userRet.getPageNum();
	 		Collection list = userRet.getResultSet();
	
			//添加数据到列表
	 		Iterator it = list.iterator();
			while (it.hasNext()) {
				User user = (User)it.next();
				// Each row becomes a map keyed by field name for the view. user_id is stored as
				// returned, while every dynamic field goes through convert. The numeric status is
				// turned back into its display value by DataMapping.
				HashMap userMap = new HashMap();
				userMap.put("user_id", user.getUser_id());
				userMap.put("dynamic_01",convert(user.getDynamic_01()));
				userMap.put("dynamic_02",convert(user.getDynamic_02()));
				userMap.put("dynamic_03",convert(user.getDynamic_03()));
				userMap.put("dynamic_04",convert(user.getDynamic_04()));
				userMap.put("dynamic_05",convert(user.getDynamic_05()));
				userMap.put("dynamic_06",convert(user.getDynamic_06()));
				userMap.put("dynamic_07",convert(user.getDynamic_07()));
				userMap.put("dynamic_08",convert(user.getDynamic_08()));
				userMap.put("dynamic_09",convert(user.getDynamic_09()));
				userMap.put("dynamic_10",convert(user.getDynamic_10()));
				userMap.put("dynamic_11",convert(user.getDynamic_11()));
				userMap.put("dynamic_12",convert(user.getDynamic_12()));
				userMap.put("dynamic_13",convert(user.getDynamic_13()));
				userMap.put("dynamic_14",convert(user.getDynamic_14()));
				userMap.put("dynamic_15",convert(user.getDynamic_15()));
				userMap.put("dynamic_16",convert(user.getDynamic_16()));
				userMap.put("dynamic_17",convert(user.getDynamic_17()));
				userMap.put("dynamic_18",convert(user.getDynamic_18()));
				userMap.put("dynamic_19",convert(user.getDynamic_19()));
				userMap.put("dynamic_20",convert(user.getDynamic_20()));
				userMap.put("userStatus",dataMapping.getUserStatus(new Integer(user.getUserStatus())));
				userList.add(userMap);
			}	
		} catch (ResultBigException e) {
			errors.add(ActionErrors.GLOBAL_ERROR,
			 			new ActionError("errors.recordtoobig"));
  			saveErrors(request, errors);
            return mapping.getInputForward();
		} catch (Exception e) {
			throw new ServletException(e.toString(), e);
		}
		//存入request中
		request.setAttribute("USERS",userList);
		request.setAttribute("user_id",user_id);
		request.setAttribute("userName",userName);
		request.setAttribute("dynamic_10",dynamic_10);
		request.setAttribute("resultCount", String.valueOf(resultCount));
		request.setAttribute("pageCount", String.valueOf(pageCount));
		request.setAttribute("page", String.valueOf(intPage));
		request.setAttribute("pageSize", String.valueOf(intPageSize));
		// First and previous links are set only when there is an earlier page, and end and next
		// links only when there is a later one. For page 3 of 5: fristPage 1, prevPage 2, endPage
		// 5, nextPage 4. For page 1 of 1, none are set.
		if (intPage > 1) {
			request.setAttribute("fristPage", "1");
			request.setAttribute("prevPage", String.valueOf(intPage - 1));
		}
		if (intPage < pageCount) {
			request.setAttribute("endPage", String.valueOf(pageCount));
			request.setAttribute("nextPage", String.valueOf(intPage + 1));
		}
		return (mapping.findForward("success"));
	}

	/**
	 * From GB to ISO
	 * @param  str 字符串
	 * @return  返回字符串
	 */		
	private String convert(String str) {
		// Keeps the StringTools.getGBtoISO conversion in one place for all twenty dynamic fields.
		return StringTools.getGBtoISO(str);
	}
	
}
