<html>
<head><title>用户的角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/userRoleGroups.do">用户角色组</a></p>
<h2>用户 <bean:write name="user_id"/> 的角色组</h2>
<html:errors/>
<table border="1">
<tr><th>应用系统</th><th>角色组</th><th>应用系统帐户</th></tr>
<logic:iterate id="row" name="USERROLEGROUPS">
<tr>
<td><bean:write name="row" property="app_id"/></td>
<td><a href="/userRoleGroupGet.do?user_id=<bean:write name="row" property="user_id"/>&app_id=<bean:write name="row" property="app_id"/>"><bean:write name="row" property="role_gid"/></a></td>
<td><bean:write name="row" property="app_user_id" ignore="true"/></td>
</tr>
</logic:iterate>
</table>
<p><a href="/userRoleGroupGetAppId.do?user_id=<bean:write name="user_id"/>">添加用户角色组</a></p>
</body>
</html>
