package com.galdania.copsap.management.filters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * 页面编码: the site's pages are GB2312. Posted forms and query strings (by Jetty's query
 * encoding) are decoded as GB2312. The actions hand the views their text as GB2312 bytes, one
 * char a byte (StringTools.getGBtoISO), beside plain text of the pages and the message
 * resources: the writer sends a char below 256 as that byte and encodes any other char in
 * GB2312, so both reach the browser as GB2312.
 */
public class EncodingFilter implements Filter {

	public void init(FilterConfig config) {
	}

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		request.setCharacterEncoding("GB2312");
		request.setAttribute("org.eclipse.jetty.server.Request.queryEncoding", "GB2312");
		chain.doFilter(request, new GBResponse((HttpServletResponse) response));
	}

	private static class GBResponse extends HttpServletResponseWrapper {
		private PrintWriter writer;

		GBResponse(HttpServletResponse response) {
			super(response);
		}

		public void setContentType(String type) {
			if (type != null && type.toLowerCase().startsWith("text/")) {
				type = type.replaceAll(";.*", "") + ";charset=GB2312";
			}
			super.setContentType(type);
		}

		public PrintWriter getWriter() throws IOException {
			if (writer == null) {
				final OutputStream out = getOutputStream();
				writer = new PrintWriter(new Writer() {
					public void write(char[] buf, int off, int len) throws IOException {
						ByteArrayOutputStream bytes = new ByteArrayOutputStream(len);
						for (int i = off; i < off + len; i++) {
							if (buf[i] < 256) {
								bytes.write(buf[i]);
							} else {
								bytes.write(String.valueOf(buf[i]).getBytes("GB2312"));
							}
						}
						bytes.writeTo(out);
					}

					public void flush() throws IOException {
						out.flush();
					}

					public void close() throws IOException {
						out.close();
					}
				});
			}
			return writer;
		}
	}
}
