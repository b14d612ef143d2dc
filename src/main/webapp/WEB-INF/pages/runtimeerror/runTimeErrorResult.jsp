<html>
<head><title>运行错误</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/runTimeErrorForm.do">运行错误查询</a></p>
<h2>运行错误</h2>
<table border="1">
<tr><th>事件编号</th><th>错误代码</th><th>时间</th><th>级别</th><th>错误信息</th><th>附加信息</th>
<th>IP地址</th><th>源文件</th><th>行号</th><th>系统代码</th><th>用户ID</th></tr>
<logic:iterate id="row" name="RUNTIMEERRORS">
<tr>
<td><bean:write name="row" property="eventid"/></td>
<td><bean:write name="row" property="errcode" ignore="true"/></td>
<td><bean:write name="row" property="errdate" format="yyyy-MM-dd HH:mm:ss" ignore="true"/></td>
<td><bean:write name="row" property="errlevel" ignore="true"/></td>
<td><bean:write name="row" property="errtext" ignore="true"/></td>
<td><bean:write name="row" property="erraddtext" ignore="true"/></td>
<td><bean:write name="row" property="ipaddress" ignore="true"/></td>
<td><bean:write name="row" property="sourcename" ignore="true"/></td>
<td><bean:write name="row" property="linenumber" ignore="true"/></td>
<td><bean:write name="row" property="systemcode" ignore="true"/></td>
<td><bean:write name="row" property="user_id" ignore="true"/></td>
</tr>
</logic:iterate>
</table>
</body>
</html>
