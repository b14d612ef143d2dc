<html>
<head><title>邮件分发</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/dispenses.do">帐户分发</a></p>
<h2>邮件分发</h2>
<html:errors/>
<form method="post" action="/mailDispenses.do">
SMTP服务器 <input type="text" name="smtpServer" value="<bean:write name="smtpServer" ignore="true"/>">
<logic:present name="user_ids"><logic:iterate id="uid" name="user_ids">
<input type="hidden" name="user_id" value="<bean:write name="uid"/>"></logic:iterate></logic:present>
<input type="submit" value="发送">
</form>
</body>
</html>
