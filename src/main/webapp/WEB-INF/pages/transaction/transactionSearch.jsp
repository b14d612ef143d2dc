<html>
<head><title>操作日志</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>操作日志</h2>
<html:errors/>
<form method="post" action="/transactions.do">
<input type="hidden" name="page" value="1">
<table>
<tr><td>用户ID</td><td><input type="text" name="user_id"></td></tr>
<tr><td>用户卡号</td><td><input type="text" name="dynamic_10"></td></tr>
<tr><td>类型</td><td><select name="transaction_type">
<option></option>
<logic:iterate id="item" name="TRANSACTIONTYPES"><option><bean:write name="item"/></option></logic:iterate>
</select></td></tr>
<tr><td>开始日期（yyyy-MM-dd）</td><td><input type="text" name="startDate"></td></tr>
<tr><td>结束日期（yyyy-MM-dd）</td><td><input type="text" name="endDate"></td></tr>
<tr><td>每页行数</td><td><input type="text" name="pageSize" value="50"></td></tr>
</table>
<input type="submit" value="查询">
</form>
</body>
</html>
