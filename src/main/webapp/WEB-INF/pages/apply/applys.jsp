<html>
<head><title>注册申请</title>
<script type="text/javascript">
function goPage(n) {
  document.pageForm.page.value = n;
  document.pageForm.submit();
}
</script>
</head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/applyAddForm.do">添加注册申请</a></p>
<h2>注册申请</h2>
<html:errors/>
<form method="post" action="/applys.do">
<table>
<tr><td>用户ID</td><td><input type="text" name="user_id" value="<bean:write name="user_id" scope="request" ignore="true"/>"></td></tr>
<tr><td>用户姓名</td><td><input type="text" name="userName" value="<bean:write name="userName" scope="request" ignore="true"/>"></td></tr>
<tr><td>卡号</td><td><input type="text" name="dynamic_10" value="<bean:write name="dynamic_10" scope="request" ignore="true"/>"></td></tr>
<tr><td>申请日期（yyyy-MM-dd）</td><td><input type="text" name="startDate" value="<bean:write name="startDate" scope="request" ignore="true"/>"> 至
<input type="text" name="endDate" value="<bean:write name="endDate" scope="request" ignore="true"/>"></td></tr>
<tr><td>每页行数</td><td><input type="text" name="pageSize" value="50"></td></tr>
</table>
<input type="hidden" name="page" value="1">
<input type="submit" value="查询">
</form>
<logic:present name="APPLYS">
<%@ include file="/dynamic/tablePass.jsp" %>
<p>共 <bean:write name="resultCount"/> 条，第 <bean:write name="page"/>/<bean:write name="pageCount"/> 页
<logic:present name="fristPage"><a href="javascript:goPage(<bean:write name="fristPage"/>)">首页</a></logic:present>
<logic:present name="prevPage"><a href="javascript:goPage(<bean:write name="prevPage"/>)">上一页</a></logic:present>
<logic:present name="nextPage"><a href="javascript:goPage(<bean:write name="nextPage"/>)">下一页</a></logic:present>
<logic:present name="endPage"><a href="javascript:goPage(<bean:write name="endPage"/>)">末页</a></logic:present>
</p>
<form name="pageForm" method="post" action="/applys.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id" scope="request" ignore="true"/>">
<input type="hidden" name="userName" value="<bean:write name="userName" scope="request" ignore="true"/>">
<input type="hidden" name="dynamic_10" value="<bean:write name="dynamic_10" scope="request" ignore="true"/>">
<input type="hidden" name="startDate" value="<bean:write name="startDate" scope="request" ignore="true"/>">
<input type="hidden" name="endDate" value="<bean:write name="endDate" scope="request" ignore="true"/>">
<input type="hidden" name="pageSize" value="<bean:write name="pageSize"/>">
<input type="hidden" name="page" value="<bean:write name="page"/>">
</form>
</logic:present>
</body>
</html>
