package com.galdania.copsap.test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A browser of the site: keeps its session cookie, posts forms in GB2312 as the site's pages
 * do, reads the pages as GB2312 and follows the site's redirects.
 */
public class Browser {

	/** the session cookie */
	public String cookie;

	/** the status of the last answer, the page it came from, and its bytes */
	public int status;
	public String url;
	public byte[] bytes;

	public String get(String path) throws Exception {
		return request("GET", path, null);
	}

	/** posts name, value, name, value ... (a name may repeat) */
	public String post(String path, String... fields) throws Exception {
		StringBuffer body = new StringBuffer();
		for (int i = 0; i + 1 < fields.length; i += 2) {
			body.append(body.length() == 0 ? "" : "&").append(fields[i]).append('=')
					.append(URLEncoder.encode(fields[i + 1], "GB2312"));
		}
		return request("POST", path, body.toString());
	}

	private String request(String method, String path, String body) throws Exception {
		url = path.startsWith("http") ? path : "http://127.0.0.1:" + Site.port() + path;
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setInstanceFollowRedirects(false);
		con.setRequestMethod(method);
		if (cookie != null) {
			con.setRequestProperty("Cookie", cookie);
		}
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("ISO-8859-1"));
			out.close();
		}
		status = con.getResponseCode();
		String setCookie = con.getHeaderField("Set-Cookie");
		if (setCookie != null) {
			cookie = setCookie.split(";")[0];
		}
		InputStream in = status >= 400 ? con.getErrorStream() : con.getInputStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				data.write(buf, 0, n);
			}
			in.close();
		}
		bytes = data.toByteArray();
		String location = con.getHeaderField("Location");
		if (status / 100 == 3 && location != null
				&& location.startsWith("http://127.0.0.1:" + Site.port() + "/")) {
			return get(location);
		}
		return new String(bytes, "GBK");
	}
}
