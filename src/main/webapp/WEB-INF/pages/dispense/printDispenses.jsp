<html>
<head><title>打印帐户信息</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/dispenses.do">帐户分发</a></p>
<h2>帐户信息</h2>
<table border="1">
<tr><th>用户ID</th><th>认证方式</th><th>初始密码/激活口令</th></tr>
<logic:iterate id="row" name="DISPENSEINFOS">
<tr><td><bean:write name="row" property="user_id"/></td>
<td><bean:write name="row" property="auth_type"/></td>
<td><bean:write name="row" property="key"/></td></tr>
</logic:iterate>
</table>
<p>激活地址：<bean:write name="activateUrl" ignore="true"/></p>
</body>
</html>
