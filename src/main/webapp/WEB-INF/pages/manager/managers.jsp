<html>
<head><title>管理员</title>
<script>
function goPage(n) {
  document.pageForm.page.value = n;
  document.pageForm.submit();
}
</script>
</head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/managerSearchGet.do">管理员检索</a> <a href="/managerAddForm.do">添加管理员</a></p>
<h2>管理员</h2>
<html:errors/>
<p>用户ID: <bean:write name="user_id" ignore="true"/>
 用户姓名: <bean:write name="userName" ignore="true"/>
 卡号: <bean:write name="dynamic_10" ignore="true"/>
 用户状态: <bean:write name="status" scope="session" ignore="true"/></p>
<%@ include file="/dynamic/tableManager.jsp" %>
<p>共 <bean:write name="resultCount"/> 条 第 <bean:write name="page"/>/<bean:write name="pageCount"/> 页
<logic:present name="fristPage"><a href="javascript:goPage(<bean:write name="fristPage"/>)">首页</a></logic:present>
<logic:present name="prevPage"><a href="javascript:goPage(<bean:write name="prevPage"/>)">上一页</a></logic:present>
<logic:present name="nextPage"><a href="javascript:goPage(<bean:write name="nextPage"/>)">下一页</a></logic:present>
<logic:present name="endPage"><a href="javascript:goPage(<bean:write name="endPage"/>)">末页</a></logic:present></p>
<form name="pageForm" method="post" action="/managerUsers.do">
<input type="hidden" name="user_id" value="<bean:write name="user_id" ignore="true"/>">
<input type="hidden" name="userName" value="<bean:write name="userName" ignore="true"/>">
<input type="hidden" name="dynamic_10" value="<bean:write name="dynamic_10" ignore="true"/>">
<input type="hidden" name="status" value="<bean:write name="status" scope="session" ignore="true"/>">
<input type="hidden" name="pageSize" value="<bean:write name="pageSize"/>">
<input type="hidden" name="page" value="<bean:write name="page"/>">
</form>
</body>
</html>
