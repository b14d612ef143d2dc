<%-- 首页: the login page, with the manager auth server's address --%>
<jsp:forward page="/authServerInfoGet.do"/>
