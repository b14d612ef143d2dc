<html>
<head><title>用户信息</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/users.do">用户</a></p>
<h2>用户信息</h2>
<table border="1">
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<%@ include file="/dynamic/formUserHtmlInfo.jsp" %>
</table>
<p><a href="/userGetForAmd.do?user_id=<bean:write name="user_id"/>">修改</a></p>
</body>
</html>
