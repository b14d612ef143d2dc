<html>
<head><title>修改应用系统</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/applications.do">应用系统</a></p>
<h2>修改应用系统</h2>
<html:errors/>
<form method="post" action="/applicationAmd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<table>
<tr><td>应用系统编号</td><td><bean:write name="app_id"/></td></tr>
<tr><td>应用系统名称</td><td><input type="text" name="app_name" value="<bean:write name="app_name" ignore="true"/>"></td></tr>
<tr><td>备注</td><td><input type="text" name="remark" value="<bean:write name="remark" ignore="true"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
<form method="post" action="/applicationDel.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="submit" value="删除">
</form>
</body>
</html>
