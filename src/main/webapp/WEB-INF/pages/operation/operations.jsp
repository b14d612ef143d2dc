<% String cur = String.valueOf(request.getAttribute("app_id"));
   String curRes = String.valueOf(request.getAttribute("res_id")); %>
<html>
<head><title>操作</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>操作</h2>
<html:errors/>
<form method="post" action="/operations.do">
应用系统 <select name="app_id" onchange="this.form.submit()">
<logic:iterate id="row" name="APPLICATIONIDS">
<option value="<bean:write name="row" property="app_id"/>"<logic:equal name="row" property="app_id" value="<%= cur %>"> selected</logic:equal>><bean:write name="row" property="app_id"/> <bean:write name="row" property="app_name" ignore="true"/></option>
</logic:iterate>
</select>
<input type="submit" value="选择">
</form>
<form method="post" action="/operations.do">
<input type="hidden" name="app_id" value="<bean:write name="app_id"/>">
资源 <select name="res_id" onchange="this.form.submit()">
<logic:iterate id="row" name="RESOURCEIDS">
<option value="<bean:write name="row" property="res_id"/>"<logic:equal name="row" property="res_id" value="<%= curRes %>"> selected</logic:equal>><bean:write name="row" property="res_id"/> <bean:write name="row" property="res_name" ignore="true"/></option>
</logic:iterate>
</select>
<input type="submit" value="选择">
</form>
<logic:present name="OPERATIONS">
<table border="1">
<tr><th>操作编号</th><th>操作名称</th></tr>
<logic:iterate id="row" name="OPERATIONS">
<tr>
<td><a href="/operationGet.do?oper_id=<bean:write name="row" property="oper_id"/>&app_id=<bean:write name="row" property="app_id"/>&res_id=<bean:write name="row" property="res_id"/>"><bean:write name="row" property="oper_id"/></a></td>
<td><bean:write name="row" property="oper_name" ignore="true"/></td>
</tr>
</logic:iterate>
</table>
</logic:present>
<p><a href="/operationGetAppId.do?app_id=<bean:write name="app_id"/>&res_id=<bean:write name="res_id"/>">添加操作</a></p>
</body>
</html>
