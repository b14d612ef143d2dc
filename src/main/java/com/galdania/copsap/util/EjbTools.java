package com.galdania.copsap.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Stand-in for the application server's JNDI lookup of the session beans: no EJB container
 * runs here. The Home interface is answered by a proxy whose create() returns a new
 * &lt;Name&gt;Bean of the same package (ApplysHome creates ApplysBean, which implements Applys).
 */
public final class EjbTools {

	private EjbTools() {
	}

	/**
	 * @param jndiName the container's name of the bean (java:copsap/Applys), kept for the callers
	 * @param homeClassName the Home interface, e.g. com.galdania.copsap.ejb.session.apply.ApplysHome
	 */
	public static Object ejbLookup(String jndiName, String homeClassName) throws Exception {
		Class home = Class.forName(homeClassName);
		final Class bean = Class.forName(homeClassName.replaceFirst("Home$", "Bean"));
		return Proxy.newProxyInstance(home.getClassLoader(), new Class[] { home },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args)
							throws Exception {
						if (method.getName().equals("create")) {
							return bean.newInstance();
						}
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
