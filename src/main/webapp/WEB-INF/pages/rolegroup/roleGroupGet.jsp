<% java.util.Collection groupRoles = (java.util.Collection) request.getAttribute("GROUPROLES"); %>
<html>
<head><title>修改角色组</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/roleGroups.do">角色组</a></p>
<h2>修改角色组</h2>
<html:errors/>
<form method="post" action="/roleGroupAmd.do">
<input type="hidden" name="role_gid" value="<bean:write name="role_gid"/>">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色组ID</td><td><bean:write name="role_gid"/></td></tr>
<tr><td>角色组名称</td><td><input type="text" name="role_gname" value="<bean:write name="role_gname" ignore="true"/>"></td></tr>
<tr><td>角色</td><td>
<logic:iterate id="row" name="ROLEIDS"><input type="checkbox" name="groupRoles" value="<bean:write name="row" property="role_id"/>" <%= groupRoles.contains(((java.util.Map) row).get("role_id")) ? "checked" : "" %>><bean:write name="row" property="role_id"/> <bean:write name="row" property="role_name" ignore="true"/><br>
</logic:iterate></td></tr>
</table>
<input type="submit" value="修改">
</form>
<form method="post" action="/roleGroupDel.do">
<input type="hidden" name="role_gid" value="<bean:write name="role_gid"/>">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="submit" value="删除">
</form>
</body>
</html>
