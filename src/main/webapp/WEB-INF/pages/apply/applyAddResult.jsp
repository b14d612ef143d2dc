<html>
<head><title>添加注册申请</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/applys.do">注册申请</a> <a href="/applyAddForm.do">添加注册申请</a></p>
<h2>注册申请已添加</h2>
<table>
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<%@ include file="/dynamic/formUserHtmlInfo.jsp" %>
</table>
</body>
</html>
