/*
 * Writes a small dump into the fixed backup directory. It then checks that admin can list it and
 * download the exact bytes, cannot reach it through a ../ name, and can delete it only once.
 */
package com.galdania.copsap.management.dbbackup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galdania.copsap.test.Browser;
import com.galdania.copsap.test.Site;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

public class DbBackupTest {

	private static final String DIR = "/usr/CopSap/mysqlbak/";
	/**
	 * A nanoTime-based name keeps each run's file apart from real backups, and tearDown removes it
	 * if a test fails midway.
	 */
	private String name = "test-" + Long.toHexString(System.nanoTime()) + ".sql";

	@After
	public void tearDown() {
		new File(DIR + name).delete();
	}

	@Test
	public void listDownloadAndDelete() throws Exception {
		Site.reset();
		// The bytes are compared one for one with admin.bytes, so any change made in transit would
		// show.
		byte[] data = "-- dump\nINSERT INTO t VALUES (1);\n".getBytes("ISO-8859-1");
		new File(DIR).mkdirs();
		Files.write(new File(DIR + name).toPath(), data);
		Browser admin = Site.login("admin");
		assertTrue(admin.get("/dbBackups.do").contains(name));
		admin.get("/dbBackupDownload?fileName=" + name);
		assertArrayEquals(data, admin.bytes);
		// The download and delete pages word the invalid-name message differently, ending in "！"
		// and "。".
		assertTrue(admin.get("/dbBackupDownload?fileName=../mysqlbak/" + name).contains("无效的文件名！"));
		assertTrue(admin.post("/dbBackupDelete.do", "fileName", "../mysqlbak/" + name)
				.contains("无效的文件名。"));
		assertFalse(admin.post("/dbBackupDelete.do", "fileName", name).contains(name));
		assertFalse(new File(DIR + name).exists());
		// Deleting a file that is already gone yields the failure message.
		assertTrue(admin.post("/dbBackupDelete.do", "fileName", name).contains("删除文件失败。"));
	}
}
