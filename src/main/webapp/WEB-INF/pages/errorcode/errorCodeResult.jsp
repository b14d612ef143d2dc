<html>
<head><title>错误代码</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/errorCodeForm.do">错误代码查询</a></p>
<h2>错误代码</h2>
<table border="1">
<tr><td>错误代码</td><td><bean:write name="errorCodeNum"/></td></tr>
<tr><td>名称</td><td><bean:write name="cerrname" ignore="true"/></td></tr>
<tr><td>说明</td><td><bean:write name="errdesc" ignore="true"/></td></tr>
</table>
</body>
</html>
