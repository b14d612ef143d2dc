<html>
<head><title>修改资源</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/resources.do">资源</a></p>
<h2>修改资源</h2>
<html:errors/>
<form method="post" action="/resourceAmd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="hidden" name="res_id" value="<bean:write name="res_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>资源编号</td><td><bean:write name="res_id"/></td></tr>
<tr><td>资源名称</td><td><input type="text" name="res_name" value="<bean:write name="res_name" ignore="true"/>"></td></tr>
<tr><td>资源值</td><td><input type="text" name="res_value" value="<bean:write name="res_value" ignore="true"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
<form method="post" action="/resourceDel.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="hidden" name="res_id" value="<bean:write name="res_id"/>">
<input type="submit" value="删除">
</form>
</body>
</html>
