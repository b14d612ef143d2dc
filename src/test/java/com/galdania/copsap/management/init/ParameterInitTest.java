/*
 * Checks that ParameterInit, at start-up, writes form, script and table pages under
 * src/main/webapp/dynamic from the conf files. The first test reads those generated files back.
 * The second calls init directly with a proxy config whose real path is an empty temporary
 * directory, and expects a ServletException whose cause names acl.dat.
 */
package com.galdania.copsap.management.init;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galdania.copsap.test.Site;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import org.junit.Test;

public class ParameterInitTest {

	private static String generated(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get("src/main/webapp/dynamic/" + name)),
				"UTF-8");
	}

	@Test
	public void startWritesTheFormAndTablePagesOfTheConfFiles() throws Exception {
		// Called only for its effect before the generated files are read.
		Site.port();
		String form = generated("formUserHtmlAmd.jsp");
		assertTrue(form, form.contains("用户姓名") && form.contains("name=\"dynamic_20\""));
		assertTrue(generated("formManagerScript.js").contains("请填写电子邮件"));
		assertTrue(generated("formUserHtmlInfo.jsp").contains("<bean:write name=\"dynamic_10\""));
		String table = generated("tablePass.jsp");
		assertTrue(table, table.contains("<th>申请编号</th>")
				&& table.contains("property=\"applyNumber\""));
		assertTrue(generated("tableManager.jsp").contains("<th>用户状态</th>"));
	}

	@Test
	public void startFailsWithoutTheAclFile() throws Exception {
		final String empty = Files.createTempDirectory("conf").toString();
		// A single proxy implements both ServletConfig and ServletContext. getServletContext
		// returns the proxy itself, getRealPath returns the empty directory for any argument, and
		// every other method returns null.
		ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ServletConfig.class, ServletContext.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getServletContext") ? proxy
								: method.getName().equals("getRealPath") ? empty : null;
					}
				});
		try {
			new ParameterInit().init(config);
			fail("started with no acl.dat");
		} catch (ServletException e) {
			// The cause's message must name the missing acl.dat.
			assertTrue(e.getCause().toString(), e.getCause().getMessage().contains("acl.dat"));
		}
	}
}
