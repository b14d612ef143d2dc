<html>
<head><title>CopSap 管理站点</title></head>
<body>
<h2>操作不允许</h2>
<html:errors/>
<p><a href="/main.do">主菜单</a></p>
</body>
</html>
