<html>
<head><title>添加注册申请</title>
<script src="/dynamic/formUserScript.js" charset="UTF-8"></script>
</head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/applys.do">注册申请</a></p>
<h2>添加注册申请</h2>
<html:errors/>
<form method="post" action="/applyAdd.do" onsubmit="if (this.user_id.value == '') { alert('请填写用户ID'); this.user_id.focus(); return false; } return checkForm(this)">
<input type="hidden" name="pageFlag" value="<%= System.currentTimeMillis() %>">
<table>
<tr><td>用户ID<font color="red">*</font></td><td><input type="text" name="user_id" maxlength="32"></td></tr>
<%@ include file="/dynamic/formUserHtml.jsp" %>
</table>
<input type="submit" value="添加">
</form>
</body>
</html>
