<html>
<head><title>修改口令</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>口令修改成功</h2>
<p>用户 <bean:write name="user_id" ignore="true"/> 的口令已修改。</p>
</body>
</html>
