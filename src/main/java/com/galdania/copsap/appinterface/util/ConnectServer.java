/*
 * Posts a form-encoded request body to an HTTP or HTTPS server and returns the reply body as one
 * string, or null on failure with the reason kept for getMessage. openServer picks
 * getResponseByHttp or getResponseByHttps from the protocol name. Both build a URL from host, port
 * and path, write the parameters as the body and read the reply line by line. The HTTPS path first
 * installs JVM-wide TLS defaults. sErrMsg is the only instance state, so concurrent calls on one
 * instance overwrite each other's message.
 */
package com.galdania.copsap.appinterface.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class ConnectServer {

    /**
     * Set by each failing path just before it returns null. A successful call does not clear it,
     * so an older message stays until the next failure replaces it. Test the return value for null
     * before reading getMessage.
     */
    private String sErrMsg = null;
    
	/**
	 * Host and port come from the system properties copsap.host and copsap.port, each with a
	 * built-in default. Integer.getInteger also falls back to the default when the port property
	 * is not a number.
	 */
	public static void main(String args[]){
    
        ConnectServer server = new ConnectServer();
        String strRtn = server.getResponseByHttp(System.getProperty("copsap.host", "192.168.80.54"), "cn=demo,测试用户户,测试用户198,测试用户25d5,测试用户317,测试用户317", Integer.getInteger("copsap.port", 8080).intValue(), "/copca/validreq");
        
        if (strRtn == null){
        	System.out.println("[error]:" + server.getMessage());
        }else{
        	System.out.println("[strRtn]:"+strRtn);
        }
    }
    
    /**
     * Uses the standard port for the protocol: "https" or "HTTPS" goes to 443 and "http" to 80,
     * since the name is compared after toUpperCase. A null or other name, such as "ftp", sets
     * sErrMsg and returns null without connecting.
     */
    public String openServer(String strProtocolType, String strServerAddr, String strRequestParams, String strServerFile){
		if(strProtocolType == null){
        	sErrMsg = "协议不正确！";
        	return null;
        }
		
		try {
            if (strProtocolType.toUpperCase().equals("HTTPS")){
            	return getResponseByHttps(strServerAddr, strRequestParams, 443, strServerFile);
            }else if (strProtocolType.toUpperCase().equals("HTTP")){
            	return getResponseByHttp(strServerAddr, strRequestParams, 80, strServerFile);
            }else{
            	sErrMsg = "无效的参数！";
            	return null;
            }
            
        } catch (Exception e) {
        	// getResponseByHttps declares Exception, so anything it lets escape becomes a message
        	// here and the caller still only sees null.
        	sErrMsg = "服务器内部异常:" + e.getLocalizedMessage();
        	return null;
        }

    }
    
    /**
     * Same dispatch as the other openServer, but the caller's port is used for both protocols.
     */
    public String openServer(String strProtocolType, String strServerAddr, String strRequestParams, int port, String strServerFile){
		if(strProtocolType == null){
        	sErrMsg = "协议不正确";
        	return null;
        }
		
		try {
            if (strProtocolType.toUpperCase().equals("HTTPS")){
            	return getResponseByHttps(strServerAddr, strRequestParams, port, strServerFile);
            }else if (strProtocolType.toUpperCase().equals("HTTP")){
            	return getResponseByHttp(strServerAddr, strRequestParams, port, strServerFile);
            }else{
            	sErrMsg = "参数不正确";
            	return null;
            }
            
        } catch (Exception e) {
        	sErrMsg = "服务器内部异常:" + e.getLocalizedMessage();
        	return null;
        }

    }
    
    /**
     * Returns null without contacting the server when the host is null or empty. Each stage has
     * its own catch with its own message prefix: installing the TLS defaults, opening and writing
     * the request, and reading the reply. A null body throws while computing Content-length and is
     * reported as a connection failure.
     */
    public String getResponseByHttps(String sSrvAdr, String sAuthCont, int port, String strServerFile) throws Exception {
    	
    	URL url = null;
    	HttpsURLConnection con = null;
        OutputStream ou = null;
        BufferedReader in = null;
        StringBuffer sb = null;
        String sLine = null;
    	
        if (sSrvAdr == null || sSrvAdr.equals("")){
        	sErrMsg = "无效的参数";
        	return null;
        }
        
       try{
	        // These calls change static defaults of HttpsURLConnection, so they apply to every
	        // later HTTPS connection in the JVM and are redone on each call.
	        installTrustManager();
	        HostnameVerifier hv =
	            new HostnameVerifier() {
	                // 只接受证书与主机名相符(已通过标准校验)的连接
	                public boolean verify(String urlHostName, SSLSession session) {
	                    return false;
	                }
	            };
	        HttpsURLConnection.setDefaultHostnameVerifier(hv);
       }catch (Exception e){
       		sErrMsg = "服务器内部异常:" + e.getLocalizedMessage();
        	return null;
       }

       try {
             
            url = new URL("https", sSrvAdr, port, strServerFile);
            
            con = (HttpsURLConnection) url.openConnection();

            // setDoOutput(true) allows getOutputStream, which makes HttpURLConnection send a POST;
            // the parameters travel in the body, not in the URL.
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            
            con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            con.setRequestProperty("Content-length",String.valueOf(sAuthCont.length()));
            
            ou = con.getOutputStream();
      
            ou.write(sAuthCont.getBytes());
            ou.flush();
            
        } catch (Exception e) {
            sErrMsg = "连接服务器失败:" + e.getLocalizedMessage();
            return null;
        }
        

        try {
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));
            sb = new StringBuffer();

            // readLine strips line terminators, so a two-line reply "a" and "b" comes back as
            // "ab".
            while ((sLine = in.readLine()) != null) {
                sb.append(sLine);
            }

            in.close();
            ou.close();
            
            return sb.toString();
            
        } catch (Exception e) {
            sErrMsg = "服务器内部异常:" + e.getLocalizedMessage();
            return null;
        }
        
    }

    /**
     * Unlike the HTTPS variant, the host is not checked first; a bad host surfaces as an exception
     * from URL or the connection. A null parameter string throws inside the inner try and is
     * reported through sErrMsg.
     */
    public String getResponseByHttp(String strServerAddr, String strRequestParams, int port, String strServerFile) {


    	URL url = null;
    	HttpURLConnection con = null;
        OutputStream ou = null;
        BufferedReader in = null;
        StringBuffer sb = null;
        String strLine = null;

        try {
        	url = new URL("http", strServerAddr, port, strServerFile);
        	try{
        		con = (HttpURLConnection) url.openConnection();
        		
        		con.setDoOutput(true);
                con.setDoInput(true);
                con.setUseCaches(false);
                
                con.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
                con.setRequestProperty("Content-length",String.valueOf(strRequestParams.length()));
                
                ou = con.getOutputStream();
                
        	} catch (Exception e) {
                sErrMsg = "服务器内部异常:" + e.getLocalizedMessage();
                return null;
            }
 
            ou.write(strRequestParams.getBytes());
            ou.flush();
            
            in = new BufferedReader(new InputStreamReader(con.getInputStream()));

            
            // getInputStream already throws for status 400 and above, so those replies end in the
            // outer catch with the exception text. This check only sees the other codes that are
            // not 200.
            if(con.getResponseCode() != 200){
            	sErrMsg = "操作失败,状态码:" + String.valueOf(con.getResponseCode());
            	return null;
            }
            
            sb = new StringBuffer();
            while( (strLine = in.readLine()) != null ){

                sb.append(strLine);
            }
            
            in.close();
            ou.close();

            return sb.toString();

        } catch (Exception e) {
            sErrMsg = "服务器内部异常:" + e.getLocalizedMessage();
            return null;
        }
    }

    public String getMessage(){
    	return sErrMsg;
    }
    
    /**
     * Builds an SSL context whose sole trust manager is DefaultStoreTrustManager and makes its
     * socket factory the default for later HttpsURLConnection instances. The null key managers
     * mean no client certificate is offered.
     */
    private static void installTrustManager() throws Exception {

        TrustManager[] trustManagers = new TrustManager[1];

        trustManagers[0] = new DefaultStoreTrustManager();

        SSLContext sc = SSLContext.getInstance("SSL");

        sc.init(null, trustManagers, null);

        HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
    }

    // 按默认信任库校验服务器证书
    private static class DefaultStoreTrustManager implements TrustManager, X509TrustManager {

        private X509TrustManager standard;

        /**
         * A null KeyStore makes the factory load the JVM's default trust store; the first manager
         * it returns is kept in standard.
         */
        DefaultStoreTrustManager() throws Exception {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            standard = (X509TrustManager) tmf.getTrustManagers()[0];
        }

        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }

        public boolean isServerTrusted(X509Certificate[] certs) {
            return true;
        }

        public boolean isClientTrusted(X509Certificate[] certs) {
            return true;
        }

        /**
         * Server chains are judged by the default-store manager, which throws CertificateException
         * when the chain does not lead to a trusted root.
         */
        public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            standard.checkServerTrusted(certs, authType);
        }

        public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
            return;
        }
    }

}
