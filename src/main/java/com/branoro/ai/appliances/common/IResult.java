package com.branoro.ai.appliances.common;

/**
 * 流程处理结果参数定义
 * 
 *
 */
public interface IResult {
	/**
	 * result 状态
	 */
	int RESULT_NG = 1;
	/**
	 * result 状态
	 */
	int RESULT_OKAY = 0;
	/**
	 * result 状态
	 */
	int RESULT_INVALID = -1;

	/**
	 * result 参入错误
	 */
	int RESULT_PARAM_INVALID = 3;
	/**
	 * result 超时
	 */
	int RESULT_TIMEOUT = 5;
	/**
	 * result 超过重试次数
	 */
	int RESULT_RETRY_OVER = 6;
	/**
	 * result 返回Notice结果错误
	 */
	int RESULT_MIS = 2;

	/**
	 * result 完成
	 */
	int RESULT_END = 9;
	/**
	 * result 重复
	 */
	int RESULT_REPEAT = 7;
	/**
	 * result ALT
	 */
	int RESULT_ALT = 8;
	/**
	 * result 延迟回复
	 */
	int RESULT_ASYNC_DELAY = 4;
	
	/**
	 * 类错误
	 */
	int RESULT_CLASS_INVALID = 10;
	/**
	 * 类错误
	 */
	int RESULT_CLASS_MISMATCH = 11;
	/**
	 * 类错误
	 */
	int RESULT_CLASS_EXCEPTION = 12;
	/**
	 * 功能错误
	 */
	int RESULT_FUNCTION_INVALID = 15;
	/**
	 * 功能错误
	 */
	int RESULT_FUNCTION_MISMATCH = 16;
	/**
	 * 功能错误
	 */
	int RESULT_FUNCTION_EXCEPTION = 17;
	/**
	 * 协议错误码（HEXBOX传数传少）
	 */
	int RESULT_PROTOCOL_DEV_PARCEL_FAIL = 20;
	/**
	 * 协议错误码（HEXBOX传数解析错误）
	 */
	int RESULT_PROTOCOL_DEV_PARSE_FAIL = 21;
	/**
	 * 协议错误码（组数传少）
	 */
	int RESULT_PROTOCOL_NET_PARCEL_FAIL = 22;
	/**
	 * 协议错误码（解析错误）
	 */
	int RESULT_PROTOCOL_NET_PARSE_FAIL = 23;
	/**
	 * 数据库错误码基数
	 */
	int RESULT_DB_BASE = 20000;
	/**
	 * 数据库记录重复
	 */
	int RESULT_DB_RECORD_REPEAT = 20001;
	/**
	 * 插入分组设备关联表失败
	 */
	int RESULT_DB_INSERT_GROUP_DEVICE_FAILED = 20002;
	/**
	 * 插入设备失败
	 */
	int RESULT_DB_INSERT_DEVICE_FAILED = 20003;
	/**
	 * 该账号已存在
	 */
	int RESULT_DB_ACOUNT_EXIT = 20004;
	/**
	 * 插入用户表失败
	 */
	int RESULT_DB_REGIST_FAILED = 20005;
	/**
	 * 更新数据库成功
	 */
	int RESULT_UPDATE_SUCCESS = 20006;
	/**
	 * 插入用户表失败    更新用户表
	 */
	int RESULT_INSERT_TALBE_FAILED = 20007;
	/**
	 * 更新用户表失败
	 */
	int RESULT_UPDATE_TABLE_FAILED = 20008;
	/**
	 * 该用户不存在
	 */
	int RESULT_ACOUNT_LOGIN_FAILED_ACOUNT_NOT_EXIST = 20009;
	/**
	 * 密码错误
	 */
	int RESULT_PASSWORD_ERROR = 20010;
	/**
	 * 网络连接失败
	 */
	int RESULT_NET_CONNECT_FAILED = 40;
	/**
	 * 返回null
	 */
	int RESULT_NET_RETURN_EXCEPTION = 42;
	/**
	 * 设备参数错误
	 */
	int RESULT_DEVICE_INVALID = 50;
	/**
	 * 设备不匹配
	 */
	int RESULT_DEVICE_MISMATCH = 51;
	/**
	 * 设备异常
	 */
	int RESULT_DEVICE_EXCEPTION = 52;
	/**
	 * 设备忙、设备繁忙
	 */
	int RESULT_DEVICE_BUSY = 53;
	/**
	 * Channel Mismatch
	 */
	int RESULT_CHANNEL_MISMATCH = 55;
	/**
	 * Channel invalid
	 */
	int RESULT_CHANNEL_INVALID = 56;
	/**
	 * 账号已存在
	 */
	int RESULT_ACOUNT_EXIT = 64;
	/**
	 * 用户存在
	 */
	int RESULT_JD_ACOUNT_EXIT = 66;
	/**
	 * 用户不存在
	 */
	int RESULT_JD_ACOUNT_UNEXIT = 65;
	/**
	 * 创建组失败
	 */
	int RESULT_CREAT_GROUP_FAILED = 67;
	/**
	 * 创建组成功
	 */
	int RESULT_CREAT_GROUP_SUCCESS = 68;
	/**
	 * 获取家庭信息
	 */
	int RESULT_GET_HOME_INFO_SUCCESS = 69;
	/**
	 * 获取家庭信息失败
	 */
	int RESULT_GET_HOME_INFO_FAILED = 70;
	/**
	 * Cursor获取null
	 */
	int RESULT_CURSOR_NULL = 30;
	/**
	 * Cursor获取错误
	 */
	int RESULT_CURSOR_INVALID = 31;
	/**
	 * 重新登录
	 */
	int RESULT_LOGIN_DIRECT = 73;
	/**
	 * 推送成功
	 */
	int RESULT_PUSH_OKAY = 80;
	/**
	 * Token获取失败
	 */
	int RESULT_PUSH_TOKEN_FAIL = 81;
	/**
	 * 异常错误
	 */
	int RESULT_EXCEPTION = 90;
	/**
	 * Codes 91 to 94 split RESULT_EXCEPTION (90) by exception kind. All codes here are compared as
	 * bare ints and every value is distinct, including the database range 20000 to 20010, so a new
	 * code must not reuse one.
	 */
	int RESULT_EXCEPTION_IO = 91;
	int RESULT_EXCEPTION_CLIENT_PROTOCOL = 92;
	int RESULT_EXCEPTION_PARSE = 93;
	int RESULT_EXCEPTION_TIMEOUT = 94;
	/**
	 * Login and register outcomes take 60 to 63, just below the account codes 64 to 66.
	 * Notice.isOk accepts only 0 (RESULT_OKAY), so none of these success codes passes that test.
	 */
	int RESULT_LOGIN_SUCCESS = 60;
	int RESULT_LOGIN_FAILED = 61;
	int RESULT_REGIST_SUCCESS = 62;
	int RESULT_REGIST_FAILED = 63;
}
