<html>
<head><title>数据库备份</title></head>
<body>
<p><a href="/main.do">主菜单</a></p>
<h2>数据库备份</h2>
<html:errors/>
<table border="1">
<tr><th>文件名</th><th>大小</th><th></th><th></th></tr>
<logic:iterate id="row" name="FILELIST">
<tr>
<td><bean:write name="row" property="fileName"/></td>
<td><bean:write name="row" property="fileSize"/></td>
<td><a href="/dbBackupDownload?fileName=<bean:write name="row" property="fileName"/>">下载</a></td>
<td><form method="post" action="/dbBackupDelete.do">
<input type="hidden" name="fileName" value="<bean:write name="row" property="fileName"/>">
<input type="submit" value="删除"></form></td>
</tr>
</logic:iterate>
</table>
</body>
</html>
