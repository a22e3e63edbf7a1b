/*
 * Turns semicolon-separated push strings into typed messages. The static block fills a shared
 * registry that maps push ids to class names. parse splits the string and looks up the first field
 * through getBody, which creates the matching subclass through HelperReflect. parse then fills the
 * common fields and passes the third field to the subclass's parseBody to read the body. putBody
 * can add or replace registry entries at runtime, and these affect every later parse.
 */
package com.branoro.ai.appliances.datas;

import com.branoro.ai.appliances.data.Data;
import com.branoro.ai.appliances.utility.HelperReflect;

import java.util.HashMap;

public abstract class DataPush extends Data implements IDataPush {
    // 获取推送消息体的复杂映射表
    private static HashMap sPushBodyNames = new HashMap();

    /**
     * String.split treats this as a regex; ";" has no special meaning there, so it splits on each
     * literal semicolon.
     */
    private static final String SPLIT = ";";

    private static final long serialVersionUID = 1355027937414385136L;

    public String mId;
    public String mUserId;
    public String mDeadline;
    public String mContent;

    /**
     * Each subclass reads its own fields from the body text. The subclasses shown here return
     * this, and parse ignores the return value.
     */
    protected abstract DataPush parseBody(String content);

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("DataPush< mId:").append(mId);
        buffer.append(", mUserId:").append(mUserId);
        buffer.append(", mDeadline:").append(mDeadline);
        buffer.append(", mContent:").append(mContent);
        buffer.append(super.toString());
        buffer.append(" >");
        return buffer.toString();
    }

    /**
     * Looks for an exact id match first. Any id starting with "pro2base/msg/push" then falls back
     * to that one entry. Unknown ids return null, and id must not be null.
     */
    public static DataPush getBody(String id) {
        DataPush dataPush = null;
        // The cast holds because putBody only stores String values.
        String className = (String) sPushBodyNames.get(id);
        if (null == className) {
            if (id.startsWith("pro2base/msg/push")) {
                className = (String) sPushBodyNames.get("pro2base/msg/push");
                if (null != className) {
                    dataPush = (DataPush) HelperReflect.getObject(className);
                }
            }
        } else {
            dataPush = (DataPush) HelperReflect.getObject(className);
        }
        return dataPush;
    }

    public static DataPush parse(String content) {
        DataPush dataPush = null;
        String[] fields = content.split(SPLIT);
        // Needs at least four fields in the order id, user id, body, deadline; any further fields
        // are ignored. split drops trailing empty strings, so "id;user;body;" gives three fields
        // and returns null. The body must not contain ';': "id;u;{a;b};d" would split the body,
        // and "b}" would be taken as the deadline.
        if (null != fields && fields.length >= 4) {
            String id = fields[0];
            // An id with no registered class leaves dataPush null, and parse returns null without
            // reading the other fields.
            dataPush = getBody(id);
            if (null != dataPush) {
                dataPush.mId = id;
                dataPush.mUserId = fields[1];
                dataPush.mDeadline = fields[3];
                // Keeps the whole raw push string, not just the body field.
                dataPush.mContent = content;
                // Common fields are set before the body is parsed. The parseBody versions shown
                // log JSON errors rather than throw them, so a bad body still gives back an
                // instance with some fields null.
                dataPush.parseBody(fields[2]);
            }
        }
        return dataPush;
    }

    /**
     * A second call with the same id replaces the earlier class name, including ones the static
     * block registered.
     */
    public static void putBody(String dataUrl, String className) {
        sPushBodyNames.put(dataUrl, className);
    }

    static {
        // 用户登录
        DataPush.putBody("user/login", DataPushDatabaseUserLogin.class.getName());
        // 家庭组删除数据库消息
        DataPush.putBody("homegroup/delete", DataPushDatabaseHomegroupDelete.class.getName());
        // 成员添加消息推送
        DataPush.putBody("homegroup/member/add/send", DataPushDatabaseHomegroupMemberAddSend.class.getName());
        // 成员添加应答
        DataPush.putBody("homegroup/member/add/response",
                DataPushDatabaseHomegroupMemberAddResponse.class.getName());

        // 家庭组成员删除消息推送
        DataPush.putBody("homegroup/member/delete", DataPushDatabaseHomegroupMemberDelete.class.getName());
        // 家庭组分配角色
        DataPush.putBody("homegroup/role/assignment",
                DataPushDatabaseHomegroupRoleAssignment.class.getName());

        // 请求加入家庭组
        DataPush.putBody("homegroup/member/join/send", DataPushDatabaseHomegroupMemberJoinSend.class.getName());
        // 加入家庭组应答
        DataPush.putBody("homegroup/member/join/response",
                DataPushDatabaseHomegroupMemberJoinResponse.class.getName());
        // 退出家庭组
        DataPush.putBody("homegroup/member/quit", DataPushDatabaseHomegroupMemberQuit.class.getName());
        // 创建者转让
        DataPush.putBody("homegroup/creator/devolve",
                DataPushDatabaseHomegroupCreatorDevolve.class.getName());
        // 设备上线
        DataPush.putBody("appliance/online/status/on", DataPushDatabaseApplianceOnlineStatusOn.class.getName());
        // 设备下线
        DataPush.putBody("appliance/online/status/off",
                DataPushDatabaseApplianceOnlineStatusOff.class.getName());
        // 设备状态上报推送消息
        DataPush.putBody("appliance/status/report", DataPushDeviceApplianceStatusReport.class.getName());
        // 设备信息数据上报推送消息
        DataPush.putBody("appliance/vital/data/report",
                DataPushDeviceApplianceVitalDataReport.class.getName());
        // 设备位置编号/组编号同步
        DataPush.putBody("appliance/active", DataPushDatabaseApplianceActive.class.getName());
        // 透传消息推送
        DataPush.putBody("pro2base/msg/push", DataPushDatabasePro2baseMsg.class.getName());
    }
}
