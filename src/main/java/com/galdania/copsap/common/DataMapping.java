package com.galdania.copsap.common;

import com.galdania.copsap.util.StringTools;

import java.util.ArrayList;

/**
 * 数据映射: the codes the database holds and the names the pages show.
 * Each table below lists code, name pairs. A name goes to the page as its GB2312 bytes
 * (StringTools.getGBtoISO), like the other text the actions hand to the views; a name posted
 * back arrives as text and is looked up as such. An unknown name gives -1.
 */
public class DataMapping {

	// 认证方式: 1 and 3 carry a card id in dynamic_10
	private static final Object[] USER_AUTH_TYPE = { 1, "口令认证", 2, "证书认证", 3, "中心卡认证" };

	// 机器绑定方式, bit flags
	private static final Object[] USER_M_AUTH_TYPE = { 4, "IP地址绑定", 2, "MAC地址绑定", 1, "硬盘序列号绑定" };

	// 申请拒绝原因
	private static final Object[] REJECTION_CODE = { 1, "资料不全", 2, "资料不实", 3, "不符合注册条件",
			4, "其他原因" };

	// 用户状态
	private static final Object[] USER_STATUS = { 0, "待分发", 1, "已分发", 2, "待激活", 3, "使用",
			4, "挂失", 5, "认证方式变更", 6, "注销" };

	// 状态变更: the codes each current status may change to
	private static final int[] STATUS_A = { 3, 6 };	// from 0 and 1
	private static final int[] STATUS_B = { 3, 6 };	// from 2
	private static final int[] STATUS_G = { 4, 6 };	// from 3
	private static final int[] STATUS_C = { 3, 6 };	// manager from 2: 持卡, 请销卡
	private static final int[] STATUS_D = { 4, 6 };	// manager from 3: 挂失, 消卡
	private static final int[] STATUS_ALL = { 0, 1, 2, 3, 4, 5, 6 };

	// 操作日志类型及状态
	private static final Object[] TRANSACTION_TYPE = { 1, "用户登录", 2, "注册申请", 3, "用户管理",
			4, "管理员管理", 5, "角色组分配", 6, "系统设置", 7, "系统维护", 8, "帐户分发" };
	private static final Object[] TRANSACTION_STATUS = { 100, "成功", 101, "失败" };

	private static String text(Object[] table, Integer code) {
		for (int i = 0; i < table.length; i += 2) {
			if (table[i].equals(code)) {
				return (String) table[i + 1];
			}
		}
		return "";
	}

	private static String name(Object[] table, Integer code) {
		return StringTools.getGBtoISO(text(table, code));
	}

	private static int key(Object[] table, String name) {
		for (int i = 0; i < table.length; i += 2) {
			if (table[i + 1].equals(name)) {
				return ((Integer) table[i]).intValue();
			}
		}
		return -1;
	}

	private static int statusKey(int[] codes, String name) {
		for (int i = 0; i < codes.length; i++) {
			if (text(USER_STATUS, new Integer(codes[i])).equals(name)) {
				return codes[i];
			}
		}
		return -1;
	}

	private static ArrayList items(Object[] table) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < table.length; i += 2) {
			list.add(StringTools.getGBtoISO((String) table[i + 1]));
		}
		return list;
	}

	private static ArrayList statusItems(int[] codes) {
		ArrayList list = new ArrayList();
		for (int i = 0; i < codes.length; i++) {
			list.add(name(USER_STATUS, new Integer(codes[i])));
		}
		return list;
	}

	public String getUserAuthType(Integer code) {
		return name(USER_AUTH_TYPE, code);
	}

	public int getUserAuthTypeKey(String name) {
		return key(USER_AUTH_TYPE, name);
	}

	public ArrayList getUserAuthTypeItems() {
		return items(USER_AUTH_TYPE);
	}

	public String getUserMAuthType(Integer flag) {
		return name(USER_M_AUTH_TYPE, flag);
	}

	public int getUserMAuthTypeKey(String name) {
		return key(USER_M_AUTH_TYPE, name);
	}

	public ArrayList getUserMAuthTypeItems() {
		return items(USER_M_AUTH_TYPE);
	}

	public ArrayList getRejectionCodeItems() {
		return items(REJECTION_CODE);
	}

	public int getRejectionCodeKey(String name) {
		return key(REJECTION_CODE, name);
	}

	public String getUserStatus(Integer status) {
		return name(USER_STATUS, status);
	}

	public ArrayList getUserStatusAItems() {
		return statusItems(STATUS_A);
	}

	public int getUserStatusAKey(String name) {
		return statusKey(STATUS_A, name);
	}

	public ArrayList getUserStatusBItems() {
		return statusItems(STATUS_B);
	}

	public int getUserStatusBKey(String name) {
		return statusKey(STATUS_B, name);
	}

	public ArrayList getUserStatusGItems() {
		return statusItems(STATUS_G);
	}

	public int getUserStatusGKey(String name) {
		return statusKey(STATUS_G, name);
	}

	public ArrayList getUserStatusCItems() {
		return statusItems(STATUS_C);
	}

	public int getUserStatusCKey(String name) {
		return statusKey(STATUS_C, name);
	}

	public ArrayList getUserStatusDItems() {
		return statusItems(STATUS_D);
	}

	public int getUserStatusDKey(String name) {
		return statusKey(STATUS_D, name);
	}

	public ArrayList getUserStatusEItems() {
		return statusItems(STATUS_ALL);
	}

	public int getUserStatusEKey(String name) {
		return statusKey(STATUS_ALL, name);
	}

	public ArrayList getUserStatusFItems() {
		return statusItems(STATUS_ALL);
	}

	public ArrayList getTransactionTypeItems() {
		return items(TRANSACTION_TYPE);
	}

	public int getTransactionTypeKey(String name) {
		return key(TRANSACTION_TYPE, name);
	}

	public String getTransactionType(Integer type) {
		return name(TRANSACTION_TYPE, type);
	}

	public String getTransactionStatus(Integer status) {
		return name(TRANSACTION_STATUS, status);
	}
}
