<html>
<head><title>用户角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>用户角色组</h2>
<html:errors/>
<form method="post" action="/userRoleGroups.do">
应用系统 <select name="app_id">
<logic:notEqual name="app_id" value="*"><option selected><bean:write name="app_id"/></option></logic:notEqual>
<option value="">全部</option>
<logic:iterate id="app" name="APPLICATIONIDS"><option value="<bean:write name="app" property="app_id"/>"><bean:write name="app" property="app_id"/> <bean:write name="app" property="app_name"/></option></logic:iterate>
</select>
<input type="submit" value="查询">
</form>
<table border="1">
<tr><th>用户</th><th>应用系统</th><th>角色组</th><th>应用系统帐户</th><th></th></tr>
<logic:iterate id="row" name="USERROLEGROUPS">
<tr>
<td><a href="/userRoleGroupsUser.do?user_id=<bean:write name="row" property="user_id"/>"><bean:write name="row" property="user_id"/></a></td>
<td><bean:write name="row" property="app_id"/></td>
<td><a href="/userRoleGroupGet.do?user_id=<bean:write name="row" property="user_id"/>&app_id=<bean:write name="row" property="app_id"/>"><bean:write name="row" property="role_gid"/></a></td>
<td><bean:write name="row" property="app_user_id" ignore="true"/></td>
<td><form method="post" action="/userRoleGroupDel.do">
<input type="hidden" name="user_id" value="<bean:write name="row" property="user_id"/>">
<input type="hidden" name="app_id" value="<bean:write name="row" property="app_id"/>">
<input type="submit" value="删除"></form></td>
</tr>
</logic:iterate>
</table>
<p><a href="/userRoleGroupGetAppId.do">添加用户角色组</a></p>
</body>
</html>
