<% request.setAttribute("AUTHTYPES", new com.galdania.copsap.common.DataMapping().getUserAuthTypeItems()); %>
<html>
<head><title>添加认证服务器配置</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/authServerConfigs.do">认证服务器配置</a></p>
<h2>添加认证服务器配置</h2>
<html:errors/>
<form method="post" action="/authServerConfigAdd.do">
<table>
<tr><td>编号</td><td><input type="text" name="authserver_id"></td></tr>
<tr><td>认证方式</td><td><select name="auth_type">
<logic:iterate id="item" name="AUTHTYPES"><option><bean:write name="item"/></option></logic:iterate>
</select></td></tr>
<tr><td>IP地址</td><td><input type="text" name="ipaddress"></td></tr>
<tr><td>端口（多个端口以:分隔）</td><td><input type="text" name="port"></td></tr>
<tr><td>线程数</td><td><input type="text" name="threadnum"></td></tr>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
