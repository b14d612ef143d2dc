<% String cur = String.valueOf(request.getAttribute("app_id"));
   String curRes = String.valueOf(request.getAttribute("res_id")); %>
<html>
<head><title>添加操作</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/operations.do">操作</a></p>
<h2>添加操作</h2>
<html:errors/>
<form method="post" action="/operationGetAppId.do">
应用系统 <select name="app_id" onchange="this.form.submit()">
<logic:iterate id="row" name="APPLICATIONIDS">
<option value="<bean:write name="row" property="app_id"/>"<logic:equal name="row" property="app_id" value="<%= cur %>"> selected</logic:equal>><bean:write name="row" property="app_id"/> <bean:write name="row" property="app_name" ignore="true"/></option>
</logic:iterate>
</select>
<input type="submit" value="选择">
</form>
<form method="post" action="/operationAdd.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id" ignore="true"/>">
<table>
<tr><td>资源</td><td><select name="res_id">
<logic:iterate id="row" name="RESOURCEIDS">
<option value="<bean:write name="row" property="res_id"/>"<logic:equal name="row" property="res_id" value="<%= curRes %>"> selected</logic:equal>><bean:write name="row" property="res_id"/> <bean:write name="row" property="res_name" ignore="true"/></option>
</logic:iterate>
</select></td></tr>
<tr><td>操作编号</td><td><input type="text" name="oper_id"></td></tr>
<tr><td>操作名称</td><td><input type="text" name="oper_name"></td></tr>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
