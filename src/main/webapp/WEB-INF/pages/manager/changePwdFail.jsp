<html>
<head><title>修改口令</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/changePwdGet.do">修改口令</a></p>
<h2>口令修改失败</h2>
<p>用户 <bean:write name="user_id" ignore="true"/> 的口令未修改，错误代码 <bean:write name="err" ignore="true"/>。</p>
<p><a href="/errorCodeForm.do">错误代码查询</a></p>
</body>
</html>
