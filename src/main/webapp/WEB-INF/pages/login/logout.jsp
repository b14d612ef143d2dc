<html>
<head><title>CopSap 管理站点 - 注销</title></head>
<body>
<h2>已注销</h2>
<table>
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<tr><td>登录时间</td><td><bean:write name="loginTime"/></td></tr>
<tr><td>注销时间</td><td><bean:write name="logoutTime"/></td></tr>
</table>
<p><a href="/">重新登录</a></p>
</body>
</html>
