<html>
<head><title>管理员检索</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerAddForm.do">添加管理员</a></p>
<h2>管理员检索</h2>
<html:errors/>
<form method="post" action="/managerUsers.do">
<input type="hidden" name="page" value="1">
<table>
<tr><td>用户ID</td><td><input type="text" name="user_id"></td></tr>
<tr><td>用户姓名</td><td><input type="text" name="userName"></td></tr>
<tr><td>卡号</td><td><input type="text" name="dynamic_10"></td></tr>
<tr><td>用户状态</td><td><select name="status"><option></option>
<logic:iterate id="item" name="userStatusItems"><option><bean:write name="item"/></option></logic:iterate>
</select></td></tr>
<tr><td>每页行数</td><td><input type="text" name="pageSize" value="50"></td></tr>
</table>
<input type="submit" value="检索">
</form>
</body>
</html>
