/*
 * Message-type codes for the appliance protocol header, kept as interface fields and so implicitly
 * public static final. Implementers of this interface, which extends IDataAppliances, can use them
 * unqualified. Several reply codes are the request code with 0x8000 set: 0x0043 pairs with 0x8043,
 * 0x0069 with 0x8069 and 0x0092 with 0x8092. 0x8000 is also the value MSG_TYPE_ADDEND holds.
 */
package com.branoro.ai.appliances.datas;

public interface IDataHeaderAppliances extends IDataAppliances {
    static short MSG_TYPE_TERMINAL_INIT = 0x0001;//终端初始化

    static short MSG_TYPE_TERMINAL_BIND = 0x0002;//终端绑定

    static short MSG_TYPE_TERMINAL_LOGIN_REQUEST = 0x0003;//终端登录请求

    static short MSG_TYPE_TERMINAL_LOGIN_AUTHENTICATION = 0x0004;//终端登录鉴权

    static short MSG_TYPE_HANDSSHAKE_WITH_SERVER = 0x0005;//终端与WEB服务器握手

    static short MSG_TYPE_STOP_TERMINAL_SERVICE = 0x0006;//终端停止WEB服务

    static short MSG_TYPE_CONFIRM_ACTIVITION_CODE = 0x0007;//确认激活码

    static short MSG_TYPE_DEV_MANAGE = 0x0010;//WEB管理信息

    static short MSG_TYPE_CLIENT_DEV_OPERATION = 0x0020;//手机用户终端操作信息

    static short MSG_TYPE_CLIENT_DEV_STATUS = 0x0021;//手机用户终端状态信息

    static short MSG_TYPE_CLIENT_TERMINAL_OPERATION = 0x0030;//手机用户网关操作信息

    /**
     * The cast is needed because 0x8020 exceeds Short.MAX_VALUE, so the stored short is negative
     * (-32736). Comparing it with an unsigned value read from the wire as an int needs the same
     * short cast, or a 0xFFFF mask on both sides.
     */
    static short CLIENT_APPLIANCE_OPERATING_TDT_REQUEST = (short) 0x8020;//手机和网关TDT下载更新操作信息

    static short MSG_TYPE_DEV_RUN_REPORT = 0x0040;//终端设备运行状态主动上报

    static short MSG_TYPE_DEV_RUN_REPORT_NEED_RESP = 0x0044;//终端设备运行状态主动上报（需应答）

    static short MSG_TYPE_SERVER_DEV_OPERATION = 0x0060;//用户向终端发送下发控制命令

    static short MSG_TYPE_SERVER_TERMINAL_OPERATION = 0x0070;//用户向网关发送下发控制命令

    static short MSG_TYPE_ASSIGN_RF_ID = 0x0042;//分配RF ID

    static short MSG_TYPE_ASSIGN_DEV_ID = 0x0043;//分配设备ID

    static short MSG_TYPE_BROADCAST_IN_LOCAL_AREA_NETWORK = 0x0092;//终端在局域网进行广播

    static short MSG_TYPE_SWITCH_WIFI_MODE = (short) 0x0081;

    static short MSG_TYPE_WIFI_CONFIG = 0x0068;

    static short MSG_TYPE_NETWORK_CONFIG = 0x0069;

    /**
     * As a short this is -32768. Adding it to a code and casting back to short sets the top bit:
     * 0x0043 + (-32768) gives the bits of 0x8043.
     */
    static short MSG_TYPE_ADDEND = (short) 0x8000;


    static short MSG_TYPE_ROUTER = (short) 0x0099;                                                            //路由信息

    //服务器下发配置网络
    static short NET_CONFIG = (short) 0x8069;

    static short NET_CONFIG_WIFI_RESPONSE = (short) 0x8068;

    //局域网内设备被搜索后返回
    static short NET_LAN_BROADCAST_RESPONSE_1 = (short) 0x807A;

    static short NET_ASSIGN_DEV_ID_RESPONSE = (short) 0x8043;//获取设备ID应答

    static short NET_SWITCH_WIFIMODE_RESPONSE = (short) 0x8081;//WIFI模式转换答复

    static short NET_LAN_BROADCAST_RESPONSE_2 = 0x007a; // 响应APP的局域网广播数据报文中MsgType码

    static short NET_LAN_BROADCAST_RESPONSE = (short) 0x8092; // 响应APP的局域网广播数据报文中MsgType码


    static short MSG_TYPE_HEART_BEAT = (short) 0x007B;//心跳包

    static short NET_LAN_ROUTER_REQUEST = (short) 0x00b0;

    static short NET_LAN_ROUTER_RESPONSE = (short) 0x8092;
}
