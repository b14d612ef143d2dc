<html>
<head><title>添加角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/roleGroups.do">角色组</a></p>
<h2>添加角色组</h2>
<html:errors/>
<logic:equal name="app_id" value="*"><p>请先在角色组列表中选择一个应用系统。</p></logic:equal>
<logic:notEqual name="app_id" value="*">
<form method="post" action="/roleGroupAdd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色组ID</td><td><input type="text" name="role_gid"></td></tr>
<tr><td>角色组名称</td><td><input type="text" name="role_gname"></td></tr>
<tr><td>角色</td><td>
<logic:iterate id="row" name="ROLEIDS"><input type="checkbox" name="groupRoles" value="<bean:write name="row" property="role_id"/>"><bean:write name="row" property="role_id"/> <bean:write name="row" property="role_name" ignore="true"/><br>
</logic:iterate></td></tr>
</table>
<input type="submit" value="添加">
</form>
</logic:notEqual>
</body>
</html>
