<html>
<head><title>修改用户信息</title>
<script src="/dynamic/formUserScript.js" charset="UTF-8"></script>
</head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/users.do">用户</a></p>
<h2>修改用户信息</h2>
<html:errors/>
<form method="post" action="/userAmd.do" onsubmit="return checkForm(this)">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<table>
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<%@ include file="/dynamic/formUserHtmlAmd.jsp" %>
</table>
<input type="submit" value="修改">
</form>
</body>
</html>
