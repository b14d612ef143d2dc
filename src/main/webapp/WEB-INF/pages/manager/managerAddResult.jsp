<html>
<head><title>添加管理员</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerSearchGet.do">管理员检索</a> <a href="/managerAddForm.do">添加管理员</a></p>
<h2>管理员已添加</h2>
<table border="1">
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<tr><td>认证方式</td><td><bean:write name="auth_type"/></td></tr>
<tr><td>初始口令/激活码</td><td><bean:write name="key"/></td></tr>
<%@ include file="/dynamic/formManagerHtmlInfo.jsp" %>
</table>
<p><a href="/managerRoleGroupGet.do?user_id=<bean:write name="user_id"/>">设置角色组</a></p>
</body>
</html>
