<html>
<head><title>运行错误查询</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>运行错误查询</h2>
<html:errors/>
<form method="post" action="/runTimeErrorGet.do">
事件编号 <input type="text" name="eventId">
<input type="submit" value="查询">
</form>
</body>
</html>
