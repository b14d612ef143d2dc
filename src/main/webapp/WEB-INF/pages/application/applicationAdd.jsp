<html>
<head><title>添加应用系统</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/applications.do">应用系统</a></p>
<h2>添加应用系统</h2>
<html:errors/>
<form method="post" action="/applicationAdd.do">
<table>
<tr><td>应用系统编号</td><td><input type="text" name="app_id"></td></tr>
<tr><td>应用系统名称</td><td><input type="text" name="app_name"></td></tr>
<tr><td>备注</td><td><input type="text" name="remark"></td></tr>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
