<html>
<head><title>修改角色</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/roles.do">角色</a></p>
<h2>修改角色</h2>
<html:errors/>
<form method="post" action="/roleAmd.do">
<input type="hidden" name="role_id" value="<bean:write name="role_id"/>">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>角色ID</td><td><bean:write name="role_id"/></td></tr>
<tr><td>角色名称</td><td><input type="text" name="role_name" value="<bean:write name="role_name" ignore="true"/>"></td></tr>
<tr><td>上级角色</td><td><select name="up_roleid"><option></option>
<logic:iterate id="row" name="ROLEIDS"><option <logic:equal name="row" property="role_id" value="${up_roleid}">selected</logic:equal>><bean:write name="row" property="role_id"/></option></logic:iterate>
</select></td></tr>
<tr><td>互斥角色</td><td><select name="exclude_roleid"><option></option>
<logic:iterate id="row" name="ROLEIDS"><option <logic:equal name="row" property="role_id" value="${exclude_roleid}">selected</logic:equal>><bean:write name="row" property="role_id"/></option></logic:iterate>
</select></td></tr>
<tr><td>最大用户数</td><td><input type="text" name="maxusernum" value="<bean:write name="maxusernum" ignore="true"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
<form method="post" action="/roleDel.do">
<input type="hidden" name="role_id" value="<bean:write name="role_id"/>">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="submit" value="删除">
</form>
</body>
</html>
