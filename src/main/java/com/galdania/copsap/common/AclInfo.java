package com.galdania.copsap.common;

import com.galdania.copsap.ejb.session.roleacl.VerifyInfo;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * 页面访问权限信息
 * acl.dat: one protected URL a line, then the COPSAP resource and operation that grant it;
 * a URL alone needs only a login. restrict.dat: one resource and operation a line that no
 * manager gets, whatever the roles grant. Blank lines and lines starting with # are skipped.
 */
public class AclInfo {

	/** URL to VerifyInfo */
	public Hashtable getAclInfo(String path) throws IOException {
		Hashtable acl = new Hashtable();
		Iterator lines = readLines(path, "\\s+").iterator();
		while (lines.hasNext()) {
			String[] item = (String[]) lines.next();
			acl.put(item[0], item.length > 2 ? new VerifyInfo(item[1], item[2])
					: new VerifyInfo(null, null));
		}
		return acl;
	}

	/** the restricted VerifyInfo entries */
	public HashSet getRestrictOperation(String path) throws IOException {
		HashSet restrict = new HashSet();
		Iterator lines = readLines(path, "\\s+").iterator();
		while (lines.hasNext()) {
			String[] item = (String[]) lines.next();
			restrict.add(new VerifyInfo(item[0], item.length > 1 ? item[1] : null));
		}
		return restrict;
	}

	/** the user's ACL without the restricted entries */
	public HashSet filterUserAcl(HashSet userAcl, HashSet restrictSet) {
		HashSet acl = new HashSet(userAcl);
		acl.removeAll(restrictSet);
		return acl;
	}

	/** the lines of a conf file that are not blank or comments, split by the separator */
	ArrayList readLines(String path, String separator) throws IOException {
		ArrayList list = new ArrayList();
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path),
				"UTF-8"));
		try {
			String line;
			while ((line = in.readLine()) != null) {
				line = line.trim();
				if (line.length() > 0 && !line.startsWith("#")) {
					list.add(line.split(separator));
				}
			}
		} finally {
			in.close();
		}
		return list;
	}
}
