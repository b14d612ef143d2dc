<html>
<head><title>邮件分发结果</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/dispenses.do">帐户分发</a></p>
<h2>邮件分发结果</h2>
<p>成功 <bean:write name="success"/> 封，失败 <bean:write name="unSuccess"/> 封</p>
<logic:present name="DISPENSEINFOS">
<table border="1">
<tr><th>用户ID</th><th>电子邮件</th></tr>
<logic:iterate id="row" name="DISPENSEINFOS">
<tr><td><bean:write name="row" property="user_id"/></td>
<td><bean:write name="row" property="email" ignore="true"/></td></tr>
</logic:iterate>
</table>
</logic:present>
</body>
</html>
