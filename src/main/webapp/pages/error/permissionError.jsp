<html>
<head><title>CopSap 管理站点</title></head>
<body>
<h2>没有访问权限</h2>
<p>您尚未登录，或者没有访问该页面的权限。</p>
<p><a href="/">登录</a> <a href="/main.do">主菜单</a></p>
</body>
</html>
