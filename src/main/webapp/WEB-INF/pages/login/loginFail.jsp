<html>
<head><title>CopSap 管理站点 - 登录失败</title></head>
<body>
<h2>登录失败</h2>
<p>用户 <bean:write name="user_id" ignore="true"/> 登录失败，错误代码：<bean:write name="err" ignore="true"/></p>
<p><a href="/">重新登录</a></p>
</body>
</html>
