<html>
<head><title>操作日志</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/transactionGet.do">操作日志查询</a></p>
<h2>操作日志</h2>
<html:errors/>
<table border="1">
<tr><th>用户ID</th><th>用户卡号</th><th>日期</th><th>IP地址</th><th>类型</th><th>状态</th><th>说明</th></tr>
<logic:iterate id="row" name="TRANSACTIONS">
<tr>
<td><bean:write name="row" property="user_id" ignore="true"/></td>
<td><bean:write name="row" property="userCard" ignore="true"/></td>
<td><bean:write name="row" property="date_local"/></td>
<td><bean:write name="row" property="ipaddress" ignore="true"/></td>
<td><bean:write name="row" property="transaction_type"/></td>
<td><bean:write name="row" property="transaction_status"/></td>
<td><bean:write name="row" property="transaction_desc" ignore="true"/></td>
</tr>
</logic:iterate>
</table>
<p>共 <bean:write name="recordCount"/> 条，第 <bean:write name="page"/>/<bean:write name="pageCount"/> 页
<logic:present name="fristPage"><a href="javascript:goPage(<bean:write name="fristPage"/>)">首页</a></logic:present>
<logic:present name="prevPage"><a href="javascript:goPage(<bean:write name="prevPage"/>)">上一页</a></logic:present>
<logic:present name="nextPage"><a href="javascript:goPage(<bean:write name="nextPage"/>)">下一页</a></logic:present>
<logic:present name="endPage"><a href="javascript:goPage(<bean:write name="endPage"/>)">末页</a></logic:present>
</p>
<form name="pageForm" method="post" action="/transactions.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id" ignore="true"/>">
<input type="hidden" name="dynamic_10" value="<bean:write name="dynamic_10" ignore="true"/>">
<input type="hidden" name="transaction_type" value="<bean:write name="transaction_type" ignore="true"/>">
<input type="hidden" name="startDate" value="<bean:write name="startDate" ignore="true"/>">
<input type="hidden" name="endDate" value="<bean:write name="endDate" ignore="true"/>">
<input type="hidden" name="pageSize" value="<bean:write name="pageSize"/>">
<input type="hidden" name="page" value="<bean:write name="page"/>">
</form>
<script>
function goPage(n) {
	document.pageForm.page.value = n;
	document.pageForm.submit();
}
</script>
</body>
</html>
