/*
 * Builds one page of a paged user search and hands it to the view. Search criteria and paging
 * values come from request parameters when pageSize is sent, and are copied into the session so a
 * later request without pageSize repeats the stored search. The page values are checked and the
 * status text is turned into a key. The Managers session bean then returns one page of results,
 * and each Manager is turned into a map of display strings. The results and the paging links are
 * set as request attributes before forwarding to "success".
 */
package com.galdania.copsap.management.manager;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.session.manager.Manager;
import com.galdania.copsap.ejb.session.manager.ManagerQuery;
import com.galdania.copsap.ejb.session.manager.ManagerResult;
import com.galdania.copsap.ejb.session.manager.Managers;
import com.galdania.copsap.ejb.session.manager.ManagersHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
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

public final class UsersAction extends Action {

    /**
     * This is the main action called from the Struts framework.
     * @param mapping The ActionMapping used to select this instance.
     * @param form The ActionForm bean for this request.
     * @param request The HTTP request we are processing.
     * @param response The HTTP response we are creating.
     * @return the forward object
     */
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws Exception {

        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();

        String managerId = (String)session.getAttribute("g_userId");

        // All six values come from the same source on a given request: either all from the request
        // or all from the session.
        String user_id, userName, dynamic_10, status, page, pageSize;

        // Sending pageSize at all, even as an empty value, counts as a new search. All six values,
        // including nulls for absent parameters, then overwrite the session copies.
        if (request.getParameter("pageSize") != null) {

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

        }else{

            page = (String)session.getAttribute("page");
            pageSize = (String)session.getAttribute("pageSize");

            user_id = (String)session.getAttribute("user_id");
            userName = (String)session.getAttribute("userName");
            dynamic_10 = (String)session.getAttribute("dynamic_10");
            status = (String)session.getAttribute("status");

            // With no stored pageSize there is no earlier search to repeat, so the input form is
            // shown instead of an empty result.
            if (pageSize == null)
                return (mapping.getInputForward());
        }

        int pageNum, pageCount, pageSizeNum;

        // Integer.valueOf throws NumberFormatException on null or non-numeric text. Both values
        // then fall back together to page 1 and size 50, so a bad pageSize also resets a valid
        // page number.
        try{
            pageNum = Integer.valueOf(page);
            pageSizeNum = Integer.valueOf(pageSize);
        }catch(NumberFormatException e) {
            pageNum = 1;
            pageSizeNum = 50;
        }

        // A size above 200 drops to 50, not to 200; for example, 500 becomes 50. A page below 1
        // becomes 1.
        if (pageNum < 1) pageNum = 1;
        if (pageSizeNum > 200) pageSizeNum = 50;
        pageCount = 0;

        DataMapping dm = new DataMapping();
        // iStatus stays -1 when status is null or empty; otherwise DataMapping maps the status
        // text to its key.
        int iStatus = -1;

        if (status != null && !status.equals("")) {
            iStatus = dm.getUserStatusEKey(status);
        }

        ManagersHome managersHome = null;
        try {
            managersHome = (ManagersHome)EjbTools.ejbLookup(
                    "java:copsap/Managers", "com.galdania.copsap.ejb.session.manager.ManagersHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Managers", e);
        }

        int resultCount = 0;
        ArrayList userList = new ArrayList();

        try{
            ManagerQuery managerQuery = new ManagerQuery();
            managerQuery.setUser_id(user_id);
            managerQuery.setUserName(userName);
            managerQuery.setDynamic_10(dynamic_10);
            managerQuery.setStatus(iStatus);

            Managers managers = managersHome.create();
            // The query object carries every criterion, including nulls for those not given, and
            // the page size and number are passed alongside it.
            ManagerResult managerResult = managers.getManagersByPage(managerQuery, pageSizeNum, pageNum);

            resultCount = managerResult.getResultCount();
            pageCount = managerResult.getPageCount();
            // pageNum is read back from the result, so the attributes and links below use the page
            // the bean returned rather than the one requested.
            pageNum = managerResult.getPageNum();

            // Each Manager becomes a HashMap keyed by field name. Every dynamic field goes through
            // convert, user_id is stored as is, and the numeric status is replaced by its text
            // from DataMapping.
            Iterator iter = managerResult.getResultSet().iterator();
            while(iter.hasNext()) {
                Manager manager = (Manager)iter.next();
                HashMap map = new HashMap();
                map.put("user_id", manager.getUser_id());
                map.put("dynamic_01", convert(manager.getDynamic_01()));
                map.put("dynamic_02", convert(manager.getDynamic_02()));
                map.put("dynamic_03", convert(manager.getDynamic_03()));
                map.put("dynamic_04", convert(manager.getDynamic_04()));
                map.put("dynamic_05", convert(manager.getDynamic_05()));
                map.put("dynamic_06", convert(manager.getDynamic_06()));
                map.put("dynamic_07", convert(manager.getDynamic_07()));
                map.put("dynamic_08", convert(manager.getDynamic_08()));
                map.put("dynamic_09", convert(manager.getDynamic_09()));
                map.put("dynamic_10", convert(manager.getDynamic_10()));
                map.put("dynamic_11", convert(manager.getDynamic_11()));
                map.put("dynamic_12", convert(manager.getDynamic_12()));
                map.put("dynamic_13", convert(manager.getDynamic_13()));
                map.put("dynamic_14", convert(manager.getDynamic_14()));
                map.put("dynamic_15", convert(manager.getDynamic_15()));
                map.put("dynamic_16", convert(manager.getDynamic_16()));
                map.put("dynamic_17", convert(manager.getDynamic_17()));
                map.put("dynamic_18", convert(manager.getDynamic_18()));
                map.put("dynamic_19", convert(manager.getDynamic_19()));
                map.put("dynamic_20", convert(manager.getDynamic_20()));
                map.put("userStatus", dm.getUserStatus(new Integer(manager.getUserStatus())));
                userList.add(map);
            }            
        } catch (ResultBigException e) {
            // A ResultBigException is shown as a form error on the input page. Any other failure
            // is wrapped in a ServletException.
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.recordtoobig"));
            // Report any errors we have discovered back to the original form
            saveErrors(request, errors);
            return (mapping.getInputForward());
        } catch (Exception e) {
            throw new ServletException(e.toString(), e);
        }

        request.setAttribute("USERS", userList);
        request.setAttribute("managerId", managerId);

        // The criteria are echoed back so the form can show them again; status is not among them.
        request.setAttribute("user_id", user_id);
        request.setAttribute("userName", userName);
        request.setAttribute("dynamic_10", dynamic_10);

        // Counts and page numbers are stored as strings.
        request.setAttribute ("resultCount", String.valueOf(resultCount));
        request.setAttribute ("pageCount", String.valueOf(pageCount));
        request.setAttribute ("page", String.valueOf(pageNum));
        request.setAttribute("pageSize", String.valueOf(pageSizeNum));

        // First and previous links appear only after page 1, and last and next links only before
        // pageCount. For example, page 3 of 5 gets fristPage 1, prevPage 2, endPage 5 and nextPage
        // 4, while a single page sets none of them.
        if (pageNum > 1) {
            request.setAttribute ("fristPage", "1");
            request.setAttribute ("prevPage", String.valueOf(pageNum-1));
        }

        if (pageNum < pageCount) {
            request.setAttribute ("endPage", String.valueOf(pageCount));
            request.setAttribute ("nextPage", String.valueOf(pageNum+1));
        }

        // Forward control to the specified success URI
        return (mapping.findForward("success"));
    }
    // 将获得的数据由GB转换为ISO
    private String convert(String data) {
        // Every dynamic field passes through StringTools.getGBtoISO before it is put into the row
        // map.
        return StringTools.getGBtoISO(data);
    }
}
