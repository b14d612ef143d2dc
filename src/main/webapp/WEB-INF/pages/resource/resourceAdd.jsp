<% String cur = String.valueOf(request.getAttribute("app_id")); %>
<html>
<head><title>添加资源</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/resources.do">资源</a></p>
<h2>添加资源</h2>
<html:errors/>
<form method="post" action="/resourceAdd.do">
<table>
<tr><td>应用系统</td><td><select name="app_id">
<logic:iterate id="row" name="APPLICATIONIDS">
<option value="<bean:write name="row" property="app_id"/>"<logic:equal name="row" property="app_id" value="<%= cur %>"> selected</logic:equal>><bean:write name="row" property="app_id"/> <bean:write name="row" property="app_name" ignore="true"/></option>
</logic:iterate>
</select></td></tr>
<tr><td>资源编号</td><td><input type="text" name="res_id"></td></tr>
<tr><td>资源名称</td><td><input type="text" name="res_name"></td></tr>
<tr><td>资源值</td><td><input type="text" name="res_value"></td></tr>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
