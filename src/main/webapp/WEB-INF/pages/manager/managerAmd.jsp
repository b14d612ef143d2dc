<html>
<head><title>修改管理员信息</title>
<script src="/dynamic/formManagerScript.js" charset="UTF-8"></script>
</head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerUsers.do">管理员</a></p>
<h2>修改管理员信息</h2>
<html:errors/>
<form method="post" action="/managerAmd.do" onsubmit="return checkForm(this)">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<table>
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<%@ include file="/dynamic/formManagerHtmlAmd.jsp" %>
</table>
<input type="submit" value="修改">
</form>
</body>
</html>
