/*
 * Runs a paged transaction search. It reads the filters from the form and the dynamic_10 request
 * parameter, clamps the page number and size, and maps the type label to a numeric key through
 * DataMapping. It then asks a Transactions session bean for one page. Each result row becomes a
 * map with the date formatted and the status and type turned into display values by DataMapping.
 * The filters are echoed back with the list and paging numbers so the view can build navigation
 * links. ResultBigException returns the user to the input page with "errors.recordtoobig"; other
 * failures become a ServletException.
 */
package com.galdania.copsap.management.transaction;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.common.ResultBigException;
import com.galdania.copsap.ejb.session.transaction.Transaction;
import com.galdania.copsap.ejb.session.transaction.TransactionQuery;
import com.galdania.copsap.ejb.session.transaction.TransactionResult;
import com.galdania.copsap.ejb.session.transaction.Transactions;
import com.galdania.copsap.ejb.session.transaction.TransactionsHome;
import com.galdania.copsap.util.DateTools;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class TransactionsAction
        extends Action {
    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws
            Exception {
        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();
        String adminName = (String)
                           session.getAttribute("transactionName"
                ); //get principal
        // The page and pageSize form properties must hold Integer values, or these casts fail.
        Integer intPage = (Integer)
                          PropertyUtils.getSimpleProperty(form, "page");
        Integer intPageSize = (Integer)
                              PropertyUtils.getSimpleProperty(form, "pageSize");
        String user_id = (String)
                         PropertyUtils.getSimpleProperty(form, "user_id");
        // Unlike the other filters, dynamic_10 comes straight from the request, so it is null
        // whenever the parameter is not sent.
        String dynamic_10 = request.getParameter("dynamic_10");
        String transaction_typeStr = (String)
                                     PropertyUtils.getSimpleProperty(form,
                "transaction_type");
        String startDate = (String)
                           PropertyUtils.getSimpleProperty(form, "startDate");
        String endDate = (String)
                         PropertyUtils.getSimpleProperty(form, "endDate");
        int page = 1;
        if (intPage == null) {
            page = 1;
        } else {
            page = intPage.intValue();
        }
        // Zero and negative pages are clamped to 1; for example, a requested page of -3 becomes 1.
        if (page < 1) {
            page = 1;
        }
        int pageSize = 50;
        if (intPageSize == null) {
            pageSize = 50;
        } else {
            pageSize = intPageSize.intValue();
            // An oversize value falls back to 50, not to 200: 500 becomes 50, while 200 is kept;
            // zero or negative sizes are not adjusted here and reach the bean as given.
            if (pageSize > 200) {
                pageSize = 50;
            }
        }
        DataMapping dataMapping = new DataMapping();
        // The int key goes into the query, while the original label in transaction_typeStr is what
        // gets echoed back to the page.
        int transaction_type = dataMapping.getTransactionTypeKey(
                transaction_typeStr);
        TransactionsHome home = null;
        try {
            home = (TransactionsHome)
                   EjbTools.ejbLookup("java:copsap/Transactions",
                                      "com.galdania.copsap.ejb.session.transaction.TransactionsHome");
        } catch (Exception e) {
            throw new ServletException(
                    "Failed to lookup java:copsap/Transactions", e);
        }
        int resultCount = -1;
        int pageCount = -1;
        ArrayList list = new ArrayList();
        try {
            TransactionQuery query = new TransactionQuery();
            query.setUser_id(user_id);
            query.setDynamic_10(dynamic_10);
            query.setTransaction_type(transaction_type);
            query.setDate_local_start(startDate);
            query.setDate_local_end(endDate);
            Transactions transactions = home.create();
            TransactionResult result =
                    transactions.getTransactionsByPage(query,
                    pageSize, page);
            resultCount = result.getResultCount();
            pageCount = result.getPageCount();
            // The page number reported by the result, not the one requested, drives the navigation
            // attributes set below.
            page = result.getPageNum();
            Iterator iter = result.getResultSet().iterator();
            while (iter.hasNext()) {
                Transaction transaction = (Transaction) iter.next();
                HashMap row = new HashMap();
                row.put("user_id", transaction.getUser_id());
                row.put("userCard", transaction.getUserCard());
                // Only the date goes through DateTools and only transaction_desc through
                // getGBtoISO; status and type are replaced by DataMapping lookups, and the other
                // fields are stored as returned.
                row.put("date_local",
                        DateTools.getDateStr(transaction.getDate_local()));
                row.put("ipaddress", transaction.getIpaddress());
                row.put("transaction_status",
                        dataMapping.getTransactionStatus(transaction.getTransaction_status()));
                row.put("transaction_type",
                        dataMapping.getTransactionType(transaction.getTransaction_type()));
                row.put("transaction_desc",
                        StringTools.getGBtoISO(transaction.getTransaction_desc()));
                list.add(row);
            }
        } catch (ResultBigException e) {
            // ResultBigException is caught before the general Exception, so this result is the
            // only search failure shown to the user as a form error.
            errors.add(
                    ActionErrors.GLOBAL_ERROR,
                    new ActionError(
                    "errors.recordtoobig"));
            saveErrors(request, errors);
            return mapping.getInputForward();
        } catch (Exception e) {
            throw new
                    ServletException(e.toString(), e);
        }
        //查询条件保存到本页，以便传入翻页
        request.setAttribute("user_id", user_id);
        request.setAttribute("dynamic_10", dynamic_10);
        // The label, not the int key, is echoed, so the next page request maps it through
        // DataMapping again.
        request.setAttribute("transaction_type", transaction_typeStr);
        request.setAttribute("startDate", startDate);
        request.setAttribute("endDate", endDate);
        //查询结果
        request.setAttribute("TRANSACTIONS", list);
        //分页信息
        request.setAttribute("recordCount", new Integer(resultCount));
        request.setAttribute("pageCount", new Integer(pageCount));
        request.setAttribute("page", new Integer(page));
        request.setAttribute("pageSize", new Integer(pageSize));
        // Example: on page 3 of 5 this sets fristPage 1 and prevPage 2, and the next block sets
        // endPage 5 and nextPage 4; on page 1 of 1 neither block sets anything. The view must read
        // these exact attribute names.
        if (page > 1) {
            request.setAttribute("fristPage", new Integer(1));
            request.setAttribute("prevPage", new Integer(page - 1));
        }
        if (page < pageCount) {
            request.setAttribute("endPage", new Integer(pageCount));
            request.setAttribute("nextPage", new Integer(page + 1));
        }
        return mapping.findForward("success");
    }
}
