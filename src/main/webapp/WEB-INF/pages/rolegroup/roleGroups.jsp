<html>
<head><title>角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>角色组</h2>
<html:errors/>
<form method="post" action="/roleGroups.do">
应用系统 <select name="app_id">
<option value="*" <logic:equal name="app_id" value="*">selected</logic:equal>>全部</option>
<logic:iterate id="app" name="APPLICATIONIDS"><option value="<bean:write name="app" property="app_id"/>" <logic:equal name="app" property="app_id" value="${app_id}">selected</logic:equal>><bean:write name="app" property="app_id"/> <bean:write name="app" property="app_name"/></option></logic:iterate>
</select>
<input type="submit" value="查询">
</form>
<table border="1">
<tr><th>角色组ID</th><th>角色组名称</th><th>应用系统</th><th>角色</th><th></th></tr>
<logic:iterate id="row" name="ROLEGROUPS">
<tr>
<td><a href="/roleGroupGet.do?role_gid=<bean:write name="row" property="role_gid"/>&app_id=<bean:write name="row" property="app_id"/>"><bean:write name="row" property="role_gid"/></a></td>
<td><bean:write name="row" property="role_gname" ignore="true"/></td>
<td><bean:write name="row" property="app_id"/></td>
<td><bean:write name="row" property="groupRoles"/></td>
<td><form method="post" action="/roleGroupDel.do">
<input type="hidden" name="role_gid" value="<bean:write name="row" property="role_gid"/>">
<input type="hidden" name="app_id" value="<bean:write name="row" property="app_id"/>">
<input type="submit" value="删除"></form></td>
</tr>
</logic:iterate>
</table>
<p><a href="/roleGroupGetRoleId.do">添加角色组</a></p>
</body>
</html>
