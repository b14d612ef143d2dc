<html>
<head><title>添加用户角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/userRoleGroups.do">用户角色组</a></p>
<h2>添加用户角色组：选择应用系统</h2>
<html:errors/>
<form method="post" action="/userRoleGroupGetRoleId.do">
<table>
<tr><td>用户</td><td><input type="text" name="user_id" value="<bean:write name="user_id" ignore="true"/>"></td></tr>
<tr><td>应用系统</td><td><select name="app_id">
<logic:iterate id="app" name="APPLICATIONIDS"><option value="<bean:write name="app" property="app_id"/>"><bean:write name="app" property="app_id"/> <bean:write name="app" property="app_name"/></option></logic:iterate>
</select></td></tr>
</table>
<input type="submit" value="下一步">
</form>
</body>
</html>
