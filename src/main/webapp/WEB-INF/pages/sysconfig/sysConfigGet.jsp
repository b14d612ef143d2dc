<html>
<head><title>修改系统参数</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/sysConfigs.do">系统参数</a></p>
<h2>修改系统参数</h2>
<html:errors/>
<form method="post" action="/sysConfigAmd.do">
<input type="hidden" name="prog_name" value="<bean:write name="prog_name"/>">
<input type="hidden" name="param_name" value="<bean:write name="param_name"/>">
<table>
<tr><td>程序</td><td><bean:write name="prog_name"/></td></tr>
<tr><td>参数</td><td><bean:write name="param_name"/></td></tr>
<tr><td>说明</td><td><bean:write name="param_desc" ignore="true"/></td></tr>
<tr><td>值</td><td><input type="text" name="param_value" size="60" value="<bean:write name="param_value" ignore="true"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
</body>
</html>
