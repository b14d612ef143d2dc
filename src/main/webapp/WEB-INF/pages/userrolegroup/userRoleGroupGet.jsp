<html>
<head><title>修改用户角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/userRoleGroups.do">用户角色组</a></p>
<h2>修改用户角色组</h2>
<html:errors/>
<form method="post" action="/userRoleGroupAmd.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>用户</td><td><a href="/userRoleGroupsUser.do?user_id=<bean:write name="user_id"/>"><bean:write name="user_id"/></a></td></tr>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色组</td><td><select name="role_gid">
<option selected><bean:write name="role_gid" ignore="true"/></option>
<logic:iterate id="rg" name="ROLEGROUPIDS"><option value="<bean:write name="rg" property="role_gid"/>"><bean:write name="rg" property="role_gid"/> <bean:write name="rg" property="role_gname" ignore="true"/></option></logic:iterate>
</select></td></tr>
<tr><td>应用系统帐户</td><td><input type="text" name="app_user_id" value="<bean:write name="app_user_id" ignore="true"/>"></td></tr>
<tr><td>应用系统口令</td><td><input type="text" name="app_user_pwd" value="<bean:write name="app_user_pwd" ignore="true"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
</body>
</html>
