<html>
<head><title>管理员状态</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerUsers.do">管理员</a></p>
<h2>管理员状态</h2>
<html:errors/>
<table border="1">
<tr><td>用户ID</td><td><bean:write name="user_id"/></td></tr>
<tr><td>用户状态</td><td><bean:write name="userStatus"/></td></tr>
<tr><td>连续认证失败次数</td><td><bean:write name="consecutive_failures" ignore="true"/></td></tr>
<tr><td>重新允许认证时间</td><td><bean:write name="reenable_date"/></td></tr>
<tr><td>认证状态</td><td><bean:write name="userFailStatus"/></td></tr>
</table>
<form method="post" action="/managerSetUserStatus.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
变更状态 <select name="userStatus">
<logic:iterate id="item" name="userStatusItems"><option><bean:write name="item"/></option></logic:iterate>
</select>
<input type="submit" value="设置">
</form>
<form method="post" action="/managerSetUserFailStatus.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id"/>">
<input type="submit" value="重置认证失败状态">
</form>
</body>
</html>
