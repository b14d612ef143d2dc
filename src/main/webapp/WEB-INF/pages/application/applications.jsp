<html>
<head><title>应用系统</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>应用系统</h2>
<html:errors/>
<table border="1">
<tr><th>应用系统编号</th><th>应用系统名称</th><th>备注</th></tr>
<logic:iterate id="row" name="APPLICATIONS">
<tr>
<td><a href="/applicationGet.do?app_id=<bean:write name="row" property="app_id"/>"><bean:write name="row" property="app_id"/></a></td>
<td><bean:write name="row" property="app_name" ignore="true"/></td>
<td><bean:write name="row" property="remark" ignore="true"/></td>
</tr>
</logic:iterate>
</table>
<p><a href="/applicationAddForm.do">添加应用系统</a></p>
</body>
</html>
