<html>
<head><title>修改口令</title>
<script>
function checkPwd(form) {
  if (form.newPassword.value.length < <bean:write name="minPasswordLength"/>) {
    alert("新口令至少 <bean:write name="minPasswordLength"/> 位");
    form.newPassword.focus();
    return false;
  }
  return true;
}
</script>
</head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>修改口令</h2>
<%-- the passwords go to the manager auth server, which sends the browser back to /changePwdSuccess.do or /changePwdFail.do --%>
<form method="post" action="http://<bean:write name="ipaddress"/>:<bean:write name="port"/>/changePwd" onsubmit="return checkPwd(this)">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<table>
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<tr><td>原口令</td><td><input type="password" name="password"></td></tr>
<tr><td>新口令</td><td><input type="password" name="newPassword"> (至少 <bean:write name="minPasswordLength"/> 位)</td></tr>
</table>
<input type="submit" value="修改">
</form>
<p>认证服务器 <bean:write name="authserver_id"/>：<bean:write name="ipaddress"/>:<bean:write name="port"/></p>
</body>
</html>
