<html>
<head><title>CopSap 管理站点 - 主菜单</title></head>
<body>
<h2>CopSap 管理站点</h2>
<logic:present name="loginTime"><p><bean:write name="user_id"/> 于 <bean:write name="loginTime"/> 登录</p></logic:present>
<h3>权限管理</h3>
<ul>
<li><a href="/applications.do">应用系统</a></li>
<li><a href="/resources.do">资源</a></li>
<li><a href="/operations.do">操作</a></li>
<li><a href="/roles.do">角色</a></li>
<li><a href="/roleAcls.do">角色权限</a></li>
<li><a href="/roleGroups.do">角色组</a></li>
<li><a href="/userRoleGroups.do">用户角色组</a></li>
</ul>
<h3>用户管理</h3>
<ul>
<li><a href="/applys.do">注册申请</a></li>
<li><a href="/applyAddForm.do">添加注册申请</a></li>
<li><a href="/dispenses.do">帐户分发</a></li>
<li><a href="/userSearchGet.do">用户</a></li>
</ul>
<h3>管理员</h3>
<ul>
<li><a href="/managerSearchGet.do">管理员</a></li>
<li><a href="/managerAddForm.do">添加管理员</a></li>
<li><a href="/changePwdGet.do">修改口令</a></li>
</ul>
<h3>系统</h3>
<ul>
<li><a href="/authServerConfigs.do">认证服务器配置</a></li>
<li><a href="/sysConfigs.do">系统参数</a></li>
<li><a href="/transactionGet.do">操作日志</a></li>
<li><a href="/errorCodeForm.do">错误代码查询</a></li>
<li><a href="/runTimeErrorForm.do">运行错误查询</a></li>
<li><a href="/errorLogs.do">错误日志</a></li>
<li><a href="/dbBackups.do">数据库备份</a></li>
</ul>
<p><a href="/logout.do">注销</a></p>
</body>
</html>
