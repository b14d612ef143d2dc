<html>
<head><title>添加用户角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/userRoleGroups.do">用户角色组</a></p>
<h2>添加用户角色组</h2>
<html:errors/>
<form method="post" action="/userRoleGroupAdd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>用户</td><td><input type="text" name="user_id" value="<bean:write name="user_id" ignore="true"/>"></td></tr>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色组</td><td><select name="role_gid">
<logic:iterate id="rg" name="ROLEGROUPIDS"><option value="<bean:write name="rg" property="role_gid"/>"><bean:write name="rg" property="role_gid"/> <bean:write name="rg" property="role_gname" ignore="true"/></option></logic:iterate>
</select></td></tr>
<tr><td>应用系统帐户</td><td><input type="text" name="app_user_id"></td></tr>
<tr><td>应用系统口令</td><td><input type="text" name="app_user_pwd"></td></tr>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
