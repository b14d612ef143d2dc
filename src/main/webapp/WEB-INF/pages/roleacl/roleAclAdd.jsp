<html>
<head><title>添加角色权限</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/roleAcls.do">角色权限</a></p>
<h2>添加角色权限</h2>
<html:errors/>
<form method="post" action="/roleAclAdd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色</td><td><select name="role_id">
<logic:iterate id="row" name="ROLEIDS"><option value="<bean:write name="row" property="role_id"/>" <logic:equal name="row" property="role_id" value="${role_id}">selected</logic:equal>><bean:write name="row" property="role_id"/> <bean:write name="row" property="role_name" ignore="true"/></option></logic:iterate>
</select></td></tr>
<tr><td>资源</td><td><select name="res_id" onchange="this.form.action='/roleAclGetKeyId.do';this.form.submit()"><option></option>
<logic:iterate id="row" name="RESOURCEIDS"><option value="<bean:write name="row" property="res_id"/>" <logic:equal name="row" property="res_id" value="${res_id}">selected</logic:equal>><bean:write name="row" property="res_id"/> <bean:write name="row" property="res_name" ignore="true"/></option></logic:iterate>
</select></td></tr>
<tr><td>操作</td><td><select name="oper_id">
<logic:iterate id="row" name="OPERATIONIDS"><option value="<bean:write name="row" property="oper_id"/>"><bean:write name="row" property="oper_id"/> <bean:write name="row" property="oper_name" ignore="true"/></option></logic:iterate>
</select></td></tr>
<tr><td>权限</td><td><select name="permission"><option value="0">允许</option><option value="1">拒绝</option></select></td></tr>
<tr><td>时间限制</td><td><input type="text" name="time_restrict"></td></tr>
<tr><td>日期限制</td><td><input type="text" name="date_restrict"></td></tr>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
