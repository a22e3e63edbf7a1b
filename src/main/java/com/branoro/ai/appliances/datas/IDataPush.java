/*
 * String constants for push messages. The MSG_BODY_ names are field keys inside a message body.
 * The MSG_TYPE_ names are slash-separated message-type paths for a general push, user login,
 * family group changes and appliance events. As interface fields they are public static final
 * compile-time constants, so code compiled against them embeds the literal values and must be
 * rebuilt if one changes.
 */
package com.branoro.ai.appliances.datas;

public interface IDataPush {

    static final String MSG_BODY_MSG = "msg";

    static final String MSG_BODY_ACCEPT = "accept";

    static final String MSG_BODY_TIPS = "tips";

    static final String MSG_BODY_USER_ID = "userId";

    static final String MSG_BODY_ROLE_ID = "roleId";

    static final String MSG_BODY_LOGIN_ACCOUNT = "loginAccount";

    static final String MSG_BODY_ADMIN_ACCOUNT = "adminAccount";

    static final String MSG_BODY_HOMEGROUP_ID = "homegroupId";

    static final String MSG_BODY_MEM_ACCOUNT = "memAccount";

    static final String MSG_BODY_HOMEGROUP_NUMBER = "homegroupNumber";

    static final String MSG_BODY_OLD_HOMEGROUP_NUMBER = "oldHomegroupNumber";

    static final String MSG_BODY_NEW_HOMEGROUP_NUMBER = "newHomegroupNumber";

    static final String MSG_BODY_OLD_HOMEGROUP_ID = "oldHomegroupId";

    static final String MSG_BODY_NEW_HOMEGROUP_ID = "newHomegroupId";

    static final String MSG_BODY_APPLIANCE_ID = "applianceId";


    ///////////////////////////////////////////////////////////////////////////
    // 推送消息类型
    ///////////////////////////////////////////////////////////////////////////

    static final String MSG_TYPE_PRO2BASE_MSG_PUSH = "pro2base/msg/push";

    static final String MSG_TYPE_USER_LOGIN = "user/login";


    // 家庭相关操作

    static final String MSG_TYPE_HOMEGROUP_MEMBER_JOIN_SEND = "homegroup/member/join/send";

    static final String MSG_TYPE_HOMEGROUP_MEMBER_JOIN_RESPONSE = "homegroup/member/join/response";

    static final String MSG_TYPE_HOMEGROUP_MEMBER_QUIT = "homegroup/member/quit";

    static final String MSG_TYPE_HOMEGROUP_MEMBER_DELETE = "homegroup/member/delete";

    static final String MSG_TYPE_HOMEGROUP_CREATOR_DEVOLVE = "homegroup/creator/devolve";

    static final String MSG_TYPE_HOMEGROUP_MEMBER_ADD_SEND = "homegroup/member/add/send";

    static final String MSG_TYPE_HOMEGROUP_MEMBER_ADD_RESPONSE = "homegroup/member/add/response";

    static final String MSG_TYPE_HOMEGROUP_ROLE_ASSIGNMENT = "homegroup/role/assignment";

    static final String MSG_TYPE_HOMEGROUP_DELETE = "homegroup/delete";

    // 家电相关操作

    static final String MSG_TYPE_APPLIANCE_STATUS_REPORT = "appliance/status/report";

    static final String MSG_TYPE_APPLIANCE_ONLINE_STATUS_ON = "appliance/online/status/on";

    static final String MSG_TYPE_APPLIANCE_ONLINE_STATUS_OFF = "appliance/online/status/off";

    static final String MSG_TYPE_APPLIANCE_ACTIVE = "appliance/active";

    static final String MSG_TYPE_APPLIANCE_VITAL_DATA_REPORT = "appliance/vital/data/report";


}
