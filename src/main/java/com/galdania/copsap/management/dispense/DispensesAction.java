/*
 * Runs a paged query over dispense records, filtered by user id, user name, dynamic_10 and a date
 * range. When "pageSize" is in the request, the filters and paging come from parameters and are
 * saved in the session. Otherwise they are taken from the session, which repeats the last search,
 * and with neither source the action returns to the input form. Each result becomes a map of
 * converted fields under "DISPENSES", along with the filters and the navigation numbers. A
 * ResultBigException returns to the form with "errors.recordtoobig"; other failures become
 * ServletExceptions.
 */
package com.galdania.copsap.management.dispense;

import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.session.dispense.Dispense;
import com.galdania.copsap.ejb.session.dispense.DispenseQuery;
import com.galdania.copsap.ejb.session.dispense.DispenseResult;
import com.galdania.copsap.ejb.session.dispense.Dispenses;
import com.galdania.copsap.ejb.session.dispense.DispensesHome;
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

public final class DispensesAction extends Action {

    public ActionForward execute(ActionMapping mapping,ActionForm form,
                                 HttpServletRequest request,HttpServletResponse response)
    throws Exception {

        ActionErrors errors = new ActionErrors();
        HttpSession  session = request.getSession();

        int    page;
        int    pageSize;
        String page_s;
        String pageSize_s;
        String user_id = "";
        String userName = "";
        String dynamic_10 = "";
        String startDate = "";
        String endDate = "";
        int    resultCount = 0;
        int    pageCount = 0;

        // The presence of "pageSize" alone picks the source. The other parameters may still be
        // null, and setting a session attribute to null removes it.
        if(request.getParameter("pageSize") != null ){
           page_s = request.getParameter("page");
           pageSize_s = request.getParameter("pageSize");
           user_id  = request.getParameter("user_id");
           userName = request.getParameter("userName");
           dynamic_10 = request.getParameter("dynamic_10");
           startDate = request.getParameter("startDate");
           endDate   = request.getParameter("endDate");

           session.setAttribute("page",page_s);
           session.setAttribute("pageSize",pageSize_s);
           session.setAttribute("user_id",user_id);
           session.setAttribute("userName",userName);
           session.setAttribute("dynamic_10",dynamic_10);
           session.setAttribute("startDate",startDate);
           session.setAttribute("endDate",endDate);
            

        }
        else{
           page_s = (String)session.getAttribute("page");
           pageSize_s = (String)session.getAttribute("pageSize");
           user_id  = (String)session.getAttribute("user_id");
           userName = (String)session.getAttribute("userName");
           dynamic_10 = (String)session.getAttribute("dynamic_10");
           startDate = (String)session.getAttribute("startDate");
           endDate   = (String)session.getAttribute("endDate");

           // Only pageSize is required from the session. A null page makes Integer.valueOf throw
           // NumberFormatException, which the catch below turns into the defaults.
           if( pageSize_s == null ){
               return mapping.getInputForward();
           }
        }

        try {
              page = Integer.valueOf(page_s).intValue();
              pageSize = Integer.valueOf(pageSize_s).intValue();
        }
        catch (NumberFormatException e) {
              // Both values are reset together. For example, page "3" with pageSize "abc" ends as
              // page 1, size 50, because the catch overwrites the page that had already been
              // parsed.
              page = 1;
              pageSize = 50;
        }

        // Zero or negative page numbers become 1.
        if(page < 1) page =1;

        // Sizes above 200 drop to 50, not to 200, so 500 becomes 50. Zero or negative sizes pass
        // through unchanged.
        if(pageSize > 200)
         pageSize = 50;
          

        DispensesHome dispensesHome = null;

        try{
          dispensesHome = (DispensesHome) EjbTools.ejbLookup("java:copsap/Dispenses","com.galdania.copsap.ejb.session.dispense.DispensesHome");
        }catch(Exception e){
          throw new ServletException("Failed to lookup java:copsap/Dispenses",e);
        }

        Dispenses        dispenses;
        HashMap          hashMap;
        ArrayList        arrayList = new ArrayList();
        DispenseResult   result;

        try{

          DispenseQuery query = new DispenseQuery();

          query.setUser_id(user_id);
          query.setUserName(userName);
          query.setDynamic_10(dynamic_10);
          query.setDate_start(startDate);
          query.setDate_end(endDate);

          dispenses = dispensesHome.create();

          // The page is then replaced by the number the result reports, so the navigation below
          // follows the result rather than the request.
          result    =  dispenses.getUsersByPage(query, pageSize, page);

          resultCount = result.getResultCount();
          pageCount   = result.getPageCount();
          page        = result.getPageNum();

          Iterator iter = result.getResultSet().iterator();

          Dispense dispense;

          while(iter.hasNext()){
                      dispense = (Dispense)iter.next();

                      hashMap = new HashMap();

                      // Every displayed field passes through convert, the same
                      // StringTools.getGBtoISO conversion applied to text elsewhere in these
                      // actions.
                      hashMap.put("user_id",convert(dispense.getUser_id()));
                      hashMap.put("dynamic_01",convert(dispense.getDynamic_01()));
                      hashMap.put("dynamic_02",convert(dispense.getDynamic_02()));
                      hashMap.put("dynamic_03",convert(dispense.getDynamic_03()));
                      hashMap.put("dynamic_04",convert(dispense.getDynamic_04()));
                      hashMap.put("dynamic_05",convert(dispense.getDynamic_05()));
                      hashMap.put("dynamic_06",convert(dispense.getDynamic_06()));
                      hashMap.put("dynamic_07",convert(dispense.getDynamic_07()));
                      hashMap.put("dynamic_08",convert(dispense.getDynamic_08()));
                      hashMap.put("dynamic_09",convert(dispense.getDynamic_09()));
                      hashMap.put("dynamic_10",convert(dispense.getDynamic_10()));
                      hashMap.put("dynamic_11",convert(dispense.getDynamic_11()));
                      hashMap.put("dynamic_12",convert(dispense.getDynamic_12()));
                      hashMap.put("dynamic_13",convert(dispense.getDynamic_13()));
                      hashMap.put("dynamic_14",convert(dispense.getDynamic_14()));
                      hashMap.put("dynamic_15",convert(dispense.getDynamic_15()));
                      hashMap.put("dynamic_16",convert(dispense.getDynamic_16()));
                      hashMap.put("dynamic_17",convert(dispense.getDynamic_17()));
                      hashMap.put("dynamic_18",convert(dispense.getDynamic_18()));
                      hashMap.put("dynamic_19",convert(dispense.getDynamic_19()));
                      hashMap.put("dynamic_20",convert(dispense.getDynamic_20()));

                      arrayList.add(hashMap);
          }
        }
        catch(ResultBigException e){

            // Report the error to the original form

            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("errors.recordtoobig"));
            saveErrors(request, errors);
            return (mapping.getInputForward());            

        }
        catch(Exception e){
            throw new ServletException(e.toString(),e);
        }

        // The filters are echoed back so the form can show the search that produced this page.
        request.setAttribute("DISPENSES",arrayList);
        request.setAttribute("user_id",user_id);
        request.setAttribute("userName",userName);
        request.setAttribute("dynamic_10",dynamic_10);
        request.setAttribute("startDate",startDate);
        request.setAttribute("endDate",endDate);
        request.setAttribute("resultCount",String.valueOf(resultCount));
        request.setAttribute("pageCount",String.valueOf(pageCount));
        request.setAttribute("page",String.valueOf(page));
        request.setAttribute("pageSize",String.valueOf(pageSize));

        // Navigation keys are set only when they apply, and the view tests their presence. On page
        // 3 of 5, fristPage=1, prevPage=2, endPage=5 and nextPage=4 are all set; on page 1 of 1,
        // none are.
        if(page>1){
           request.setAttribute("fristPage","1");
           request.setAttribute("prevPage",String.valueOf(page-1));
        }

        if(page<pageCount){
           request.setAttribute("endPage",String.valueOf(pageCount));
           request.setAttribute("nextPage",String.valueOf(page+1));
        }

            // Return a success indicator
        return (mapping.findForward("success"));
    }

    /**
     * Single place for the output text conversion used by every field in the result maps.
     */
    private String convert(String str){
        return StringTools.getGBtoISO(str);
    }
}
