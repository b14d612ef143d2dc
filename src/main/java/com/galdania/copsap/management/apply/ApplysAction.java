/*
 * Serves a paged, filtered list of apply records to a Struts view. Filter and paging values come
 * from the request when it carries a pageSize parameter, and they are then saved in the session.
 * Otherwise the last saved values are restored from the session, so returning to the list repeats
 * the previous search. The values build an ApplyQuery, which a session bean from
 * EjbTools.ejbLookup runs for one page, and each returned Apply is flattened into a HashMap row.
 * The rows, the echoed filters and the page numbers for navigation are set as request attributes
 * before forwarding to success.
 */
package com.galdania.copsap.management.apply;

import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.session.apply.Apply;
import com.galdania.copsap.ejb.session.apply.ApplyQuery;
import com.galdania.copsap.ejb.session.apply.ApplyResult;
import com.galdania.copsap.ejb.session.apply.Applys;
import com.galdania.copsap.ejb.session.apply.ApplysHome;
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

public final class ApplysAction extends Action {
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();
        String adminName = (String) session.getAttribute("userName");
        String pageStr;
        String pageSizeStr;
        String user_id;
        String userName;
        String dynamic_10;
        String startDate;
        String endDate;
        // The presence of pageSize, not of page, decides whether this is a new search; a request
        // with page but no pageSize uses the session values instead.
        if (request.getParameter("pageSize") != null) {
            pageStr = request.getParameter("page");
            pageSizeStr = request.getParameter("pageSize");
            user_id = request.getParameter("user_id");
            userName = request.getParameter("userName");
            dynamic_10 = request.getParameter("dynamic_10");
            startDate = request.getParameter("startDate");
            endDate = request.getParameter("endDate");

            // Values are stored even when null, and a null value removes the attribute, so a new
            // search without some filter clears the value kept from the last one.
            session.setAttribute("page", pageStr);
            session.setAttribute("pageSize", pageSizeStr);
            session.setAttribute("user_id", user_id);
            session.setAttribute("userName", userName);
            session.setAttribute("dynamic_10", dynamic_10);
            session.setAttribute("startDate", startDate);
            session.setAttribute("endDate", endDate);
        } else {
            pageStr = (String) session.getAttribute("page");
            pageSizeStr = (String) session.getAttribute("pageSize");
            user_id = (String) session.getAttribute("user_id");
            userName = (String) session.getAttribute("userName");
            dynamic_10 = (String) session.getAttribute("dynamic_10");
            startDate = (String) session.getAttribute("startDate");
            endDate = (String) session.getAttribute("endDate");
            // Without a saved pageSize there is no earlier search to repeat, so control returns to
            // the input page.
            if (pageSizeStr == null) {
                return mapping.getInputForward();
            }
        }
        int page, pageSize;
        // Integer.valueOf throws NumberFormatException for null as well as for non-numeric text,
        // and one failure resets both values: page "abc" with pageSize "20" gives page 1 and
        // pageSize 50.
        try {
            page = Integer.valueOf(pageStr);
            pageSize = Integer.valueOf(pageSizeStr);
        } catch (NumberFormatException e) {
            page = 1;
            pageSize = 50;
        }
        if (page < 1)
            page = 1;
        // Only sizes above 200 are replaced, and they become the default 50 rather than 200; 300
        // becomes 50 while 200 is kept.
        if (pageSize > 200)
            pageSize = 50;
        int pageCount = 0;
        ApplysHome home = null;
        try {
            home = (ApplysHome) EjbTools.ejbLookup(
                    "java:copsap/Applys",
                    "com.galdania.copsap.ejb.session.apply.ApplysHome");
        } catch (Exception e) {
            throw new ServletException("Failed to lookup java:copsap/Applys", e);
        }
        int resultCount = 0;
        ArrayList list = new ArrayList();
        try {
            ApplyQuery query = new ApplyQuery();
            query.setUser_id(user_id);
            query.setUserName(userName);
            query.setDynamic_10(dynamic_10);
            query.setDate_start(startDate);
            query.setDate_end(endDate);

            Applys applys = home.create();
            // This call may throw ResultBigException, which is handled below as a form error
            // rather than a server failure.
            ApplyResult result = applys.getApplysByPage(query, pageSize, page);
            resultCount = result.getResultCount();
            pageCount = result.getPageCount();
            // The page number from the result replaces the requested one, and this value drives
            // the navigation attributes below.
            page = result.getPageNum();

            for (Iterator iter = result.getResultSet().iterator(); iter
                    .hasNext();) {
                Apply apply = (Apply) iter.next();
                // Each row maps fixed keys to the record's fields; every field except the
                // application number passes through convert.
                HashMap row = new HashMap();
                // 申请单编号
                row.put("applyNumber", apply.getApplication_number());
                // 申请人用户名
                row.put("user_id", convert(apply.getUser_id()));
                // 申请资源
                row.put("dynamic_01", convert(apply.getDynamic_01()));
                // 资源许可
                row.put("dynamic_02", convert(apply.getDynamic_02()));
                // 开始日期
                row.put("dynamic_03", convert(apply.getDynamic_03()));
                // 截止日期
                row.put("dynamic_04", convert(apply.getDynamic_04()));
                // 开始时间
                row.put("dynamic_05", convert(apply.getDynamic_05()));
                // 截止时间
                row.put("dynamic_06", convert(apply.getDynamic_06()));
                // 每日最早开始时间
                row.put("dynamic_07", convert(apply.getDynamic_07()));
                // 每日最晚截止时间
                row.put("dynamic_08", convert(apply.getDynamic_08()));
                // 申请类型
                row.put("dynamic_09", convert(apply.getDynamic_09()));
                // 申请人姓名
                row.put("dynamic_10", convert(apply.getDynamic_10()));
                // 审批组ID
                row.put("dynamic_11", convert(apply.getDynamic_11()));
                // 当前申请状态
                row.put("dynamic_12", convert(apply.getDynamic_12()));
                // 单位分区流程名称
                row.put("dynamic_13", convert(apply.getDynamic_13()));
                // 网段
                row.put("dynamic_14", convert(apply.getDynamic_14()));
                // 申请理由
                row.put("dynamic_15", convert(apply.getDynamic_15()));
                // B联审批里，管理员选择的预备人员列表
                row.put("dynamic_16", convert(apply.getDynamic_16()));
                // web访问记录保存时间
                row.put("dynamic_17", convert(apply.getDynamic_17()));
                // 最大并发数
                row.put("dynamic_18", convert(apply.getDynamic_18()));
                // 期限类型
                row.put("dynamic_19", convert(apply.getDynamic_19()));
                // 申请用户拉黑
                row.put("dynamic_20", convert(apply.getDynamic_20()));
                list.add(row);
            }
        } catch (ResultBigException e) {
            // Shows the errors.recordtoobig message on the input page instead of rendering a list.
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
                    "errors.recordtoobig"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        } catch (Exception e) {
            // Any other failure, including a remote or creation error from the bean, is rethrown
            // wrapped with its message.
            throw new ServletException(e.toString(), e);
        }
        request.setAttribute("APPLYS", list);
        request.setAttribute("user_id", user_id);
        request.setAttribute("userName", userName);
        request.setAttribute("dynamic_10", dynamic_10);
        request.setAttribute("startDate", startDate);
        request.setAttribute("endDate", endDate);
        // Counts and page numbers are set as strings, not as Integers.
        request.setAttribute("resultCount", String.valueOf(resultCount));
        request.setAttribute("pageCount", String.valueOf(pageCount));
        request.setAttribute("page", String.valueOf(page));
        request.setAttribute("pageSize", String.valueOf(pageSize));
        // Navigation links are set only where they lead somewhere: for page 3 of 5 all four are
        // set (fristPage 1, prevPage 2, endPage 5, nextPage 4), while for page 1 of 1 none are.
        if (page > 1) {
            request.setAttribute("fristPage", "1");
            request.setAttribute("prevPage", String.valueOf(page - 1));
        }
        if (page < pageCount) {
            request.setAttribute("endPage", String.valueOf(pageCount));
            request.setAttribute("nextPage", String.valueOf(page + 1));
        }

        return mapping.findForward("success");
    }

    /**
     * Every row value except the application number is passed through StringTools.getGBtoISO here.
     */
    private String convert(String str) {
        return StringTools.getGBtoISO(str);
    }
}
