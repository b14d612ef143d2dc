package com.galdania.copsap.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 生成用户属性表单: turns formItemForUser.dat / formItemForManager.dat into the form, amend,
 * info and script files of dynamic/ that the user, manager and apply pages include.
 * A line of the .dat file: field name, label, 1 when required, maximum length.
 */
public class ProduceFormItem {

	private static final String BEAN_TAGLIB =
			"<%@ taglib uri=\"http://struts.apache.org/tags-bean\" prefix=\"bean\" %>\n";

	/** one String[] {name, label, required, maxlength} a field */
	public ArrayList getParamList(String path) throws IOException {
		return new AclInfo().readLines(path, "\\s*,\\s*");
	}

	/**
	 * @param mode 1 the empty form, 2 the form filled from the request attributes of the same
	 *            names, 3 the values for reading
	 */
	public String getFormHtml(ArrayList params, int mode) {
		StringBuffer html = new StringBuffer(mode == 1 ? "" : BEAN_TAGLIB);
		for (Iterator it = params.iterator(); it.hasNext();) {
			String[] item = (String[]) it.next();
			String value = "<bean:write name=\"" + item[0]
					+ "\" scope=\"request\" ignore=\"true\"/>";
			html.append("<tr><td>").append(item[1]);
			if (mode != 3 && "1".equals(item[2])) {
				html.append("<font color=\"red\">*</font>");
			}
			html.append("</td><td>");
			if (mode == 3) {
				html.append(value);
			} else {
				html.append("<input type=\"text\" name=\"").append(item[0])
						.append("\" maxlength=\"").append(item[3]).append("\"");
				if (mode == 2) {
					html.append(" value=\"").append(value).append("\"");
				}
				html.append(">");
			}
			html.append("</td></tr>\n");
		}
		return html.toString();
	}

	/** checkForm(form): the required fields must be filled in */
	public String getFormScript(ArrayList params) {
		StringBuffer js = new StringBuffer("function checkForm(form) {\n");
		for (Iterator it = params.iterator(); it.hasNext();) {
			String[] item = (String[]) it.next();
			if ("1".equals(item[2])) {
				js.append("  if (form.").append(item[0]).append(".value == \"\") {\n")
						.append("    alert(\"请填写").append(item[1]).append("\");\n")
						.append("    form.").append(item[0]).append(".focus();\n")
						.append("    return false;\n  }\n");
			}
		}
		return js.append("  return true;\n}\n").toString();
	}

	public void writeData(String filePath, String content) throws IOException {
		new File(filePath).getParentFile().mkdirs();
		Writer out = new OutputStreamWriter(new FileOutputStream(filePath), "UTF-8");
		try {
			out.write(content);
		} finally {
			out.close();
		}
	}
}
