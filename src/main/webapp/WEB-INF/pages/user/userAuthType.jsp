<html>
<head><title>用户认证方式</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/users.do">用户</a></p>
<h2>用户认证方式</h2>
<html:errors/>
<table border="1">
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<tr><td>认证方式</td><td><bean:write name="userAuthType"/></td></tr>
<tr><td>机器绑定方式</td><td><logic:iterate id="item" name="userMAuthType"><bean:write name="item"/> </logic:iterate></td></tr>
</table>
<form method="post" action="/userSetUserAuthType.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<table>
<tr><td>认证方式</td><td><select name="userAuthType">
<option selected><bean:write name="userAuthType"/></option>
<logic:iterate id="item" name="userAuthTypeItems"><option><bean:write name="item"/></option></logic:iterate>
</select></td></tr>
<tr><td>机器绑定方式</td><td><logic:iterate id="item" name="userMAuthTypeItems" type="java.lang.String">
<input type="checkbox" name="userMAuthType" value="<bean:write name="item"/>"<%= ((java.util.List) request.getAttribute("userMAuthType")).contains(item) ? " checked" : "" %>><bean:write name="item"/>
</logic:iterate></td></tr>
</table>
<input type="submit" value="设置">
</form>
</body>
</html>
