<html>
<head><title>拒绝注册申请</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/applys.do">注册申请</a></p>
<h2>拒绝注册申请</h2>
<html:errors/>
<form method="post" action="/applySetRejectionCode.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id" ignore="true"/>">
<table>
<tr><td>用户ID</td><td><bean:write name="user_id" ignore="true"/></td></tr>
<tr><td>拒绝原因</td><td><select name="rejectionCode">
<logic:iterate id="item" name="REJECTIONCODEITEMS"><option><bean:write name="item"/></option></logic:iterate>
</select></td></tr>
</table>
<input type="submit" value="拒绝">
</form>
</body>
</html>
