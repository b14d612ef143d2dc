/*
 * Emails account details to each selected user and marks the ones successfully mailed as
 * dispensed. It needs a non-empty "smtpServer" and at least one "user_id". It walks the bean's key
 * list and info list side by side and builds each body in text. Each mail is sent from the owner's
 * address to the user's dynamic_09 field. Sent users go to dispenseUsers in one call, and failed
 * ones are listed under "DISPENSEINFOS"; the success and failure counts are set as request
 * attributes.
 */
package com.galdania.copsap.management.dispense;

import com.galdania.copsap.common.DataMapping;
import com.galdania.copsap.ejb.session.dispense.Dispense;
import com.galdania.copsap.ejb.session.dispense.DispenseInfo;
import com.galdania.copsap.ejb.session.dispense.Dispenses;
import com.galdania.copsap.ejb.session.dispense.DispensesHome;
import com.galdania.copsap.util.EjbTools;
import com.galdania.copsap.util.SendMail;
import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class MailDispensesAction extends Action {

    public ActionForward execute(ActionMapping mapping,ActionForm form,
                                 HttpServletRequest request,HttpServletResponse response)
    throws Exception {

        ActionErrors errors = new ActionErrors();
        request.getSession();

        String user_id[] = request.getParameterValues("user_id");
        String smtpServer = request.getParameter("smtpServer");

        // The SMTP server is checked first, so when both inputs are missing only the SMTP error is
        // shown.
        if(smtpServer == null || smtpServer.equals("")){
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.dispense.smtp"));
            saveErrors(request, errors);
            return (mapping.getInputForward());
        }

        if(user_id == null){ //自定义错误消息
            errors.add(ActionErrors.GLOBAL_ERROR, new ActionError("error.dispense"));
            saveErrors(request, errors);            
            return mapping.getInputForward();
        }
          
        DispensesHome dispensesHome = null;

        try{
          dispensesHome = (DispensesHome) EjbTools.ejbLookup("java:copsap/Dispenses","com.galdania.copsap.ejb.session.dispense.DispensesHome");
        }catch(Exception e){
          throw new ServletException("Failed to lookup java:copsap/Dispenses",e);
        }

        Dispenses dispenses;

        String mailBody;
        DispenseInfo dispenseInfo;
        Dispense dispense;

        DataMapping dataMapping = new DataMapping();

        SendMail sendMail;

        HashMap          hashMap;
        ArrayList        arrayList = new ArrayList();

        sendMail = new SendMail();

        Iterator iter,userIter;

        int success = 0;
        int unSuccess = 0;
        
        try{
          dispenses = dispensesHome.create();

          //取得系统owner的email地址
          String ownerEmail = dispenses.getOwnerEmailAddress();
          String activateUrl = dispenses.getActivateURL();

          // Keys and user info are fetched as two separate lists for the same ids and must be
          // consumed together.
          iter = dispenses.getUsersKey(user_id).iterator();
          userIter = dispenses.getUsersInfo(user_id).iterator();

          ArrayList userList = new ArrayList();

          // The loop ends at the shorter list. A pair whose user ids differ is skipped and counted
          // in neither total, and both iterators have already advanced, so the two lists need to
          // come back in the same order.
          while(iter.hasNext()&&userIter.hasNext()){
              dispenseInfo = (DispenseInfo)iter.next();
              dispense = (Dispense)userIter.next();

 	      //判断两个对象是否属于一个用户
 	      if(!dispense.getUser_id().equals(dispenseInfo.getUser_id()))
                   continue;

              //生成邮件正文
              mailBody = "";

              mailBody += dispense.getDynamic_01() +
                          "：\n　　你好！\n　　你在CopSap里申请的帐户已经注册成功。注册的帐户信息如下：\n\n";

              mailBody += "用户ID ：" + dispenseInfo.getUser_id() + "\n";
              // The auth type's display name comes from DataMapping and goes through getISOtoGB.
              // The finished body is later passed through convert before sending.
              mailBody += "认证类型：" + StringTools.getISOtoGB(dataMapping.getUserAuthType(
                                      new Integer(dispenseInfo.getAuth_type())
                                                                         )
                                                              ) + "\n";
              // Auth type 1 mails an initial password. Any other type mails an activation key plus
              // the activation URL read from the bean.
              if(dispenseInfo.getAuth_type() == 1){
                  mailBody += "初始密码：" + dispenseInfo.getKey() + "\n" + "\n";
                  mailBody += "　　请你及时登录并修改密码。";
              }else{
                  mailBody += "激活口令：" + dispenseInfo.getKey() + "\n" + "\n";
                  mailBody += "　　请你到 " + activateUrl + " 里激活帐户。";
              }

              mailBody += "\n\n有什么问题请与 " + ownerEmail + " 联系。";

              //发送邮件
              if(sendMail.sendMail(smtpServer,ownerEmail,dispense.getDynamic_09(),"CopSap帐户信息",
                 convert(mailBody))  == true ){
                 // Only users whose mail was sent are collected for the status update; failures
                 // keep their id and address for the report.
                 success += 1;
                 userList.add(dispenseInfo.getUser_id());
              }else{
                 hashMap = new HashMap();

                 hashMap.put("user_id",dispenseInfo.getUser_id());
                 hashMap.put("email",dispense.getDynamic_09());

                 arrayList.add(hashMap);

                 unSuccess += 1;
                 
              }
          }

          // dispenseUsers is called only when at least one mail went out. The list is copied into
          // the String array that call takes.
          if(userList.size() > 0){
              //更新用户状态
              String userIds[] = new String[userList.size()];

              for(int i=0;i< userList.size();i++){
                  userIds[i] = (String)userList.get(i);
              }
              dispenses.dispenseUsers(userIds);
          }
          

          
        }
        catch(Exception e){
            // Any failure, including one in dispenseUsers after the mails were already sent, ends
            // here, and no counts reach the view.
            throw new ServletException(e);
        }

        // The failure list is published only when there is at least one failure.
        if(unSuccess > 0){
           request.setAttribute("DISPENSEINFOS",arrayList);
        }

        request.setAttribute("success",new Integer(success));
        request.setAttribute("unSuccess",new Integer(unSuccess));
        return (mapping.findForward("success"));
    }

    private String convert(String str){
        return StringTools.getGBtoISO(str);
    }
}
