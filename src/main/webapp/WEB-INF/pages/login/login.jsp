<html>
<head><title>CopSap 管理站点 - 登录</title></head>
<body>
<h2>CopSap 管理站点</h2>
<html:errors/>
<%-- the user id goes to the manager auth server, which sends the browser back to /login.do --%>
<form method="post" action="http://<bean:write name="ipaddress"/>:<bean:write name="port"/>/login">
<table>
<tr><td>用户ID</td><td><input type="text" name="user_id"></td></tr>
<tr><td>口令</td><td><input type="password" name="password"></td></tr>
</table>
<input type="submit" value="登录">
</form>
<p>认证服务器 <bean:write name="authserver_id"/>：<bean:write name="ipaddress"/>:<bean:write name="port"/></p>
</body>
</html>
