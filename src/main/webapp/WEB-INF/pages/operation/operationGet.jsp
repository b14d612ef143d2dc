<html>
<head><title>修改操作</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/operations.do">操作</a></p>
<h2>修改操作</h2>
<html:errors/>
<form method="post" action="/operationAmd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="hidden" name="res_id" value="<bean:write name="res_id"/>">
<input type="hidden" name="oper_id" value="<bean:write name="oper_id"/>">
<table>
<tr><td>应用系统</td><td><bean:write name="app_id"/></td></tr>
<tr><td>资源</td><td><bean:write name="res_id"/></td></tr>
<tr><td>操作编号</td><td><bean:write name="oper_id"/></td></tr>
<tr><td>操作名称</td><td><input type="text" name="oper_name" value="<bean:write name="oper_name" ignore="true"/>"></td></tr>
</table>
<input type="submit" value="修改">
</form>
<form method="post" action="/operationDel.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
<input type="hidden" name="res_id" value="<bean:write name="res_id"/>">
<input type="hidden" name="oper_id" value="<bean:write name="oper_id"/>">
<input type="submit" value="删除">
</form>
</body>
</html>
