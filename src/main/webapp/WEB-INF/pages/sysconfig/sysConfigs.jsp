<html>
<head><title>系统参数</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>系统参数</h2>
<html:errors/>
<h3>可修改的参数</h3>
<table border="1">
<tr><th>程序</th><th>参数</th><th>值</th><th>说明</th></tr>
<logic:iterate id="row" name="SYSCONFIGS_WRITE">
<tr>
<td><bean:write name="row" property="prog_name"/></td>
<td><a href="/sysConfigGet.do?prog_name=<bean:write name="row" property="prog_name"/>&param_name=<bean:write name="row" property="param_name"/>"><bean:write name="row" property="param_name"/></a></td>
<td><bean:write name="row" property="param_value"/></td>
<td><bean:write name="row" property="param_desc"/></td>
</tr>
</logic:iterate>
</table>
<h3>只读参数</h3>
<table border="1">
<tr><th>程序</th><th>参数</th><th>值</th><th>说明</th></tr>
<logic:iterate id="row" name="SYSCONFIGS_READ">
<tr>
<td><bean:write name="row" property="prog_name"/></td>
<td><bean:write name="row" property="param_name"/></td>
<td><bean:write name="row" property="param_value"/></td>
<td><bean:write name="row" property="param_desc"/></td>
</tr>
</logic:iterate>
</table>
</body>
</html>
