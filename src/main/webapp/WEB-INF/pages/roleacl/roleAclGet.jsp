<html>
<head><title>修改角色权限</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/roleAcls.do">角色权限</a></p>
<h2>修改角色权限</h2>
<html:errors/>
<form method="post" action="/roleAclAmd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="hidden" name="role_id" value="<bean:write name="role_id"/>">
<input type="hidden" name="res_id" value="<bean:write name="res_id"/>">
<input type="hidden" name="oper_id" value="<bean:write name="oper_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色</td><td><bean:write name="role_id"/></td></tr>
<tr><td>资源</td><td><bean:write name="res_id"/></td></tr>
<tr><td>操作</td><td><bean:write name="oper_id"/></td></tr>
<tr><td>权限</td><td><select name="permission">
<option value="0" <logic:equal name="permission" value="0">selected</logic:equal>>允许</option>
<option value="1" <logic:equal name="permission" value="1">selected</logic:equal>>拒绝</option>
</select></td></tr>
<tr><td>时间限制</td><td><input type="text" name="time_restrict" value="<bean:write name="time_restrict" ignore="true"/>"></td></tr>
<tr><td>日期限制</td><td><input type="text" name="date_restrict" value="<bean:write name="date_restrict" ignore="true"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
<form method="post" action="/roleAclDel.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="hidden" name="role_id" value="<bean:write name="role_id"/>">
<input type="hidden" name="res_id" value="<bean:write name="res_id"/>">
<input type="hidden" name="oper_id" value="<bean:write name="oper_id"/>">
<input type="submit" value="删除">
</form>
</body>
</html>
