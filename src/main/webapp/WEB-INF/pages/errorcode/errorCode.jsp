<html>
<head><title>错误代码查询</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>错误代码查询</h2>
<html:errors/>
<form method="post" action="/errorCodeGet.do">
错误代码 <input type="text" name="errorCodeNum">
<input type="submit" value="查询">
</form>
</body>
</html>
