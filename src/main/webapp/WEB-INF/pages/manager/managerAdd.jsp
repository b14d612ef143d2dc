<html>
<head><title>添加管理员</title>
<script src="/dynamic/formManagerScript.js" charset="UTF-8"></script>
</head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerSearchGet.do">管理员检索</a></p>
<h2>添加管理员</h2>
<html:errors/>
<form method="post" action="/managerApplyAdd.do" onsubmit="if (this.user_id.value == '') { alert('请填写用户ID'); this.user_id.focus(); return false; } return checkForm(this)">
<input type="hidden" name="pageFlag" value="<%= System.currentTimeMillis() %>">
<table>
<tr><td>用户ID<font color="red">*</font></td><td><input type="text" name="user_id" maxlength="32"></td></tr>
<%@ include file="/dynamic/formManagerHtml.jsp" %>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
