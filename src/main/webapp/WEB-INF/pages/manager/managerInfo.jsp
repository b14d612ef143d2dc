<html>
<head><title>管理员信息</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerUsers.do">管理员</a></p>
<h2>管理员信息</h2>
<table border="1">
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<%@ include file="/dynamic/formManagerHtmlInfo.jsp" %>
</table>
<p><a href="/managerGetForAmd.do?user_id=<bean:write name="user_id"/>">修改</a>
<a href="/managerGetUserStatus.do?user_id=<bean:write name="user_id"/>">状态</a>
<a href="/managerRoleGroupGet.do?user_id=<bean:write name="user_id"/>">角色组</a></p>
</body>
</html>
