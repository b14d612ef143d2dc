<html>
<head><title>选择应用系统</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/roleAcls.do">角色权限</a></p>
<h2>选择应用系统</h2>
<html:errors/>
<form method="post" action="/roleAcls.do">
应用系统 <select name="app_id">
<logic:iterate id="app" name="APPLICATIONIDS"><option value="<bean:write name="app" property="app_id"/>"><bean:write name="app" property="app_id"/> <bean:write name="app" property="app_name"/></option></logic:iterate>
</select>
<input type="submit" value="确定">
</form>
</body>
</html>
