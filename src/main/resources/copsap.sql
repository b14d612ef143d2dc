-- CopSap 数据库: the schema and the seed rows of the management site.
-- Running it again drops every table and restores the seed rows.
SET NAMES utf8mb4;

DROP TABLE IF EXISTS application, resource, operation, role, roleacl, rolegroup,
  rolegroup_role, userrolegroup, user, apply, transaction, authserverconfig, sysconfig,
  errorcode, runtimeerror;

-- 应用系统
CREATE TABLE application (
  app_id VARCHAR(32) NOT NULL PRIMARY KEY,
  app_name VARCHAR(64),
  remark VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 资源
CREATE TABLE resource (
  app_id VARCHAR(32) NOT NULL,
  res_id VARCHAR(32) NOT NULL,
  res_name VARCHAR(64),
  res_value VARCHAR(255),
  PRIMARY KEY (app_id, res_id)
) DEFAULT CHARSET=utf8mb4;

-- 操作
CREATE TABLE operation (
  app_id VARCHAR(32) NOT NULL,
  res_id VARCHAR(32) NOT NULL,
  oper_id VARCHAR(32) NOT NULL,
  oper_name VARCHAR(64),
  PRIMARY KEY (app_id, res_id, oper_id)
) DEFAULT CHARSET=utf8mb4;

-- 角色: up_roleid the role above it, exclude_roleid the role it may not be held with
CREATE TABLE role (
  app_id VARCHAR(32) NOT NULL,
  role_id VARCHAR(32) NOT NULL,
  role_name VARCHAR(64),
  up_roleid VARCHAR(32),
  exclude_roleid VARCHAR(32),
  maxusernum INT,
  PRIMARY KEY (app_id, role_id)
) DEFAULT CHARSET=utf8mb4;

-- 角色权限: permission 0 允许, 1 拒绝
CREATE TABLE roleacl (
  app_id VARCHAR(32) NOT NULL,
  role_id VARCHAR(32) NOT NULL,
  res_id VARCHAR(32) NOT NULL,
  oper_id VARCHAR(32) NOT NULL,
  permission INT NOT NULL DEFAULT 0,
  time_restrict VARCHAR(64),
  date_restrict VARCHAR(64),
  PRIMARY KEY (app_id, role_id, res_id, oper_id)
) DEFAULT CHARSET=utf8mb4;

-- 角色组 and the roles each holds
CREATE TABLE rolegroup (
  app_id VARCHAR(32) NOT NULL,
  role_gid VARCHAR(32) NOT NULL,
  role_gname VARCHAR(64),
  PRIMARY KEY (app_id, role_gid)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE rolegroup_role (
  app_id VARCHAR(32) NOT NULL,
  role_gid VARCHAR(32) NOT NULL,
  role_id VARCHAR(32) NOT NULL,
  PRIMARY KEY (app_id, role_gid, role_id)
) DEFAULT CHARSET=utf8mb4;

-- 用户角色组: a user's role group in an application and the user's account there
CREATE TABLE userrolegroup (
  user_id VARCHAR(32) NOT NULL,
  app_id VARCHAR(32) NOT NULL,
  role_gid VARCHAR(32),
  app_user_id VARCHAR(64),
  app_user_pwd VARCHAR(64),
  PRIMARY KEY (user_id, app_id)
) DEFAULT CHARSET=utf8mb4;

-- 用户 (managers included, manager_flag 1). dynamic_10 is the card id.
-- status: 0 待分发 1 已分发 2 待激活 3 使用 4 挂失 5 认证方式变更 6 注销
-- user_key: the initial password (auth type 1) or the activation code given at dispensing
CREATE TABLE user (
  user_id VARCHAR(32) NOT NULL PRIMARY KEY,
  dynamic_01 VARCHAR(255),
  dynamic_02 VARCHAR(255),
  dynamic_03 VARCHAR(255),
  dynamic_04 VARCHAR(255),
  dynamic_05 VARCHAR(255),
  dynamic_06 VARCHAR(255),
  dynamic_07 VARCHAR(255),
  dynamic_08 VARCHAR(255),
  dynamic_09 VARCHAR(255),
  dynamic_10 VARCHAR(255),
  dynamic_11 VARCHAR(255),
  dynamic_12 VARCHAR(255),
  dynamic_13 VARCHAR(255),
  dynamic_14 VARCHAR(255),
  dynamic_15 VARCHAR(255),
  dynamic_16 VARCHAR(255),
  dynamic_17 VARCHAR(255),
  dynamic_18 VARCHAR(255),
  dynamic_19 VARCHAR(255),
  dynamic_20 VARCHAR(255),
  auth_type INT NOT NULL DEFAULT 1,
  machine_auth_type INT NOT NULL DEFAULT 0,
  status INT NOT NULL DEFAULT 0,
  manager_flag INT NOT NULL DEFAULT 0,
  user_key VARCHAR(64),
  consecutive_failures INT NOT NULL DEFAULT 0,
  reenable_date DATETIME,
  create_date DATETIME,
  manager_id VARCHAR(32)
) DEFAULT CHARSET=utf8mb4;

-- 注册申请: apply_status 0 待审核, 2 已拒绝 (rejection_code). A passed apply becomes a user.
CREATE TABLE apply (
  application_number INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(32) NOT NULL,
  apply_date DATETIME,
  dynamic_01 VARCHAR(255),
  dynamic_02 VARCHAR(255),
  dynamic_03 VARCHAR(255),
  dynamic_04 VARCHAR(255),
  dynamic_05 VARCHAR(255),
  dynamic_06 VARCHAR(255),
  dynamic_07 VARCHAR(255),
  dynamic_08 VARCHAR(255),
  dynamic_09 VARCHAR(255),
  dynamic_10 VARCHAR(255),
  dynamic_11 VARCHAR(255),
  dynamic_12 VARCHAR(255),
  dynamic_13 VARCHAR(255),
  dynamic_14 VARCHAR(255),
  dynamic_15 VARCHAR(255),
  dynamic_16 VARCHAR(255),
  dynamic_17 VARCHAR(255),
  dynamic_18 VARCHAR(255),
  dynamic_19 VARCHAR(255),
  dynamic_20 VARCHAR(255),
  machine_auth_type INT,
  auth_type INT,
  manager_flag INT,
  apply_status INT NOT NULL DEFAULT 0,
  rejection_code INT,
  rejection_date DATETIME,
  date_local DATETIME,
  manager_id VARCHAR(32)
) DEFAULT CHARSET=utf8mb4;

-- 操作日志: what the managers did (user_id the manager) and the auth server's logins
CREATE TABLE transaction (
  transaction_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id VARCHAR(32),
  ipaddress VARCHAR(64),
  transaction_type INT,
  transaction_status INT,
  transaction_desc VARCHAR(255),
  date_local DATETIME
) DEFAULT CHARSET=utf8mb4;

-- 认证服务器配置: port holds the ports separated by ":", the first one serves the pages
CREATE TABLE authserverconfig (
  authserver_id INT NOT NULL PRIMARY KEY,
  auth_type VARCHAR(32),
  ipaddress VARCHAR(64),
  port VARCHAR(64),
  threadnum INT
) DEFAULT CHARSET=utf8mb4;

-- 系统参数: readonly 1 may not be amended from the site
CREATE TABLE sysconfig (
  prog_name VARCHAR(32) NOT NULL,
  param_name VARCHAR(64) NOT NULL,
  param_value VARCHAR(255),
  param_desc VARCHAR(255),
  readonly INT NOT NULL DEFAULT 0,
  date_local DATETIME,
  manager_id VARCHAR(32),
  PRIMARY KEY (prog_name, param_name)
) DEFAULT CHARSET=utf8mb4;

-- 错误代码
CREATE TABLE errorcode (
  errcode INT NOT NULL PRIMARY KEY,
  cerrname VARCHAR(64),
  errdesc VARCHAR(255)
) DEFAULT CHARSET=utf8mb4;

-- 运行错误: written by the auth server, one or more rows an event
CREATE TABLE runtimeerror (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  eventid INT NOT NULL,
  errcode INT,
  errdate DATETIME,
  errlevel INT,
  errtext VARCHAR(255),
  erraddtext VARCHAR(255),
  ipaddress VARCHAR(64),
  linenumber INT,
  sourcename VARCHAR(128),
  systemcode INT,
  user_id VARCHAR(32)
) DEFAULT CHARSET=utf8mb4;

-- 管理站点自身: application COPSAP, a resource and operations for every URL of acl.dat,
-- role SUPER granted all of them, role group ADMIN holding SUPER, and the first manager admin.
INSERT INTO application VALUES ('COPSAP', 'CopSap管理站点', '认证授权系统的管理站点');
INSERT INTO resource VALUES
  ('COPSAP', 'AUTHSERVER', '认证服务器配置', '/authServerConfigs.do'),
  ('COPSAP', 'APPLICATION', '应用系统', '/applications.do'),
  ('COPSAP', 'RESOURCE', '资源', '/resources.do'),
  ('COPSAP', 'OPERATION', '操作', '/operations.do'),
  ('COPSAP', 'ROLE', '角色', '/roles.do'),
  ('COPSAP', 'ROLEACL', '角色权限', '/roleAcls.do'),
  ('COPSAP', 'ROLEGROUP', '角色组', '/roleGroups.do'),
  ('COPSAP', 'USERROLEGROUP', '用户角色组', '/userRoleGroups.do'),
  ('COPSAP', 'APPLY', '注册申请', '/applys.do'),
  ('COPSAP', 'DISPENSE', '帐户分发', '/dispenses.do'),
  ('COPSAP', 'USER', '用户', '/userSearchGet.do'),
  ('COPSAP', 'MANAGER', '管理员', '/managerSearchGet.do'),
  ('COPSAP', 'SYSCONFIG', '系统参数', '/sysConfigs.do'),
  ('COPSAP', 'TRANSACTION', '操作日志', '/transactionGet.do'),
  ('COPSAP', 'ERRORCODE', '错误代码', '/errorCodeForm.do'),
  ('COPSAP', 'RUNTIMEERROR', '运行错误', '/runTimeErrorForm.do'),
  ('COPSAP', 'ERRORLOG', '错误日志', '/errorLogs.do'),
  ('COPSAP', 'DBBACKUP', '数据库备份', '/dbBackups.do');
INSERT INTO operation VALUES
  ('COPSAP', 'AUTHSERVER', 'VIEW', '查看'),
  ('COPSAP', 'AUTHSERVER', 'ADD', '添加'),
  ('COPSAP', 'AUTHSERVER', 'AMEND', '修改'),
  ('COPSAP', 'AUTHSERVER', 'DELETE', '删除'),
  ('COPSAP', 'APPLICATION', 'VIEW', '查看'),
  ('COPSAP', 'APPLICATION', 'ADD', '添加'),
  ('COPSAP', 'APPLICATION', 'AMEND', '修改'),
  ('COPSAP', 'APPLICATION', 'DELETE', '删除'),
  ('COPSAP', 'RESOURCE', 'VIEW', '查看'),
  ('COPSAP', 'RESOURCE', 'ADD', '添加'),
  ('COPSAP', 'RESOURCE', 'AMEND', '修改'),
  ('COPSAP', 'RESOURCE', 'DELETE', '删除'),
  ('COPSAP', 'OPERATION', 'VIEW', '查看'),
  ('COPSAP', 'OPERATION', 'ADD', '添加'),
  ('COPSAP', 'OPERATION', 'AMEND', '修改'),
  ('COPSAP', 'OPERATION', 'DELETE', '删除'),
  ('COPSAP', 'ROLE', 'VIEW', '查看'),
  ('COPSAP', 'ROLE', 'ADD', '添加'),
  ('COPSAP', 'ROLE', 'AMEND', '修改'),
  ('COPSAP', 'ROLE', 'DELETE', '删除'),
  ('COPSAP', 'ROLEACL', 'VIEW', '查看'),
  ('COPSAP', 'ROLEACL', 'ADD', '添加'),
  ('COPSAP', 'ROLEACL', 'AMEND', '修改'),
  ('COPSAP', 'ROLEACL', 'DELETE', '删除'),
  ('COPSAP', 'ROLEGROUP', 'VIEW', '查看'),
  ('COPSAP', 'ROLEGROUP', 'ADD', '添加'),
  ('COPSAP', 'ROLEGROUP', 'AMEND', '修改'),
  ('COPSAP', 'ROLEGROUP', 'DELETE', '删除'),
  ('COPSAP', 'USERROLEGROUP', 'VIEW', '查看'),
  ('COPSAP', 'USERROLEGROUP', 'ADD', '添加'),
  ('COPSAP', 'USERROLEGROUP', 'AMEND', '修改'),
  ('COPSAP', 'USERROLEGROUP', 'DELETE', '删除'),
  ('COPSAP', 'APPLY', 'VIEW', '查看'),
  ('COPSAP', 'APPLY', 'ADD', '添加'),
  ('COPSAP', 'APPLY', 'AMEND', '修改'),
  ('COPSAP', 'DISPENSE', 'VIEW', '查看'),
  ('COPSAP', 'DISPENSE', 'AMEND', '修改'),
  ('COPSAP', 'USER', 'VIEW', '查看'),
  ('COPSAP', 'USER', 'AMEND', '修改'),
  ('COPSAP', 'MANAGER', 'VIEW', '查看'),
  ('COPSAP', 'MANAGER', 'ADD', '添加'),
  ('COPSAP', 'MANAGER', 'AMEND', '修改'),
  ('COPSAP', 'SYSCONFIG', 'VIEW', '查看'),
  ('COPSAP', 'SYSCONFIG', 'AMEND', '修改'),
  ('COPSAP', 'TRANSACTION', 'VIEW', '查看'),
  ('COPSAP', 'ERRORCODE', 'VIEW', '查看'),
  ('COPSAP', 'RUNTIMEERROR', 'VIEW', '查看'),
  ('COPSAP', 'ERRORLOG', 'VIEW', '查看'),
  ('COPSAP', 'ERRORLOG', 'DOWNLOAD', '下载'),
  ('COPSAP', 'ERRORLOG', 'DELETE', '删除'),
  ('COPSAP', 'DBBACKUP', 'VIEW', '查看'),
  ('COPSAP', 'DBBACKUP', 'DOWNLOAD', '下载'),
  ('COPSAP', 'DBBACKUP', 'DELETE', '删除');
INSERT INTO role VALUES ('COPSAP', 'SUPER', '超级管理员', NULL, NULL, NULL);
INSERT INTO roleacl (app_id, role_id, res_id, oper_id, permission)
  SELECT app_id, 'SUPER', res_id, oper_id, 0 FROM operation WHERE app_id = 'COPSAP';
INSERT INTO rolegroup VALUES ('COPSAP', 'ADMIN', '系统管理员组');
INSERT INTO rolegroup_role VALUES ('COPSAP', 'ADMIN', 'SUPER');
INSERT INTO user (user_id, dynamic_01, auth_type, status, manager_flag, create_date)
  VALUES ('admin', '系统管理员', 1, 3, 1, NOW());
INSERT INTO userrolegroup VALUES ('admin', 'COPSAP', 'ADMIN', NULL, NULL);

-- the manager auth server: the auth server stand-in of stubs/ on this machine
INSERT INTO authserverconfig VALUES (1, '口令认证', '127.0.0.1', '14431:14432', 10);

-- parameters the beans read
INSERT INTO sysconfig (prog_name, param_name, param_value, param_desc, readonly) VALUES
  ('COPSAP', 'OWNER_EMAIL', 'copsap@localhost', '系统管理员的电子邮件地址（分发邮件的发件人）', 0),
  ('COPSAP', 'ACTIVATE_URL', 'http://127.0.0.1:14431/activate', '用户激活帐户的地址', 0),
  ('COPSAP', 'SMTP_SERVER', '127.0.0.1:3025', '发送分发邮件的SMTP服务器（主机:端口）', 0),
  ('COPSAP', 'MIN_PASSWORD_LENGTH', '6', '用户口令的最小长度', 0),
  ('COPSAP', 'MAX_RESULT', '1000', '分页查询允许的最大结果数', 0),
  ('COPSAP', 'VERSION', '1.0', '系统版本', 1),
  ('COPSAP', 'ERROR_LOG_DIR', '/var/log/CopSapLog/', '错误日志目录', 1),
  ('COPSAP', 'DB_BACKUP_DIR', '/usr/CopSap/mysqlbak/', '数据库备份目录', 1);

-- error codes the auth server reports to the login and password pages and in its runtime errors
INSERT INTO errorcode VALUES
  (0, '成功', '操作成功'),
  (1001, '用户不存在', '认证服务器上没有该用户'),
  (1002, '口令错误', '用户输入的口令不正确'),
  (1003, '用户被禁止认证', '连续认证失败次数超过上限，用户在重新启用日期之前不能认证'),
  (1004, '用户状态不正确', '用户不在使用状态'),
  (1005, '口令太短', '新口令的长度小于最小口令长度'),
  (2001, '数据库错误', '认证服务器访问数据库失败'),
  (2002, '通信错误', '认证服务器与客户端通信失败');
