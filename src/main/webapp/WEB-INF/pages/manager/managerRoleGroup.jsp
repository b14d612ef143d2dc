<html>
<head><title>管理员角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerUsers.do">管理员</a></p>
<h2>管理员角色组</h2>
<html:errors/>
<form method="post" action="/managerRoleGroupAmd.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<table>
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<tr><td>应用系统</td><td>COPSAP</td></tr>
<tr><td>角色组</td><td><select name="role_gid">
<option selected><bean:write name="role_gid"/></option>
<logic:iterate id="rg" name="ROLEGROUPIDS"><option value="<bean:write name="rg" property="role_gid"/>"><bean:write name="rg" property="role_gid"/> <bean:write name="rg" property="role_gname" ignore="true"/></option></logic:iterate>
</select></td></tr>
</table>
<input type="submit" value="设置">
</form>
</body>
</html>
