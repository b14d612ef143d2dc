<html>
<head><title>修改认证服务器配置</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/authServerConfigs.do">认证服务器配置</a></p>
<h2>修改认证服务器配置</h2>
<html:errors/>
<form method="post" action="/authServerConfigAmd.do">
<input type="hidden" name="authserver_id" value="<bean:write name="authserver_id"/>">
<table>
<tr><td>编号</td><td><bean:write name="authserver_id"/></td></tr>
<tr><td>认证方式</td><td><select name="auth_type">
<option selected><bean:write name="auth_type"/></option>
<logic:iterate id="item" name="AUTHTYPES"><option><bean:write name="item"/></option></logic:iterate>
</select></td></tr>
<tr><td>IP地址</td><td><input type="text" name="ipaddress" value="<bean:write name="ipaddress"/>"></td></tr>
<tr><td>端口（多个端口以:分隔）</td><td><input type="text" name="port" value="<bean:write name="port"/>"></td></tr>
<tr><td>线程数</td><td><input type="text" name="threadnum" value="<bean:write name="threadnum"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
</body>
</html>
