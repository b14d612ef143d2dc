<html>
<head><title>认证服务器配置</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>认证服务器配置</h2>
<html:errors/>
<table border="1">
<tr><th>编号</th><th>认证方式</th><th>IP地址</th><th>端口</th><th>线程数</th><th></th></tr>
<logic:iterate id="row" name="AUTHSERVERCONFIGS">
<tr>
<td><a href="/authServerConfigGet.do?authserver_id=<bean:write name="row" property="authserver_id"/>"><bean:write name="row" property="authserver_id"/></a></td>
<td><bean:write name="row" property="auth_type"/></td>
<td><bean:write name="row" property="ipaddress"/></td>
<td><bean:write name="row" property="port"/></td>
<td><bean:write name="row" property="threadnum"/></td>
<td><form method="post" action="/authServerConfigDel.do">
<input type="hidden" name="authserver_id" value="<bean:write name="row" property="authserver_id"/>">
<input type="submit" value="删除"></form></td>
</tr>
</logic:iterate>
</table>
<p><a href="/authServerConfigAddForm.do">添加认证服务器配置</a></p>
</body>
</html>
