<html>
<head><title>角色</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>角色</h2>
<html:errors/>
<form method="post" action="/roles.do">
应用系统 <select name="app_id">
<logic:iterate id="app" name="APPLICATIONIDS"><option value="<bean:write name="app" property="app_id"/>" <logic:equal name="app" property="app_id" value="${app_id}">selected</logic:equal>><bean:write name="app" property="app_id"/> <bean:write name="app" property="app_name"/></option></logic:iterate>
</select>
<input type="submit" value="查询">
</form>
<table border="1">
<tr><th>角色ID</th><th>角色名称</th><th>上级角色</th><th>互斥角色</th><th>最大用户数</th><th></th></tr>
<logic:iterate id="row" name="ROLES">
<tr>
<td><a href="/roleGet.do?role_id=<bean:write name="row" property="role_id"/>&app_id=<bean:write name="row" property="app_id"/>"><bean:write name="row" property="role_id"/></a></td>
<td><bean:write name="row" property="role_name" ignore="true"/></td>
<td><bean:write name="row" property="up_roleid" ignore="true"/></td>
<td><bean:write name="row" property="exclude_roleid" ignore="true"/></td>
<td><bean:write name="row" property="maxusernum" ignore="true"/></td>
<td><form method="post" action="/roleDel.do">
<input type="hidden" name="role_id" value="<bean:write name="row" property="role_id"/>">
<input type="hidden" name="app_id" value="<bean:write name="row" property="app_id"/>">
<input type="submit" value="删除"></form></td>
</tr>
</logic:iterate>
</table>
<p><a href="/roleGetRoleId.do">添加角色</a> <a href="/roleGetAppId.do">选择应用系统</a></p>
</body>
</html>
