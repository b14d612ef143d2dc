<html>
<head><title>角色权限</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>角色权限</h2>
<html:errors/>
<form method="post" action="/roleAcls.do">
应用系统 <select name="app_id">
<logic:iterate id="app" name="APPLICATIONIDS"><option value="<bean:write name="app" property="app_id"/>" <logic:equal name="app" property="app_id" value="${app_id}">selected</logic:equal>><bean:write name="app" property="app_id"/> <bean:write name="app" property="app_name"/></option></logic:iterate>
</select>
角色 <select name="role_id"><option></option>
<logic:iterate id="row" name="ROLEIDS"><option value="<bean:write name="row" property="role_id"/>" <logic:equal name="row" property="role_id" value="${role_id}">selected</logic:equal>><bean:write name="row" property="role_id"/> <bean:write name="row" property="role_name" ignore="true"/></option></logic:iterate>
</select>
<input type="submit" value="查询">
</form>
<logic:present name="ROLEACLS">
<table border="1">
<tr><th>角色</th><th>资源</th><th>操作</th><th>权限</th><th>时间限制</th><th>日期限制</th><th></th></tr>
<logic:iterate id="row" name="ROLEACLS">
<tr>
<td><bean:write name="row" property="role_id"/></td>
<td><bean:write name="row" property="res_id"/></td>
<td><a href="/roleAclGet.do?role_id=<bean:write name="row" property="role_id"/>&app_id=<bean:write name="row" property="app_id"/>&res_id=<bean:write name="row" property="res_id"/>&oper_id=<bean:write name="row" property="oper_id"/>"><bean:write name="row" property="oper_id"/></a></td>
<td><bean:write name="row" property="permission"/></td>
<td><bean:write name="row" property="time_restrict" ignore="true"/></td>
<td><bean:write name="row" property="date_restrict" ignore="true"/></td>
<td><form method="post" action="/roleAclDel.do">
<input type="hidden" name="role_id" value="<bean:write name="row" property="role_id"/>">
<input type="hidden" name="app_id" value="<bean:write name="row" property="app_id"/>">
<input type="hidden" name="res_id" value="<bean:write name="row" property="res_id"/>">
<input type="hidden" name="oper_id" value="<bean:write name="row" property="oper_id"/>">
<input type="submit" value="删除"></form></td>
</tr>
</logic:iterate>
</table>
</logic:present>
<p><a href="/roleAclGetKeyId.do">添加角色权限</a> <a href="/roleAclGetAppId.do">选择应用系统</a></p>
</body>
</html>
