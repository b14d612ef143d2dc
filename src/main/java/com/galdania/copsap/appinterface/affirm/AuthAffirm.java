/*
 * Sends a form-encoded POST to an authentication server over HTTP or HTTPS and extracts a user or
 * role identifier from the reply. getAuthInfo picks the transport from the protocol name.
 * getRoleInfoFromHttps first installs a JVM-wide SSL socket factory and hostname verifier before
 * connecting. Both transports hand the collected body to analyzeAuthInfo. Failures are not thrown
 * to the caller: each method returns null and appends the error text to message, which getMessage
 * exposes and nothing clears, so one instance collects errors from all its calls, separated by
 * ";\n".
 */
package com.galdania.copsap.appinterface.affirm;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class AuthAffirm {
	
	private String message = null;	
	/**
	 * Raw response body, set only by the HTTP path after a 200 reply and read back through
	 * getRtnMsg.
	 */
	private String sRtnMsg = null;

	public static void main(String[] args) {
		
	}
	
	/**
	 * 获取用户角色耳机认证信息(默认端口)
	 * @param authType
	 * @param IP
	 * @param sReqInfo
	 * @param sReqFile
	 * @return
	 */
	public String getAuthInfo(String authType,String IP,String sReqInfo,String sReqFile) {
		// A null or empty protocol is rejected before any connection; the matches below ignore
		// case, so "https" and "Https" both select port 443.
		if(authType == null || authType.equals("")) {
			 message = "协议不正确！";
			 return null;
		 }else {
			 try{
				 if (authType.toUpperCase().equals("HTTPS")) {
					 return this.getRoleInfoFromHttps(IP,sReqInfo,443,sReqFile);
				 } else if (authType.toUpperCase().equals("HTTP")) {
					 return this.getRoleInfoFromHttp(IP,sReqInfo,80,sReqFile);
				 } else {
					 // Unknown protocol: the error is appended rather than assigned, so earlier
					 // errors stay in message.
					 if (message != null) {
						message += ";\n参数不正确！";
					 }else {
						 message = "参数不正确！";
					 }
					 return null;
				 }
				 
			 } catch (Exception e) {
				 if (message != null) {
					 message += ";\n"+ e.getLocalizedMessage();
				 }else{
					 message = e.getLocalizedMessage();
				 }
				 return null;
			 }			 
		 }
	}
	
	
	/**
	 * 获取用户角色耳机认证信息(自定义端口)
	 * @param authType
	 * @param IP
	 * @param sReqInfo
	 * @param port
	 * @param sReqFile
	 * @return
	 */
	public String getAuthInfo(String authType,String IP,String sReqInfo,int port,String sReqFile){
		// Only null is rejected here, so an empty protocol falls to the unknown-protocol branch
		// below and gets the parameter error instead.
		if(authType == null) {
			message = "协议不正确！";
			return null;
		}else {		
			try{
				 if (authType.toUpperCase().equals("HTTPS")) {
					 return this.getRoleInfoFromHttps(IP,sReqInfo,port,sReqFile);
				 } else if (authType.toUpperCase().equals("HTTP")) {
					 return this.getRoleInfoFromHttp(IP,sReqInfo,port,sReqFile);
				 } else {
					 if (message != null) {
						message += ";\n参数不正确！";
					 }else {
						 message = "参数不正确！";
					 }
					 return null;
				 }
				 
			 } catch (Exception e) {
				 if (message != null) {
					 message += ";\n"+ e.getLocalizedMessage();
				 }else{
					 message = e.getLocalizedMessage();
				 }
				 return null;
			 }
		}
	}
	 
	 
	 /**
		 * 向服务器发出请求(HTTPS)
		 * @param sSrvAdr 服务器地址
		 * @param sAuthCont 请求内容
		 * @param port 端口
		 * @param sReqFile 请求路径
		 * @return
		 */
		public String getRoleInfoFromHttps(String sSrvAdr, String sAuthCont,int port,String sReqFile) throws Exception {	
			
			URL url = null;
			HttpsURLConnection con = null;
			OutputStream ou = null;
			BufferedReader in = null;
			StringBuffer sb = null;
			String sLine = null;
			
			HostnameVerifier hv;
			 //按默认信任库校验服务器证书
			 try {
				 // Replaces the default SSL socket factory for every HttpsURLConnection in the
				 // JVM, not only this one, and does so again on each HTTPS call.
				 installTrustManager();
				 hv = new HostnameVerifier() {
					 //只接受证书与主机名相符(已通过标准校验)的连接
					 public boolean verify(String urlHostName, SSLSession session) {
						 return false;
					}
				 };
				 // This verifier is also process-wide, so later HTTPS connections elsewhere in the
				 // JVM use it too.
				 HttpsURLConnection.setDefaultHostnameVerifier(hv);
			} catch (Exception e) {
				if (message != null) {
					message += ";\n"+ e.getLocalizedMessage();
				}else{
					message = e.getLocalizedMessage(); 
				}
				return null;
			}
			
			try {
				url = new URL("https",sSrvAdr,port,sReqFile);
				
				con = (HttpsURLConnection)url.openConnection();
				
				con.setDoOutput(true);
				con.setDoInput(true);
				con.setUseCaches(false);
				con.setRequestProperty("Content-type","application/x-www-form-urlencoded");
				con.setRequestProperty("Content-length",String.valueOf(sAuthCont.length()));
				
				// With doOutput set, asking for the output stream opens the connection as a POST,
				// so handshake and certificate errors surface here and land in the catch below.
				ou = con.getOutputStream();
				ou.write(sAuthCont.getBytes());
				ou.flush();
				
				
			 } catch (Exception e) {
				if (message != null) {
					message += ";\n"+ e.getLocalizedMessage();
				}else{
					message = e.getLocalizedMessage(); 
				}
				return null;
			}
			
			try {
				in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				sb = new StringBuffer();
				
				// Reading stops at the first line containing role_gid; other lines are joined
				// without separators for analyzeAuthInfo.
				while((sLine = in.readLine()) != null) {
					if (sLine.indexOf("role_gid") != -1) {
						// Drops the first 9 characters, e.g. "role_gid=admin" yields "admin".
						return sLine.substring(9);
					} else {
						sb.append(sLine);
					}
				}
				
				in.close();
				ou.close();
				return analyzeAuthInfo(sb.toString());
			} catch (Exception e) {
				if (message != null) {
					message += ";\n"+ e.getLocalizedMessage();
				}else{
					message = e.getLocalizedMessage();
				}
				return null;
			}
		}
		
		
		
		/**
		 * 向服务器发出请求(HTTP)
		 * @param sSrvAdr 服务器地址
		 * @param sAuthCont 请求内容
		 * @param port 端口
		 * @param sReqFile 请求路径
		 * @return
		 */
		public String getRoleInfoFromHttp(String sSrvAdr, String sAuthCont,int port,String sReqFile) {
			
			URL url = null;
			HttpURLConnection con = null;
			OutputStream ou = null;
			BufferedReader in = null;
			StringBuffer sb = null;
			String sLine = null;
			
			try {
				url = new URL("http",sSrvAdr,port,sReqFile);
				
				try {
					con = (HttpURLConnection)url.openConnection();
					
					con.setDoOutput(true);
					con.setDoInput(true);
					con.setUseCaches(false);
					con.setRequestProperty("Content-type","application/x-www-form-urlencoded");
					con.setRequestProperty("Content-length",String.valueOf(sAuthCont.length()));
					
					ou = con.getOutputStream();
				 } catch (Exception e) {
					if (message != null) {
						message += ";\n"+ e.getLocalizedMessage();
					}else{
						message = e.getLocalizedMessage(); 
					}
					return null;
				}
				
				
				ou.write(sAuthCont.getBytes());
				ou.flush();
				
				
				in = new BufferedReader(new InputStreamReader(con.getInputStream()));
				
				// getInputStream already throws for status 400 and above, which lands in the outer
				// catch; this check turns other non-200 codes into a message naming the code.
				if (con.getResponseCode() != 200) {
					if (message != null) {
						message += ";\n"+ "操作失败,状态码:" + String.valueOf(con.getResponseCode());
					}else{
						message = "操作失败,状态码:" + String.valueOf(con.getResponseCode()); 
					}
					return null;
				}
				
				sb = new StringBuffer();			
				// Line breaks are dropped, so analyzeAuthInfo sees the whole body as one line and
				// splits it only on spaces.
				while((sLine = in.readLine()) != null) {
					sb.append(sLine);
				}
				
				sRtnMsg = sb.toString();
				
				in.close();
				ou.close();			
				return analyzeAuthInfo(sb.toString());
			} catch (Exception e) {
				if (message != null) {
					message += ";\n"+ e.getLocalizedMessage();
				}else{
					message = e.getLocalizedMessage(); 
				}
				return null;
			}
		}
	 
		/**
		 * 根据返回信息解析用户角色
		 * @param sSrcData  http返回的信息
		 * @return
		 */
	private String analyzeAuthInfo(String sSrcData) {
		// Splits the trimmed body on single spaces and returns what follows the first "=" in the
		// first token containing user_gid; e.g. "ok user_gid=42 x=1" yields "42".
		String[] sRtnValue = null;
		// Null or empty input is returned as is, so the caller gets null or "" back.
		if (sSrcData == null || sSrcData.equals("")) {
			return sSrcData;
		}else {
			sRtnValue = sSrcData.trim().split(" ");
			
			for (int i=0;i<sRtnValue.length;i++) {
				if (sRtnValue[i].indexOf("user_gid") != -1) {
					return sRtnValue[i].split("=")[1];
				}
			}
			
		}
		// No token mentions user_gid.
		return null;
	}
	 
	/**
	 * 获取消息
	 * @return
	 */
	public String getMessage() {
		return this.message;
	}
	
	
	/**
	 * 返回予请求信息(for http)
	 * @return
	 */
	public String getRtnMsg() {
		return this.sRtnMsg;
	}
	
	
	// trust manager that checks server certificates against the default trust store
	private static class DefaultStoreTrustManager implements javax.net.ssl.TrustManager,
	 javax.net.ssl.X509TrustManager {
		/**
		 * Platform X509 trust manager built from the default trust store; server chain checks are
		 * delegated to it.
		 */
		private javax.net.ssl.X509TrustManager standard;

		DefaultStoreTrustManager() throws Exception {
			super();
			javax.net.ssl.TrustManagerFactory tmf = javax.net.ssl.TrustManagerFactory.getInstance(
				javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory load the JVM's default trust store, cacerts or the
			// file named by javax.net.ssl.trustStore.
			tmf.init((java.security.KeyStore) null);
			standard = (javax.net.ssl.X509TrustManager) tmf.getTrustManagers()[0];
		}

		public java.security.cert.X509Certificate[] getAcceptedIssuers() {
			return null;
		}

		public boolean isServerTrusted(
			java.security.cert.X509Certificate[] certs) {
			return true;
		}

		public boolean isClientTrusted(
			java.security.cert.X509Certificate[] certs) {
			return true;
		}

		public void checkServerTrusted(
			java.security.cert.X509Certificate[] certs,
			String authType)
			throws java.security.cert.CertificateException {
			// Throws CertificateException for any chain the default store does not accept, which
			// aborts the TLS handshake.
			standard.checkServerTrusted(certs, authType);
		}

		public void checkClientTrusted(
			java.security.cert.X509Certificate[] certs,
			String authType)
			throws java.security.cert.CertificateException {
			return;
		}
	}
	
	// 按默认信任库校验服务器证书
	private static void installTrustManager() throws Exception {
		// Create a trust manager that validates certificate chains against the default trust store:
		javax.net.ssl.TrustManager[] trustManagers =
			new javax.net.ssl.TrustManager[1];
		// Install the checking trust manager.
		trustManagers[0] = new DefaultStoreTrustManager();
		javax.net.ssl.SSLContext sc =
			javax.net.ssl.SSLContext.getInstance("SSL");
		// Null key managers mean no client certificate is offered, and a null SecureRandom uses
		// the default source.
		sc.init(null, trustManagers, null);
		javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(
			sc.getSocketFactory());
	}
}
