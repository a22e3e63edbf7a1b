/*
 * Holds the shared constants that notices are tagged with: module codes, payload type codes,
 * status codes, an empty stamp, and numeric command IDs. The command IDs fall into decimal ranges
 * whose bases are declared here: 70000 common, 72000 view, 73000 model, 74000 remote and 75000
 * plugin API. INoticeDisposer, INoticeAsyncDisposer and INoticeExchanger extend this interface, so
 * their implementers can use every constant unqualified. Many remote and plugin commands come as
 * listen/ignore or create/release pairs that sit close together numerically.
 */
package com.branoro.ai.appliances.common;

/**
 * 定义所有通知的ID接口
 * .
 */
public interface INotice {
    /**
     * 空模块
     */
    int MODULE_NULL = 0x00;
    /**
     * View为0x02
     */
    int MODULE_VIEW = 0x02;
    /**
     * Model为0x03
     */
    int MODULE_MODEL = 0x03;
    /**
     * Remote为0x04
     */
    int MODULE_REMOTE = 0x04;
    /**
     * 外部调用接口API为0x05
     */
    int MODULE_PLUGINIF = 0x05;

    /**
     * Declared short, like every TYPE_* code below, while the module, status and ID constants are
     * int; the same value 0 is also used by MODULE_NULL and STATUS_NONE.
     */
    short TYPE_NULL = 0x00;

    /**
     * Added to a base status to form a multi variant; because the mark is 1000000000, the base
     * status stays readable as the remainder, e.g. 1000000002 minus the mark gives STATUS_REQUEST
     * 2, and any base up to 1147483647 keeps the sum within int range.
     */
    int STATUS_MARK_MULTI = 1000000000;
    /**
     * Separates a reply from its query in the status values: REQUEST 0x02 | 0x01 gives RESPONSE
     * 0x03, and ASK 0x04 | 0x01 gives ANSWER 0x05.
     */
    int STATUS_MARK_RESPONSE = 0x01;

    int STATUS_NONE = 0x00;    // 无状态或出现异常时请赋值为该值.
    int STATUS_REQUEST = 0x02;
    int STATUS_RESPONSE = 0x03;
    int STATUS_ASK = 0x04;    // 询问状态
    int STATUS_ANSWER = 0x05;
    /**
     * Evaluates to 1000000002, and STATUS_RESPONSE_MULTI to 1000000003, so the two multi values
     * still differ only in the 0x01 response bit.
     */
    int STATUS_REQUEST_MULTI = STATUS_MARK_MULTI + STATUS_REQUEST;
    int STATUS_RESPONSE_MULTI = STATUS_MARK_MULTI + STATUS_RESPONSE;

    // 外部调用接口API的id起始
    int ID_PLUGIN_BASE = 75000;
    /**
     * The only long constant in this interface.
     */
    long STAMP_NULL = 0;    // 空戳

    /**
     * The audio, location and picture IDs further down (70010 to 70093) lie between this base and
     * ID_VIEW_BASE 72000.
     */
    int ID_BASE = 70000; //公开	公共模块ID
    /**
     * Map数据类型
     */
    short TYPE_MAP = 0x04;
    /**
     * 整形数据类型
     */
    short TYPE_INT = 0x01;
    /**
     * 字符串数据类型
     */
    short TYPE_STRING = 0x02;
    /**
     * Completes the basic payload codes 0x01 to 0x05, which are declared out of numeric order,
     * with TYPE_MAP 0x04 coming first.
     */
    short TYPE_INTS = 0x03;
    short TYPE_BYTE = 0x05;
    /**
     * ID_VIEW_TIMER 72100 is the only view ID declared on top of this base.
     */
    int ID_VIEW_BASE = 72000;
    int ID_VIEW_TIMER = 72100;
    /**
     * The hex codes from 0x0C to 0x29 are declared out of numeric order, so a new code must be
     * checked against the whole list to avoid reusing a value; for example, 0x14 is 20 decimal.
     */
    short TYPE_ACCESS_POINT = 0x14;
    short TYPE_PICTURE = 0x12;
    short TYPE_USER = 0x13;
    short TYPE_ACOUNT = 0x0C;
    short TYPE_LOCATION = 0x0F;
    short TYPE_JD_ACOUNT = 0x0D;
    short TYPE_WIFI = 0x16;
    short TYPE_MIDEA_WIFI = 0x15;
    short TYPE_CONNECTIVITY = 0x17;
    short TYPE_MESSAGE_APPLIANCES = 0x1F;

    short TYPE_CHANNEL = 0x20;
    short TYPE_APPLIANCE = 0x1E;
    short TYPE_DEVICE_TYPE = 0x29;
    short TYPE_HTTP_REQUEST = 0x24;
    short TYPE_HTTP_PLUGIN = 0x25;

    short TYPE_BUTLER = 0x26;
    short TYPE_PLUGIN_CARD  = 0x23;
    short TYPE_VERSION = 0x28;
    int ID_DEVICE_ACTIVE = 73503;

    /**
     * Remote commands take 74000 to 74999: device and server IO, beats, channels, the session
     * update and push listeners.
     */
    int ID_REMOTE_BASE = 74000;
    /**
     * The home, group, device and user types run from 0x64 to 0x69, which is 100 to 105 decimal.
     */
    short TYPE_HOME = 0x64;
    short TYPE_GROUP = 0x65;
    short TYPE_DEVICE = 0x66;
    short TYPE_HOME_GROUP_DEVICE = 0x67;
    int ID_DEVICE_IO = 74100;
    int ID_SERVER_IO = 74101;
    /**
     * Listen comes first and ignore right after it: 74102/74103 here and 74107/74108 for beats,
     * with ID_DEVICE_ASYNC_IO 74109 placed after them.
     */
    int ID_DEVICE_REPORT_LISTEN = 74102;
    int ID_DEVICE_REPORT_IGNORE = 74103;
    int ID_DEVICE_ASYNC_IO = 74109;
    short TYPE_HOME_USER = 0x68;
    short TYPE_HOME_PARENT = 0x69;
    /**
     * Written in decimal, unlike the hex codes above; 200 to 203 still fit in a short.
     */
    short TYPE_DATA_PUSH = 200;
    short TYPE_DATA_PUSH_PLUGIN = 201;
    short TYPE_MODEL_PUSH = 202;
    short TYPE_HOME_USER_PLUGIN = 203;

    int ID_DEVICE_BEAT = 74106;
    int ID_DEVICE_BEAT_LISTEN = 74107;
    int ID_DEVICE_BEAT_IGNORE = 74108;
    /**
     * 插件起始id
     */
    int ID_PLUGIN_START = 75100;
    /**
     * 传输
     */
    int ID_PLUGIN_TRANSMIT = 75102;
    int ID_PLUGIN_DEVICE_IO = 75104;
    /**
     * 插件服务器请求
     */
    int ID_PLUGIN_SERVER_IO = 75300;
    /**
     * Plugin push listen/ignore pair 75310/75311, following the same listen-then-ignore order as
     * the remote pairs.
     */
    int ID_PLUGIN_PUSH_LISTEN = 75310;
    int ID_PLUGIN_PUSH_IGNORE = 75311;
    int ID_PLUGIN_DEVICE_LAN = 75312;

//---------------------------Record-----------------
    int ID_AUDIO_RECOUD_START = 70080;  // 开始录音
    int ID_AUDIO_RECOUD_STOP = 70081;  // 立即停止录音
    int ID_AUDIO_RECOUD_DELETE = 70082;  // 删除录音
    int ID_AUDIO_RECOUD_VALUME_INFORM = 70083;  // 输入音量
    int ID_AUDIO_RECOUD_TIME_INFORM = 70084;  // 录音时长
    int ID_AUDIO_RECOUD_OVER_INFORM = 70085;  // 录音正常结束（超时）
    int ID_AUDIO_PLAY_START = 70090;  // 播放语音
    /**
     * 停止放音
     */
    int ID_AUDIO_PLAY_STOP = 70091;
    /**
     * 放音时长
     */
    int ID_AUDIO_PLAY_TIME_INFORM = 70092;
    /**
     * 放音正常结束
     */
    int ID_AUDIO_PLAY_OVER_INFORM = 70093;
    /**
     * 70071 sits next to ID_PICTURE_GET 70070, outside the 70080 to 70093 record and play block.
     */
    int ID_AUDIO_GET = 70071;

//---------------------------Account----------------
    int ID_MODEL_BASE = 73000;
    /**
     * 设置测试数据
     */
    int ID_SET_TEST_DATA = 73116;
    /**
     * 登陆
     */
    int ID_ACOUNT_LOGIN = 73113;
    /**
     * One above ID_ACOUNT_LOGIN 73113; account commands use 73110 to 73139, and user commands use
     * 73200 to 73215.
     */
    int ID_ACOUNT_LOGIN_LOCAL = 73114;
    /**
     * 获取本地用户信息
     */
    int ID_ACOUNT_LAST_GET = 73110;

    /**
     * 更新本地用户信息
     */
    int ID_ACOUNT_LAST_UPDATE = 73111;
    /**
     * 删除本地用户信息
     */
    int ID_ACOUNT_LAST_REMOVE = 73112;

    /**
     * 查询用户信息
     */
    int ID_SEARCH_USER_ACCORDING_NICKNAME = 73201;

    /**
     * 获取登陆用户id
     */
    int ID_GET_LOGIN_ID = 73202;
    /**
     * 用户推送失败回调
     */
    int ID_USER_PUSH_FAIL_BACK = 73203;
    /**
     * 修改密码
     */
    int ID_MODIFY_USER_PSW = 73209;
    /**
     * 添加用户，将手机用户添加到系统数据库中
     */
    int ID_INSERT_USER = 73207;
    /**
     * 邀请他人加入家庭
     */
    int ID_INVITE_MEMBER = 73803;
    /**
     * Lies in the 732xx user range, while ID_INVITE_MEMBER 73803 and ID_PARENT_RESPONSE 73804 lie
     * in the 738xx member range.
     */
    int ID_INVITE_MEMBER_RESPONSE = 73210;
    /**
     * 邀请加入家庭的回调命令
     */
    int ID_PARENT_RESPONSE = 73804;

    /**
     * 获取包含xx字段的用户信息，用于多个字段查询
     */
    int ID_SEARCH_USER_ACCORDING_ACOUNT = 73213;
    /**
     * 修改邮箱
     */
    int ID_MODIFY_USER_EMAIL = 73211;
    /**
     * 获取包含xx字段的用户信息，并插入到本地数据库中。和上面单词的区别是：此命令只把获取到的用户信息插入到了数据库中
     */
    int ID_SEARCH_USER_ACCORDING_ACOUNT_AND_INSERT_DB = 73214;
    /**
     * 修改昵称
     */
    int ID_MODIFY_USER_NICKNAME = 73215;

    /**
     * 退出家庭
     */
    int ID_QUIT_HOME = 73805;

    int ID_USER_GET_OUT = 73205;
    /**
     * Home commands occupy 73300 to 73321.
     */
    int ID_ENTER_HOME_DATA_SYS = 73317;
    /**
     * 申请加入家庭
     */
    int ID_APPLY_ENTER_HOME = 73314;
    /**
     * 查询与当前用户关联的家庭信息
     */
    int ID_SEARCH_HOME_ACCORDING_ID = 73321;
    int ID_SEARCH_HOME_ACCORDING_NAME = 73315;
    int ID_SEARCH_HOME = 73301;
    int ID_QUARY_HOMEINFO_BY_NUM = 73318;
    /**
     * Pairs with ID_CONNECTIVITY_LISTEN 73011, declared further down; ID_CONNECTIVITY_INFORM 73010
     * comes just before both.
     */
    int ID_CONNECTIVITY_IGNORE = 73012;
    int ID_ACOUNT_CHECK = 73132;
    /**
     * 获取用户密码
     */
    int ID_GET_USER_PASSWORD = 73212;
    /**
     * 获取登陆信息
     */
    int ID_GET_LOGIN_INFO_LOCAL = 73208;
    int ID_GET_HOME_GROUP_DEVICE = 73603;
    int ID_GET_GROUP = 73402;
    int ID_QUARY_HOME_INFO = 73302;
    int ID_GET_HOME_LIST = 73312;
    //===================================//
    /**
     * 添加多种类型的数据
     * 备注: 在操作数据前最好先调用命令ID_UPDATE_TYPE_LIST， 在插入数据时， 先将数据全部删除，然后再插入数据
     */
    int ID_INSERT_MULTI_TYPE_ITEMS = 73950;
    /**
     * 更新所有类型列表
     * 备注: 建议app在每次启动或者程序从后台切回前台调用一次即可,
     * 另外在插入新数据时，建议先调用此命令即可，无需再调用获取类型列表命令
     */
    int ID_UPDATE_TYPE_LIST = 73952;
    /**
     * 获取指定类型的数据列表
     * 备注1: 如果需要获取整个列表，输入的参数为：filter=“”， count = -1即可，
     * 备注2: 如果需要获取指定类型的列表，必须在获取数据列表前调用命令id=73952来更新列表(详见：ID_UPDATE_TYPE_LIST)
     * 备注3: 如果需要分页获取列表数据，则重置所有数据，需删除数据，然后决定删除与否，需要看插入数据的策略，是覆盖还是重新插入数据
     */
    int ID_GET_TYPE_LIST_LOCAL = 73953;
    /**
     * 添加推送
     */
    int ID_INSERT_PUSH_INFO = 73940;
    /**
     * 获取推送
     */
    int ID_GET_PUSH_INFO = 73941;
    /**
     * 设置推送消息都已读
     */
    int ID_PUSH_SET_READED = 73943;
    /**
     * 清空所有消息
     */
    int ID_CLEAR_ALL = 73942;
    /**
     * 设置更新消息类型
     */
    int ID_SET_ACCEPT_TYPE = 73944;
    /**
     * 设置所有的推送消息为已读
     */
    int ID_SET_ALL_READED = 73945;
    /**
     * 73951 falls inside the 73950 to 73953 type-list block.
     */
    int ID_GET_APPLIANCE_NAME = 73951;

    /**
     * Create 74110 and release 74111 are adjacent, and ID_CHANNEL_DEVIO_CHANGE 74112 follows them.
     */
    int ID_CHANNEL_DEVIO_CREATE = 74110;
    int ID_CHANNEL_DEVIO_RELEASE = 74111;
    int ID_CONNECTIVITY_LISTEN = 73011;
    /**
     * 更新会话信息
     */
    int ID_UPDATE_SESSION = 74200;

    int ID_FORGET_PASSWORD = 73204;
    int ID_GET_DEFAULT_HOME_LOCAL = 73320;
//----------------REMOTE--------------------------
    /**
     * MODULE id
     */
    int ID_MODULE_BASE = 1000;

    /**
     * APK管理
     */
    int ID_DOWNLOAD_APK = 73700;
    /**
     * Card commands take 75210 to 75213 inside the plugin range.
     */
    int ID_CARD_DEVICE_GET = 75212;
    int ID_CARD_PLUGIN_GET = 75210;
    int ID_CARD_DEVICE_IO = 75211;
    int ID_CARD_DEFAULT_PLUGIN_GET = 75213;

    /**
     * The remote counterpart of ID_GET_LOGIN_INFO_LOCAL 73208.
     */
    int ID_GET_LOGIN_INFO = 73200;

    /**
     * Here create and release are not adjacent numbers: the broadcast group uses 74500/74503 and
     * router IO uses 74501/74502, while the plain broadcast uses 74300/74302 with send at 74301.
     */
    int ID_CHANNEL_ROUTER_BC_CREATE = 74500;  // 监听路由server的广播群组（群组，Id）
    int ID_CHANNEL_ROUTER_IO_CREATE = 74501;  // 创建和路由server通讯请求（type，id，IoTask*）
    int ID_CHANNEL_ROUTER_IO_RELEASE = 74502;  // 关闭和路由server通讯请求（）
    int ID_CHANNEL_ROUTER_BC_RELEASE = 74503;  // 关闭路由server广播群组监听
    int ID_CHANNEL_BROADCAST_CREATE = 74300;  // 监听路由server的广播群组（广播IP，群组，Id）
    int ID_CHANNEL_DEVIO_CHANGE = 74112;
    int ID_CHANNEL_BROADCAST_RELEASE = 74302;  // 关闭监听路由server的广播群组（群组，Id）
    int ID_JD_LOGIN = 73117;
    int ID_JD_REGIST = 73118;
    int ID_JD_ACOUNT_CHECK = 73119;
    int ID_JD_ACOUNT_BINDING = 73120;

    int ID_ACOUNT_THIRD_LOGIN = 73206;
    int ID_ACCOUNT_PHONE_REGIST = 73136;

    int ID_ACOUNT_REGIST = 73115;
    int ID_ACOUNT_ADD = 73130;
    int ID_ACOUNT_UPDATE = 73131;
    int ID_GET_ACOUNT_ID = 73133;
    int ID_UPLOAD_JD_ACCESS_TOKEN = 73134;
    int ID_EMAIL_ACTIVE = 73135;
    int ID_GET_VERIFY_CODE = 73137;
    int ID_MOBILE_VERIFY = 73138;
    int ID_MOBILE_RESET_PASSWORD = 73139;


    /**
     * 获取设备
     */
    int ID_GET_DEVICES_REMOTE = 73512;
    /**
     * 获取当前家庭的设备
     */
    int ID_GET_DEVICES_FOR_DEFAULT_HOME = 73502;
    /**
     * Device commands use 73500 to 73514, and each local variant has its own ID.
     */
    int ID_DELETE_DEVICE_LOCAL = 73509;
    int ID_PLUGIN_DEVICE_CHANGE = 75320;
    /**
     * Wi-Fi commands 73023 to 73026 follow the connectivity IDs 73010 to 73012 in the model range.
     */
    int ID_WIFI_SCAN = 73023;
    int ID_WIFI_CONNECT = 73024;
    int ID_WIFI_SCAN_RESULT = 73025;
    int ID_WIFI_DESTROY = 73026;
    /**
     * Data-push pairs put listen on the even ID and ignore on the next odd one, from 74602/74603
     * up to 74616/74617, after register 74600 and unregister 74601.
     */
    int ID_DATA_PUSH_DEVICE_REPORT_LISTEN = 74604;
    int ID_DATA_PUSH_DATABASE_HOME_LISTEN = 74608;
    int ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN = 74610;
    int ID_DATA_PUSH_DEVICE_REPORT_IGNORE = 74605;
    int ID_DATA_PUSH_DATABASE_HOME_IGNORE = 74609;
    int ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE = 74611;


    /**
     * 获取其他家庭的设备
     */
    int ID_GET_DEVICES_FOR_OTHER_HOME = 73511;
    int ID_ADD_DEVICE_ITEMS = 73501;
    int ID_GET_HOME_INFO = 73313;
    /**
     * 获取局域网设备信息
     */
    int ID_GET_DEVICE_LOCAL = 73504;
    /**
     * 回调设备信息到客户端
     */
    int ID_GET_DEVICE_INFO = 73513;

    /**
     * Group commands take 73400 to 73402.
     */
    int ID_CREATE_GROUP = 73400;
    int ID_CREATE_GROUP_ITEMS = 73401;
    int ID_UPDATE_DEVICE = 73505;
    int ID_MOVE_DEVICE = 73507;
    int ID_RENAME_DEVICE = 73508;
    int ID_RENAME_DEVICE_LOCAL = 73510;
    /**
     * 添加设备
     */
    int ID_ADD_DEVICE = 73500;
    /**
     * The remote delete is 73307, and the local delete is 73316.
     */
    int ID_DELETE_HOME = 73307;
    int ID_DELETE_HOME_LOCAL = 73316;
    int ID_GET_MEMBERS_INFO = 73801;
    /**
     * 添加设备成功后，调用此命令关联设备
     */
    int ID_INSERT_DEVICE_TO_SYS_GROUP = 73602;
    /**
     * Home-group-device links use 73600 to 73606.
     */
    int ID_ADD_HOME_GROUP_DEVICE = 73601;
    int ID_GET_ROLE_INFO = 73319;
    /**
     * 添加设备和家庭关联
     */
    int ID_ADD_HOME_GROUP_DEVICE_ITEMS = 73600;
    int ID_MOVE_HOME_GROUP_DEVICE = 73605;
    int ID_UPDATE_HOME_INFO = 73306;
    int ID_SET_DEFAULT_HOME = 73310;
    /**
     * Member commands take 73800 to 73809.
     */
    int ID_GET_MEMBERS_REMOTE = 73800;
    /**
     * 创建新家庭
     */
    int ID_CREATE_HOME = 73300;
    int ID_CREATE_HOME_ITEMS = 73308;
    /**
     * 初始化版本表
     */
    int ID_INIT_VERSION_TABLE = 73904;
    /**
     * 更新版本
     */
    int ID_UPDATE_VERSION = 73905;
    int ID_CHANNEL_BROADCAST_SEND = 74301;

    int ID_DELETE_DEVICE = 73506;
    int ID_GET_MEMBERS_LOCAL = 73802;
    int ID_DATA_PUSH_PRO2BASE_MSG_IGNORE = 74617;

    int ID_DATA_PUSH_DEVICE_ONLINE_IGNORE = 74607;
    int ID_QUARY_HOME_LOCAL = 73303;
    int ID_DATA_PUSH_DATABASE_DEVICE_IGNORE = 74613;
    int ID_CHANNEL_PUSH_REGISTER = 74600;
    int ID_GET_MEMBERS_FOR_MULTI_HOME = 73809;
    int ID_GET_DEVICE_FOR_GROUP = 73606;
    /**
     * 初始化推送信息用户ID
     */
    int ID_PUSH_INFO_USER_ID_LISTEN = 74602;
    int ID_PUSH_INFO_USER_ID_IGNORE = 74603;
    int ID_DELETE_HOME_MEMBER = 73305;
    int ID_DELETE_HOME_MEMBER_LOCAL = 73806;
    int ID_DATA_PUSH_DEVICE_ONLINE_LISTEN = 74606;
    int ID_GET_ACCOUNT_DEVICE = 73514;
    int ID_DATA_PUSH_DATABASE_DEVICE_LISTEN = 74612;
    int ID_ADD_HOME_MEMBER = 73304;
    int ID_ADD_HOME_MEMBER_ITEMS = 73309;
    int ID_DATA_PUSH_DATABASE_OTHER_LISTEN = 74614;
    int ID_DATA_PUSH_DATABASE_OTHER_IGNORE = 74615;
    /**
     * 发布Push消息给Push服务器，用于通知其他账号
     */
    int ID_DATA_PUSH_PRO2BASE_MSG_LISTEN = 74616;
    int ID_DELETE_HOME_GROUP_DEVICE = 73604;
    int ID_CHANNEL_PUSH_UNREGISTER = 74601;

    int ID_CONNECTIVITY_INFORM = 73010;

    /**
     * Version commands run from 73900 to 73907.
     */
    int ID_GET_VERSION_LIST = 73900;
    int ID_GET_VERSION_INFO = 73901;
    int ID_SET_INIT_VERSION_INFO = 73902;
    int ID_GET_VERSION_LIST_LOCAL = 73903;
    int ID_GET_VERSION_NAME = 73906;
    int ID_GET_VERSION_CODE = 73907;

    /**
     * <功能详细描述>　获取大图回调
     */
    int ID_PICTURE_GET = 70070;

    /**
     * <功能详细描述>　ID_LOCATION_SELF_START 定位开始
     */
    int ID_LOCATION_SELF_START = 70010;

    /**
     * <功能详细描述>　ID_LOCATION_SELF_STOP 定位停止
     */
    int ID_LOCATION_SELF_STOP = 70011;

    /**
     * <功能详细描述>　ID_LOCATION_SELF_GET
     */
    int ID_LOCATION_SELF_GET = 70012;

    /**
     * 修改家庭信息
     */
    int ID_MODIFY_HOME_INFO = 73311;

}
