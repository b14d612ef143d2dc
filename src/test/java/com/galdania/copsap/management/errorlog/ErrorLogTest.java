/*
 * Writes a log file into the fixed log directory and checks the admin log pages: list, open,
 * download and delete. Each action on the file is logged as a type-7 transaction. Names containing
 * ../, missing files, a file over 1 MB, and a Chinese name passed in GB2312 encoding are also
 * covered.
 */
package com.galdania.copsap.management.errorlog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ErrorLogTest {

	private static final String DIR = "/var/log/CopSapLog/";
	/**
	 * A nanoTime-based name keeps test files apart from real logs.
	 */
	private String name = "test-" + Long.toHexString(System.nanoTime()) + ".log";
	/**
	 * The content is 20 bytes, 9 for "line one\n" plus 11 for "line <two>\n", which is why the
	 * list shows "20 B".
	 */
	private byte[] data = "line one\nline <two>\n".getBytes(StandardCharsets.US_ASCII);
	private Browser admin;

	@Before
	public void setUp() throws Exception {
		Site.reset();
		new File(DIR).mkdirs();
		Files.write(new File(DIR + name).toPath(), data);
		admin = Site.login("admin");
	}

	@After
	public void tearDown() {
		new File(DIR + name).delete();
		new File(DIR + name + ".big").delete();
		new File(DIR + "日志" + name).delete();
	}

	@Test
	public void listOpenDownloadAndDeleteAreLogged() throws Exception {
		String page = admin.get("/errorLogs.do");
		assertTrue(page, page.contains(name + "</a>") && page.contains("20 B"));
		page = admin.get("/errorLogOpen.do?fileName=" + name);
		// The opened file appears inside pre with < and > escaped.
		assertTrue(page, page.contains("<pre>line one\nline &lt;two&gt;\n</pre>"));
		admin.get("/errorLogDownload?fileName=" + name);
		assertArrayEquals(data, admin.bytes);
		page = admin.post("/errorLogDelete.do", "fileName", name);
		assertFalse(page, page.contains(name));
		assertFalse(new File(DIR + name).exists());
		// Exactly three type-7 rows for admin have a description ending in the log marker and this
		// file name.
		assertEquals(3L, ((Number) Site.value("SELECT COUNT(*) FROM transaction WHERE user_id = 'admin'"
				+ " AND transaction_type = 7 AND transaction_desc LIKE ?", "%错误日志 " + name)).longValue());
	}

	@Test
	public void chineseNameOpensAndDownloadsThroughGB2312Links() throws Exception {
		Files.write(new File(DIR + "日志" + name).toPath(), data);
		// The name is URL-encoded in GB2312 so that the server decodes it back to the Chinese file
		// name.
		String link = "?fileName=" + URLEncoder.encode("日志" + name, "GB2312");
		String page = admin.get("/errorLogOpen.do" + link);
		assertTrue(page, page.contains("<pre>line one\nline &lt;two&gt;\n</pre>"));
		admin.get("/errorLogDownload" + link);
		assertArrayEquals(data, admin.bytes);
	}

	@Test
	public void badNamesBigAndMissingFilesAreRefused() throws Exception {
		// ../CopSapLog/<name> resolves to the same file yet is refused. The file still exists
		// after the refused delete.
		assertTrue(admin.get("/errorLogOpen.do?fileName=../CopSapLog/" + name).contains("无效的文件名。"));
		assertTrue(admin.get("/errorLogDownload?fileName=../CopSapLog/" + name).contains("无效的文件名！"));
		// For the missing x<name>, download, delete and open each give a different message.
		assertTrue(admin.get("/errorLogDownload?fileName=x" + name).contains("打开文件出错！"));
		assertTrue(admin.post("/errorLogDelete.do", "fileName", "../CopSapLog/" + name)
				.contains("无效的文件名。"));
		assertTrue(new File(DIR + name).exists());
		assertTrue(admin.post("/errorLogDelete.do", "fileName", "x" + name).contains("删除文件失败。"));
		assertTrue(admin.get("/errorLogOpen.do?fileName=x" + name).contains("文件不存在或无法读取。"));
		// One byte over 1 MB of zeros is enough to make open refuse the file.
		Files.write(new File(DIR + name + ".big").toPath(), new byte[1024 * 1024 + 1]);
		assertTrue(admin.get("/errorLogOpen.do?fileName=" + name + ".big").contains("文件超过1MB"));
	}
}
