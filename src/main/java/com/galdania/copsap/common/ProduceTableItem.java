package com.galdania.copsap.common;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 生成列表页面: fills the $TITLE$ and $CELL$ marks of a table template with the columns that
 * tableItem.dat lists for that table (table name, field, title). A cell writes the field of
 * the current row, named "row" by the template.
 */
public class ProduceTableItem {

	private String confPath;

	public void setConfPath(String confPath) {
		this.confPath = confPath;
	}

	public void createTableItem(String name, String templatePath, String outputPath)
			throws IOException {
		ProduceFormItem files = new ProduceFormItem();
		StringBuffer titles = new StringBuffer();
		StringBuffer cells = new StringBuffer();
		ArrayList items = files.getParamList(confPath);
		for (Iterator it = items.iterator(); it.hasNext();) {
			String[] item = (String[]) it.next();
			if (item[0].equals(name)) {
				titles.append("<th>").append(item[2]).append("</th>");
				cells.append("<td><bean:write name=\"row\" property=\"").append(item[1])
						.append("\"/></td>");
			}
		}
		String template = new String(Files.readAllBytes(new File(templatePath).toPath()),
				"UTF-8");
		files.writeData(outputPath, template.replace("$TITLE$", titles.toString())
				.replace("$CELL$", cells.toString()));
	}
}
