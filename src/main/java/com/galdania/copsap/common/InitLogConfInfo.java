/*
 * Configures log4j from the log4j-copsap.properties resource at the classpath root each time it is
 * constructed, and throws IOException when that resource is absent.
 */
package com.galdania.copsap.common;

import java.io.IOException;
import java.net.URL;

import org.apache.log4j.PropertyConfigurator;

/**
 * 初始化Log4j日志配置, from log4j-copsap.properties on the classpath.
 */
public class InitLogConfInfo {

	public InitLogConfInfo() throws IOException {
		URL conf = InitLogConfInfo.class.getResource("/log4j-copsap.properties");
		if (conf == null) {
			throw new IOException("log4j-copsap.properties not found");
		}
		PropertyConfigurator.configure(conf);
	}
}
