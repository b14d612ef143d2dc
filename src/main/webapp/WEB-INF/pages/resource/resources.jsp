<% String cur = String.valueOf(request.getAttribute("app_id")); %>
<html>
<head><title>资源</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>资源</h2>
<html:errors/>
<form method="post" action="/resources.do">
应用系统 <select name="app_id" onchange="this.form.submit()">
<logic:iterate id="row" name="APPLICATIONIDS">
<option value="<bean:write name="row" property="app_id"/>"<logic:equal name="row" property="app_id" value="<%= cur %>"> selected</logic:equal>><bean:write name="row" property="app_id"/> <bean:write name="row" property="app_name" ignore="true"/></option>
</logic:iterate>
</select>
<input type="submit" value="选择">
</form>
<table border="1">
<tr><th>资源编号</th><th>资源名称</th><th>资源值</th></tr>
<logic:iterate id="row" name="RESOURCES">
<tr>
<td><a href="/resourceGet.do?res_id=<bean:write name="row" property="res_id"/>&app_id=<bean:write name="row" property="app_id"/>"><bean:write name="row" property="res_id"/></a></td>
<td><bean:write name="row" property="res_name" ignore="true"/></td>
<td><bean:write name="row" property="res_value" ignore="true"/></td>
</tr>
</logic:iterate>
</table>
<p><a href="/resourceGetAppId.do">添加资源</a></p>
</body>
</html>
