<html>
<head><title>查看错误日志</title></head>
<body>
<p><a href="/main.do">主菜单</a> <a href="/errorLogs.do">错误日志</a></p>
<h2>错误日志 <bean:write name="fileName"/></h2>
<p><a href="/errorLogDownload?fileName=<bean:write name="fileName"/>">下载</a></p>
<pre><bean:write name="fileData"/></pre>
</body>
</html>
