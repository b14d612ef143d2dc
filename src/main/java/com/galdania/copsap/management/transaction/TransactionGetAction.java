/*
 * Prepares the transaction query page: it puts the transaction type items from a new DataMapping
 * into the request as TRANSACTIONTYPES and forwards to "success" without reading any request or
 * form values.
 */
package com.galdania.copsap.management.transaction;

import com.galdania.copsap.common.DataMapping;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class TransactionGetAction
        extends Action {

    public ActionForward execute(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws Exception {
        ActionErrors errors = new ActionErrors();
        HttpSession session = request.getSession();
        String transactionName = (String)
                                 session.getAttribute("transactionName");
        // The same DataMapping class maps the chosen type label back to a numeric key in
        // TransactionsAction.
        DataMapping dataMapping = new DataMapping();
        request.setAttribute("TRANSACTIONTYPES",
                             dataMapping.getTransactionTypeItems());
        return mapping.findForward("success");
    }
}
