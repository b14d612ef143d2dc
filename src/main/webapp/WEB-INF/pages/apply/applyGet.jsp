<html>
<head><title>审核注册申请</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/applys.do">注册申请</a></p>
<h2>审核注册申请</h2>
<html:errors/>
<logic:present name="user_id" scope="request">
<form method="post" action="/applyAmd.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<table>
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<%@ include file="/dynamic/formUserHtmlAmd.jsp" %>
<tr><td>认证方式</td><td><select name="auth_type">
<logic:notEmpty name="auth_type"><option selected><bean:write name="auth_type"/></option></logic:notEmpty>
<logic:iterate id="item" name="AUTHTYPEITEMS"><option><bean:write name="item"/></option></logic:iterate>
</select></td></tr>
<tr><td>机器绑定方式</td><td>
<logic:iterate id="item" name="userMAuthTypeItems" type="java.lang.String">
<input type="checkbox" name="mAuth_type" value="<bean:write name="item"/>"<%= ((java.util.List) request.getAttribute("userMAuthType")).contains(item) ? " checked" : "" %>><bean:write name="item"/>
</logic:iterate>
</td></tr>
</table>
<input type="submit" value="通过">
</form>
<p><a href="/applyGetRejectionCode.do?user_id=<bean:write name="user_id"/>">拒绝</a></p>
</logic:present>
</body>
</html>
