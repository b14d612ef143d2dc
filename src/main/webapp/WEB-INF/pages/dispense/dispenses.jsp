<html>
<head><title>帐户分发</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>帐户分发</h2>
<html:errors/>
<form method="post" action="/dispenses.do">
用户ID <input type="text" name="user_id" value="<bean:write name="user_id" ignore="true"/>">
用户姓名 <input type="text" name="userName" value="<bean:write name="userName" ignore="true"/>">
卡号 <input type="text" name="dynamic_10" value="<bean:write name="dynamic_10" ignore="true"/>"><br>
申请日期 <input type="text" name="startDate" value="<bean:write name="startDate" ignore="true"/>">
至 <input type="text" name="endDate" value="<bean:write name="endDate" ignore="true"/>"> (yyyy-mm-dd)
每页 <input type="text" name="pageSize" size="4" value="50">
<input type="hidden" name="page" value="1">
<input type="submit" value="查询">
</form>
<logic:present name="DISPENSES">
<form method="post" action="/setDispenses.do">
<%@ include file="/dynamic/tableDispense.jsp" %>
<p><input type="radio" name="type" value="print" checked>打印
<input type="radio" name="type" value="mail">邮件
<input type="submit" value="分发"></p>
</form>
<p>共 <bean:write name="resultCount"/> 条，第 <bean:write name="page"/>/<bean:write name="pageCount"/> 页
<logic:present name="fristPage"><a href="javascript:goPage(<bean:write name="fristPage"/>)">首页</a></logic:present>
<logic:present name="prevPage"><a href="javascript:goPage(<bean:write name="prevPage"/>)">上一页</a></logic:present>
<logic:present name="nextPage"><a href="javascript:goPage(<bean:write name="nextPage"/>)">下一页</a></logic:present>
<logic:present name="endPage"><a href="javascript:goPage(<bean:write name="endPage"/>)">末页</a></logic:present></p>
<form name="pageForm" method="post" action="/dispenses.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id" ignore="true"/>">
<input type="hidden" name="userName" value="<bean:write name="userName" ignore="true"/>">
<input type="hidden" name="dynamic_10" value="<bean:write name="dynamic_10" ignore="true"/>">
<input type="hidden" name="startDate" value="<bean:write name="startDate" ignore="true"/>">
<input type="hidden" name="endDate" value="<bean:write name="endDate" ignore="true"/>">
<input type="hidden" name="pageSize" value="<bean:write name="pageSize"/>">
<input type="hidden" name="page" value="1">
</form>
<script>function goPage(n) { document.pageForm.page.value = n; document.pageForm.submit(); }</script>
</logic:present>
</body>
</html>
