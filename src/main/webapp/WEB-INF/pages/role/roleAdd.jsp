<html>
<head><title>添加角色</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/roles.do">角色</a></p>
<h2>添加角色</h2>
<html:errors/>
<form method="post" action="/roleAdd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色ID</td><td><input type="text" name="role_id"></td></tr>
<tr><td>角色名称</td><td><input type="text" name="role_name"></td></tr>
<tr><td>上级角色</td><td><select name="up_roleid"><option></option>
<logic:iterate id="row" name="ROLEIDS"><option><bean:write name="row" property="role_id"/></option></logic:iterate>
</select></td></tr>
<tr><td>互斥角色</td><td><select name="exclude_roleid"><option></option>
<logic:iterate id="row" name="ROLEIDS"><option><bean:write name="row" property="role_id"/></option></logic:iterate>
</select></td></tr>
<tr><td>最大用户数</td><td><input type="text" name="maxusernum"></td></tr>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
