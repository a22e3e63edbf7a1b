/*
 * Routes notices between the plugin view and the remote and model modules, and keeps the last
 * decoded device status bytes for each device. A request is usually cached with cacheNotice and
 * then forwarded by broadcast with a timeout. A later response is paired with the cached request
 * by id and timestamp through removeNotice, popNotice or popNotices, and answered with
 * reverseModule and feedbackStatus. Device report, device IO and card IO responses fill
 * mDeviceStatusBytesMap, which a later transmit request reads to build a card without contacting
 * the device. Subclasses supply updateDataBodyDevStatus and may override parseBodyForCard and the
 * parcel and parse helpers to change how bodies are encoded and decoded.
 */
package com.branoro.ai.appliances.plugin;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeExternaler;
import com.branoro.ai.appliances.content.MideaContent;
import com.branoro.ai.appliances.data.Data;
import com.branoro.ai.appliances.data.DataHttp;
import com.branoro.ai.appliances.datas.DataAppliances;
import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevBytesAppliances;
import com.branoro.ai.appliances.datas.DataHttpPlugin;
import com.branoro.ai.appliances.datas.DataHttpRaw;
import com.branoro.ai.appliances.datas.DataInviteMemberPluginResponse;
import com.branoro.ai.appliances.datas.DataInviteMemberResponse;
import com.branoro.ai.appliances.datas.DataMessageAppliances;
import com.branoro.ai.appliances.datas.DataParentPluginResponse;
import com.branoro.ai.appliances.datas.DataParentResponse;
import com.branoro.ai.appliances.datas.DataPluginCardBase;
import com.branoro.ai.appliances.datas.DataPushMsg;
import com.branoro.ai.appliances.datas.DataPushPluginMsg;
import com.branoro.ai.appliances.datas.IDataHeaderAppliances;
import com.branoro.ai.appliances.utility.BodyManager;
import com.branoro.ai.appliances.utility.HelperLog;
import com.branoro.ai.appliances.utility.MideaApplication;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Abstract base for a device plugin's notice endpoint; preDisposeNotice keeps only notices whose
 * device type matches the one a subclass passes in, and doDisposeNotice then routes them by id and
 * status.
 */
public abstract class PluginSlave extends NoticeExternaler implements IDataHeaderAppliances {
    @Override
    protected int doDisposeNotice(Notice notice) {
        // Only the device change and LAN cases change this value; every other case returns its own
        // constant.
        int result = RESULT_OKAY;
        // Starting at RESULT_PARAM_INVALID means that a request whose type or data checks fail
        // falls through to the error feedback without any explicit else branch.
        int res = RESULT_PARAM_INVALID;

        switch (notice.mId) {
            // An ignore request stops an earlier device report listen; the request goes out to the
            // remote module, and the remote's reply ends both the listen and the ignore request
            // itself.
            case ID_DEVICE_REPORT_IGNORE: {
                if (notice.mStatus == STATUS_REQUEST) {
                    if (notice.mType == TYPE_MESSAGE_APPLIANCES
                            && notice.mData != null) {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT_IGNORE notice :" + notice);
                        // Cached before the broadcast so that the response with the same id and
                        // timestamp can find this request in the STATUS_RESPONSE branch below.
                        cacheNotice(notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_REMOTE));
                    }
                    // Example: a request whose mType is not TYPE_MESSAGE_APPLIANCES skips the
                    // broadcast, keeps RESULT_PARAM_INVALID, and the sender gets a feedback notice
                    // carrying that result.
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        // The failure is sent through both channels this class uses, postNotice
                        // and the broadcast, so listeners on either path see it.
                        postNotice(noticeRes);
                        sendBroadcast(noticeRes);
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    // a pending device report with the same timestamp is cancelled as busy
                    Notice noticeMatcher = removeNotice(new Notice(ID_DEVICE_REPORT_LISTEN,
                            notice.mTimestamp));
                    // The listen is closed through endPairNotice, and its owner is then told with
                    // RESULT_END, which separates a cancelled listen from an ordinary report.
                    if (noticeMatcher != null) {
                        endPairNotice(new Notice(noticeMatcher).feedbackStatus());
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(RESULT_END);
                        postNotice(noticeRes);
                        sendBroadcast(noticeRes);
                    }

                    // Second lookup, for the ignore request cached above; its owner receives the
                    // remote's own result code.
                    noticeMatcher = removeNotice(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatcher != null) {
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(notice.mResult);
                        postNotice(noticeRes);
                        sendBroadcast(noticeRes);
                    }
                    return RESULT_OKAY;
                } else {
                    // Unlike the listen case, other statuses are accepted quietly with RESULT_OKAY
                    // rather than RESULT_MIS.
                    return RESULT_OKAY;
                }
            }
            case ID_DEVICE_REPORT_LISTEN: {

                // A listen is registered as STATUS_REQUEST_MULTI in the constructor, so one cached
                // request can receive many STATUS_RESPONSE_MULTI reports until an ignore ends it.
                if (notice.mStatus == STATUS_REQUEST_MULTI) {
                    if (notice.mType == TYPE_MESSAGE_APPLIANCES
                            && notice.mData != null) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT cacheNotice :" + notice);
                        // The largest possible timeout is passed to prepareNotice, unlike the
                        // default TIMEOUT used for one-shot requests, because a listen waits for
                        // reports with no fixed end.
                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_REMOTE),
                                Long.MAX_VALUE);
                    }
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                        sendBroadcast(noticeRes);
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE_MULTI) {
                    // popNotices returns every cached listener with this id and timestamp, and
                    // each one gets its own copy of the report.
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {
                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult).
                                    setData(notice.mData);

                            // Only a successful report is decoded; a failed one is passed on with
                            // its result and data untouched.
                            if (notice.mResult == RESULT_OKAY) {
                                DataMessageAppliances dataMessage = (DataMessageAppliances) noticeRes.mData;
                                // The report body is cast to the bytes form before decoding, so a
                                // successful report must carry a DataBodyDevBytesAppliances body.
                                DataBodyDevBytesAppliances deviceStatusBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;
                                DataBodyDevAppliances deviceStatus = parseBody(dataMessage);
                                //若decode结果为null，则忽略报文
                                if (deviceStatus != null && deviceStatus.getBytes() != null) {
                                    mDeviceStatusBytesMap.put(dataMessage.mDeviceID, deviceStatusBytes);
                                    updateDataBodyDevStatus(dataMessage);
                                }
                            }

                            // The requester receives the raw report; the card form built below is
                            // only broadcast.
                            postNotice(noticeRes);

                            // A separate Notice is built, so changing its type, data and result
                            // does not touch noticeRes, which has already been posted.
                            Notice noticeCard = new Notice(noticeRes);
                            if (notice.mResult == RESULT_OKAY &&
                                    noticeRes.mData != null &&
                                    (noticeRes.mData instanceof DataMessageAppliances)) {
                                int resultCode;
                                DataPluginCardBase cardData = parseBodyForCard(((DataMessageAppliances) noticeRes.mData));
                                // A null card still yields a card with the device id and type so
                                // the view can identify the device, but it carries
                                // RESULT_PARAM_INVALID.
                                if (cardData == null) {
                                    cardData = new DataPluginCardBase();
                                    cardData.mDeviceId = ((DataMessageAppliances) noticeRes.mData).mDeviceID;
                                    cardData.mDeviceType = ((DataMessageAppliances) noticeRes.mData).mDeviceType;
                                    resultCode = RESULT_PARAM_INVALID;
                                } else {
                                    // Example: a card with mId 0 or -1 is reported as
                                    // RESULT_PROTOCOL_DEV_PARSE_FAIL, while a card with mId 5 is
                                    // reported as RESULT_OKAY.
                                    resultCode = cardData.mId <= 0 ? RESULT_PROTOCOL_DEV_PARSE_FAIL : RESULT_OKAY;
                                }
                                noticeCard.
                                        setType(TYPE_PLUGIN_CARD).
                                        setData(cardData).
                                        setResult(resultCode);
                            }

                            // For a failed report, noticeCard is a plain copy of noticeRes with
                            // the remote's failing result, so the broadcast always happens once
                            // per matched listener.
                            sendBroadcast(noticeCard);
                            HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT RESPONSE popNotice ok noticeRes:" + noticeRes);
                        }
                    } else {
                        // A report with no cached listener, for example one that arrives after an
                        // ignore, is only logged.
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT RESPONSE popNotice ng notice:" + notice);
                    }
                    return RESULT_OKAY;
                } else {
                    // RESULT_MIS tells the caller that this status is not handled for this id.
                    return RESULT_MIS;
                }
            }
            // Parent and invite-member responses share one flow: the home-user reply is wrapped
            // with the app type and sent to the model module, and the model's answer is paired
            // back by id and timestamp.
            case ID_INVITE_MEMBER_RESPONSE:
            case ID_PARENT_RESPONSE: {
                if (notice.mStatus == STATUS_REQUEST) {
                    if (notice.mType == TYPE_HOME_USER) {
                        // The APP_TYPE meta-data must exist and hold an integer, because it is
                        // cast to Integer and unboxed; the value is then narrowed to a byte.
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        Data data = null;
                        // The id picks the wrapper, so each case casts mData to the matching
                        // response type; any other id leaves data null.
                        if (ID_PARENT_RESPONSE == notice.mId) {
                            data = new DataParentPluginResponse(appType, (DataParentResponse) notice.mData);
                        } else if (ID_INVITE_MEMBER_RESPONSE == notice.mId) {
                            data = new DataInviteMemberPluginResponse(appType, (DataInviteMemberResponse) notice.mData);
                        }
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "HOME_USER_MODEL cacheNotice :" + notice);
                        // Uses TIMEOUT_HTTP instead of the default TIMEOUT.
                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_MODEL).
                                setType(TYPE_HOME_USER_PLUGIN).
                                setData(data), TIMEOUT_HTTP);
                    } else if (notice.mType == TYPE_HOME_USER_PLUGIN) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "HOME_USER_MODEL cacheNotice :" + notice);

                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_MODEL), TIMEOUT_HTTP);
                    }
                    // Unlike the device report cases, a failure here is only posted and never
                    // broadcast.
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {

                            // The type comes from the response, so the requester sees the answer's
                            // type rather than the type of its own request.
                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult).
                                    setData(notice.mData).
                                    setType(notice.mType);
                            postNotice(noticeRes);
                            HelperLog.log("PluginSlave", "doDisposeNotice", "HOME_USER_MODEL RESPONSE popNotice ok noticeRes:" + noticeRes);
                        }
                    } else {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "HOME_USER_MODEL RESPONSE popNotice ng notice:" + notice);
                    }
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }
            // Only requests are handled for these two ids; any other status gets RESULT_MIS, so
            // responses for them are not paired in this method.
            case ID_PUSH_SET_READED:
            case ID_SET_ACCEPT_TYPE: {
                if (notice.mStatus == STATUS_REQUEST) {
                    if (notice.mType == TYPE_MODEL_PUSH) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PUSH_INFO_MODEL cacheNotice :" + notice);
                        // Unlike the other forwarded requests, this one is sent without any
                        // rewrapping and with the default TIMEOUT.
                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_MODEL));
                    }
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }
            // Listens for pushes that go to the remote module; a raw TYPE_DATA_PUSH is wrapped for
            // plugins, while a notice already of TYPE_DATA_PUSH_PLUGIN is forwarded as it is.
            case ID_DATA_PUSH_DATABASE_OTHER_LISTEN:
            case ID_DATA_PUSH_PRO2BASE_MSG_LISTEN: {
                if (notice.mStatus == STATUS_REQUEST_MULTI) {
                    if (notice.mType == TYPE_DATA_PUSH) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_REMOTE cacheNotice :" + notice);
                        // The same APP_TYPE meta-data precondition applies: it must be present as
                        // an integer.
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        // mData must be a DataPushMsg for this type, since it is cast without a
                        // check.
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_REMOTE).
                                setType(TYPE_DATA_PUSH_PLUGIN).
                                setData(pushPluginMsg),
                                Long.MAX_VALUE);
                    } else if (notice.mType == TYPE_DATA_PUSH_PLUGIN) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH cacheNotice :" + notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_REMOTE), Long.MAX_VALUE);
                    }
                    // Any other mType leaves res at RESULT_PARAM_INVALID and is answered with that
                    // error.
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE_MULTI) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {
                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult).
                                    setData(notice.mData).
                                    setType(notice.mType);

                            // A matched response is posted only if matchNoticeMatcher accepts it
                            // with the flag true; otherwise it is dropped without a log line.
                            if (this.matchNoticeMatcher(noticeRes, true)) {
                                postNotice(noticeRes);
                                HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH RESPONSE popNotice ok noticeRes:" + noticeRes);
                            }
                        }
                    } else {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH RESPONSE popNotice ng notice:" + notice);
                    }
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }

            // Ignore requests for remote pushes; both single and multi requests are accepted, and
            // the reply ends the paired listen as well as the ignore itself.
            case ID_DATA_PUSH_DATABASE_OTHER_IGNORE:
            case ID_DATA_PUSH_PRO2BASE_MSG_IGNORE: {
                if (notice.mStatus == STATUS_REQUEST || notice.mStatus == STATUS_REQUEST_MULTI) {
                    if (notice.mType == TYPE_DATA_PUSH) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PUSH_IGNORE_REMOTE cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        // A raw push gets the largest timeout here, while the plugin-typed branch
                        // below uses the default TIMEOUT.
                        res = sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_REMOTE)
                                        .setType(TYPE_DATA_PUSH_PLUGIN)
                                        .setData(pushPluginMsg),
                                Long.MAX_VALUE);
                    } else if (notice.mType == TYPE_DATA_PUSH_PLUGIN) {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_IGNORE notice :" + notice);
                        cacheNotice(notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_REMOTE));
                    }
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;

                } else if (notice.mStatus == STATUS_RESPONSE) {
                    // the paired request has the id one lower than the ignore notice
                    Notice noticeMatcher = removeNotice(new Notice(notice.mId - 1,
                            notice.mTimestamp));
                    // Example: an ignore response with id N and timestamp T removes the cached
                    // notice with id N-1 and the same T, ends it with endPairNotice, and tells its
                    // owner RESULT_END.
                    if (noticeMatcher != null) {
                        endPairNotice(new Notice(noticeMatcher).feedbackStatus());
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(RESULT_END);
                        postNotice(noticeRes);
                        // The ended listen is also broadcast, while the ignore answer below is
                        // only posted.
                        sendBroadcast(noticeRes);
                    }

                    // Second lookup, for the ignore request itself, which is answered with the
                    // remote's result.
                    noticeMatcher = removeNotice(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatcher != null) {
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(notice.mResult);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else {
                    // Other statuses are accepted quietly, matching the device report ignore case.
                    return RESULT_OKAY;
                }
            }
            // DATA_PUSH_MODEL
            case ID_DATA_PUSH_DATABASE_HOME_LISTEN:
            case ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN:
            // Push listens for home, home user and device data; same shape as the remote push
            // listen, but the target is MODULE_MODEL.
            case ID_DATA_PUSH_DATABASE_DEVICE_LISTEN: {
                if (notice.mStatus == STATUS_REQUEST_MULTI) {
                    if (notice.mType == TYPE_DATA_PUSH) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.
                                getMetaData("APP_TYPE", null)).intValue();
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        res = sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_MODEL)
                                        .setType(TYPE_DATA_PUSH_PLUGIN)
                                        .setData(pushPluginMsg),
                                Long.MAX_VALUE);

                    } else if (notice.mType == TYPE_DATA_PUSH_PLUGIN) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL cacheNotice :" + notice);
                        res = sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_MODEL),
                                Long.MAX_VALUE);
                    }

                    // A request of neither push type keeps RESULT_PARAM_INVALID and is answered
                    // with that error.
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE_MULTI) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {
                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult).
                                    setData(notice.mData).
                                    setType(notice.mType);

                            // As in the remote push case, only responses accepted by
                            // matchNoticeMatcher are posted.
                            if (this.matchNoticeMatcher(noticeRes, true)) {
                                postNotice(noticeRes);
                                HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL RESPONSE popNotice ok noticeRes:" + noticeRes);
                            }
                        }
                    } else {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL RESPONSE popNotice ng notice:" + notice);
                    }
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }
            // DATA_PUSH_MODEL_IGNORE
            case ID_DATA_PUSH_DATABASE_HOME_IGNORE:
            case ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE:
            // Ignore requests for model pushes; same pairing as the remote ignore case, with
            // MODULE_MODEL as the target.
            case ID_DATA_PUSH_DATABASE_DEVICE_IGNORE: {
                if (notice.mStatus == STATUS_REQUEST || notice.mStatus == STATUS_REQUEST_MULTI) {
                    if (notice.mType == TYPE_DATA_PUSH) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PUSH_IGNORE_MODEL cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        res = sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_MODEL)
                                        .setType(TYPE_DATA_PUSH_PLUGIN)
                                        .setData(pushPluginMsg),
                                Long.MAX_VALUE);

                    } else if (notice.mType == TYPE_DATA_PUSH_PLUGIN) {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL_IGNORE notice :" + notice);
                        cacheNotice(notice);
                        // Only the raw push branch above uses the largest timeout; this forward
                        // uses the default TIMEOUT.
                        res = sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_MODEL)
                        );
                    }

                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    // the paired request has the id one lower than the ignore notice
                    Notice noticeMatcher = removeNotice(new Notice(notice.mId - 1, notice.mTimestamp));
                    // The paired notice, found one id lower with the same timestamp, is ended and
                    // broadcast with RESULT_END before the ignore request is answered.
                    if (noticeMatcher != null) {
                        endPairNotice(new Notice(noticeMatcher).feedbackStatus());
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(RESULT_END);
                        postNotice(noticeRes);
                        sendBroadcast(noticeRes);
                    }

                    noticeMatcher = removeNotice(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatcher != null) {
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(notice.mResult);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else {
                    return RESULT_OKAY;
                }
            }

            // A plugin start request is passed straight to the view; the view's response is turned
            // back into bytes form and broadcast.
            case ID_PLUGIN_START: {
                if (notice.mStatus == STATUS_REQUEST) {
                    parseBody(notice);
                    postNotice(new Notice(notice).
                            setSource(MODULE_PLUGINIF).
                            setTarget(MODULE_VIEW));
                    HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_START  notice :" + notice);
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    // parcelBody(Notice) replaces a decoded device body in the message with its
                    // bytes form before the broadcast, and leaves other bodies unchanged.
                    parcelBody(notice);
                    sendBroadcast(new Notice(notice).
                            setSource(MODULE_PLUGINIF).
                            setTarget(MODULE_VIEW));
                    HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_START  notice :" + notice);
                    return RESULT_OKAY;
                } else {
                    HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_START  notice :" + notice);
                    return RESULT_MIS;
                }
            }

            // A transmit request asks for a card built from the last stored status of a device,
            // served from mDeviceStatusBytesMap without any round trip to the remote module.
            case ID_PLUGIN_TRANSMIT: {
                if (notice.mStatus == STATUS_REQUEST) {
                    HelperLog.log("PluginSlave", "doDisposeNotice", "TRANSMIT notice :" + notice);
                    DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                    if (dataMessage != null) {
                        // A device that has never had a status stored yields
                        // RESULT_DEVICE_MISMATCH.
                        if (mDeviceStatusBytesMap.containsKey(dataMessage.mDeviceID)) {
                            DataBodyDevBytesAppliances deviceStatusBytes =
                                    (DataBodyDevBytesAppliances) mDeviceStatusBytesMap.get(dataMessage.mDeviceID);
                            HelperLog.log("PluginSlave", "doDisposeNotice",
                                    "TRANSMIT containsKey deviceStatusBytes:" + deviceStatusBytes + dataMessage.mDeviceID
                                            + mDeviceStatusBytesMap);
                            // HashMap allows null values, so a key can be present with a null
                            // entry; that case yields RESULT_DEVICE_EXCEPTION.
                            if (deviceStatusBytes != null) {
                                // The cached bytes become the body of the request's own message
                                // object, so parseBody and parseBodyForCard decode the stored
                                // status.
                                dataMessage.mDataBody = deviceStatusBytes;
                                parseBody(dataMessage);
                                DataPluginCardBase cardData = parseBodyForCard(dataMessage);
                                // A card built here keeps res at its initial RESULT_PARAM_INVALID,
                                // while a parsed card gets a parse-fail or okay result from its
                                // mId.
                                if (cardData == null) {
                                    cardData = new DataPluginCardBase();
                                    cardData.mDeviceId = dataMessage.mDeviceID;
                                    cardData.mDeviceType = dataMessage.mDeviceType;
                                } else if (cardData.mId <= 0) {
                                    res = RESULT_PROTOCOL_DEV_PARSE_FAIL;
                                } else {
                                    res = RESULT_OKAY;
                                }
                                HelperLog.log("PluginSlave", "doDisposeNotice", "TRANSMIT cardData :" + cardData);
                                // Sent through the static key and value overload, which skips
                                // prepareNotice, so this broadcast gets no timeout setup.
                                sendBroadcast(Notice.NAME, new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_VIEW).
                                        setType(TYPE_PLUGIN_CARD).
                                        setData(cardData).
                                        setResult(res));
                                // Returning here keeps the error broadcast below from also being
                                // sent for a handled transmit.
                                return RESULT_OKAY;
                            } else {
                                res = RESULT_DEVICE_EXCEPTION;
                            }
                        } else {
                            res = RESULT_DEVICE_MISMATCH;
                        }
                    }
                    // A null message keeps RESULT_PARAM_INVALID and is reported to the view with
                    // that result.
                    if (res != RESULT_OKAY) {
                        sendBroadcast(Notice.NAME, new Notice(notice).
                                setSource(MODULE_PLUGINIF).
                                setTarget(MODULE_VIEW).
                                setResult(res));
                    }
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }

            // Sends a plugin's command to the device: the decoded body is encoded to bytes with
            // its command type, and the request is cached and forwarded to the remote module.
            case ID_PLUGIN_DEVICE_IO: {
                if (notice.mStatus == STATUS_REQUEST) {
                    DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                    // A message with type 0, no device id or no body fails these checks and is
                    // answered with RESULT_PARAM_INVALID.
                    if (dataMessage != null && dataMessage.mMessageType != 0 && dataMessage.mDeviceID != null
                            && dataMessage.mDataBody != null) {
                        // The body must be a DataBodyDevAppliances, since its command type is read
                        // through that cast.
                        byte commandType = ((DataBodyDevAppliances) dataMessage.mDataBody).mCommandType;
                        DataBodyDevBytesAppliances deviceStatusBytes = parcelBody(commandType, dataMessage.mDataBody);
                        // The base parcelBody always returns a new object, so this null branch
                        // applies only when a subclass override returns null.
                        if (deviceStatusBytes != null) {
                            dataMessage.mDataBody = deviceStatusBytes;
                            // dataMessage is the same object as notice.mData, so the cached
                            // request already holds the encoded bytes body.
                            cacheNotice(notice);
                            res = sendBroadcast(new Notice(notice).
                                    setSource(MODULE_PLUGINIF).
                                    setTarget(MODULE_REMOTE).
                                    setData(dataMessage));
                        } else {
                            res = RESULT_NG;
                        }
                    }
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    HelperLog.log("PluginSlave", "doDisposeNotice", " notice :" + notice + ", result:" + res);
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    int resultCode;
                    // On success, the reply's bytes are stored for the device, the subclass hook
                    // runs, the body is swapped for the decoded status, and the cached request is
                    // answered with it.
                    if (notice.mResult == RESULT_OKAY) {
                        DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                        if (dataMessage != null) {
                            DataBodyDevBytesAppliances deviceStatusBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;
                            DataBodyDevAppliances deviceStatus = parseBody(dataMessage);
                            if (deviceStatus != null && deviceStatus.getBytes() != null) {
                                mDeviceStatusBytesMap.put(dataMessage.mDeviceID, deviceStatusBytes);
                                updateDataBodyDevStatus(dataMessage);
                                // The message now carries the decoded status rather than the
                                // bytes, so the requester receives a readable body while the map
                                // keeps the bytes.
                                dataMessage.mDataBody = deviceStatus;
                                Notice noticeMatcher = popNotice(new Notice(notice.mId, notice.mTimestamp));
                                postNotice(new Notice(noticeMatcher).
                                        reverseModule().
                                        feedbackStatus().
                                        setResult(notice.mResult).
                                        setType(notice.mType).
                                        setData(dataMessage));
                                resultCode = 1;
                            } else {
                                resultCode = 3;
                            }
                        } else {
                            resultCode = 3;
                        }
                    } else {
                        resultCode = 1;
                    }
                    // The reply is also posted to the view as it arrived, whatever its result and
                    // whether decoding succeeded.
                    postNotice(new Notice(notice).
                            setSource(MODULE_PLUGINIF).
                            setTarget(MODULE_VIEW));
                    HelperLog.log("PluginSlave", "doDisposeNotice", " notice :" + notice + ", result:" + resultCode);
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }

            // Relays a plugin HTTP request to the remote module, and on reply copies the result
            // into the HTTP object the requester supplied.
            case ID_PLUGIN_SERVER_IO: {

                if (notice.mStatus == STATUS_REQUEST) {
                    if (notice.mType == TYPE_HTTP_REQUEST
                            && notice.mData != null) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_SERVER_IO cacheNotice :" + notice);
                        // Plain HTTP data is wrapped with the app type so that plugins receive it
                        // in their own form.
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataHttpPlugin dataToUi = new DataHttpPlugin(appType, (DataHttp) notice.mData);
                        res = sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_REMOTE).
                                        setType(TYPE_HTTP_PLUGIN)
                                        .setData(dataToUi),
                                TIMEOUT_HTTP);
                    } else if (notice.mType == TYPE_HTTP_PLUGIN && notice.mData != null) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_SERVER_IO cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        // The plugin's inner request is rewrapped as DataHttpRaw, so the reply
                        // comes back raw and is copied in the response branch below.
                        DataHttpRaw dataHttpRaw = new DataHttpRaw(((DataHttpPlugin) notice.mData).mDataHttp);
                        DataHttpPlugin dataToUi = new DataHttpPlugin(appType, dataHttpRaw);
                        res = sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_REMOTE).
                                        setType(TYPE_HTTP_PLUGIN)
                                        .setData(dataToUi),
                                TIMEOUT_HTTP);
                    }
                    if (res != RESULT_OKAY) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {

                            // Data other than DataHttpPlugin leaves the cached request's data
                            // unchanged, and only the result is passed on.
                            if ((notice.mData != null) && (notice.mData instanceof DataHttpPlugin)) {
                                DataHttpPlugin dataHttpPlugin = (DataHttpPlugin) notice.mData;

                                // A raw reply is copied into the cached request's own DataHttp
                                // object (response, status code and reason phrase), so the
                                // requester reads the answer from the object it sent.
                                if (dataHttpPlugin.mDataHttp instanceof DataHttpRaw) {
                                    DataHttpRaw dataHttpRaw = (DataHttpRaw) dataHttpPlugin.mDataHttp;
                                    // A cached plugin-typed request holds its DataHttp inside a
                                    // DataHttpPlugin; any other type holds the DataHttp directly
                                    // as mData.
                                    DataHttp dataHttp = noticeMatcher.mType == TYPE_HTTP_PLUGIN
                                            ? ((DataHttpPlugin) noticeMatcher.mData).mDataHttp
                                            : (DataHttp) noticeMatcher.mData;
                                    dataHttp.setResponse(dataHttpRaw.mResponse);
                                    dataHttp.mStatusCode = dataHttpRaw.mStatusCode;
                                    dataHttp.mReasonPhrase = dataHttpRaw.mReasonPhrase;
                                } else {
                                    // A reply that is not raw replaces the cached request's data
                                    // with the reply's inner DataHttp.
                                    noticeMatcher.mData = dataHttpPlugin.mDataHttp;
                                }
                            }

                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult);
                            postNotice(noticeRes);
                            HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_SERVER_IO RESPONSE popNotice ok noticeRes:" + noticeRes);
                        }
                    } else {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_SERVER_IO RESPONSE popNotice ng notice:" + notice);
                    }
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }

            // Device change requests go to the view through postNotice, and responses are
            // broadcast; unknown statuses still reach the log before RESULT_MIS is returned.
            case ID_PLUGIN_DEVICE_CHANGE: {
                if (notice.mStatus == STATUS_REQUEST) {
                    postNotice(new Notice(notice).
                            setSource(MODULE_PLUGINIF).
                            setTarget(MODULE_VIEW));
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    sendBroadcast(new Notice(notice).
                            setSource(MODULE_PLUGINIF).
                            setTarget(MODULE_VIEW));
                } else {
                    result = RESULT_MIS;
                }
                HelperLog.log("PluginSlave", "doDisposeNotice", "ID_PLUGIN_DEVICE_CHANGE  notice :" + notice);
                return result;
            }

            // The direction is the reverse of device change: requests are broadcast toward the
            // remote module and responses are posted to the view.
            case ID_PLUGIN_DEVICE_LAN: {
                if (notice.mStatus == STATUS_REQUEST) {
                    sendBroadcast(new Notice(notice).
                            setSource(MODULE_PLUGINIF).
                            setTarget(MODULE_REMOTE));
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    postNotice(new Notice(notice).
                            setSource(MODULE_PLUGINIF).
                            setTarget(MODULE_VIEW));
                } else {
                    result = RESULT_MIS;
                }
                HelperLog.log("PluginSlave", "doDisposeNotice", "ID_PLUGIN_DEVICE_LAN  notice :" + notice);
                return result;
            }

            // Sends a card's command to the device and, on reply, answers the cached request with
            // a card built from the decoded status.
            case ID_CARD_DEVICE_IO: {
                if (notice.mStatus == STATUS_REQUEST) {
                    if (notice.mData != null &&
                            notice.mType == TYPE_MESSAGE_APPLIANCES) {
                        DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                        if (dataMessage != null && dataMessage.mMessageType != 0
                                && dataMessage.mDeviceID != null && dataMessage.mDataBody != null) {
                            // Unlike the plugin device IO case, the encoding here does not take a
                            // command type; the whole decoded body is wrapped by parcelBody.
                            DataBodyDevBytesAppliances deviceStatusBytes = parcelBody((DataBodyDevAppliances) dataMessage.mDataBody);
                            if (deviceStatusBytes != null) {
                                dataMessage.mDataBody = deviceStatusBytes;
                                cacheNotice(notice);
                                sendBroadcast(new Notice(notice).
                                        setSource(MODULE_PLUGINIF).
                                        setTarget(MODULE_REMOTE).
                                        setData(dataMessage));
                                // The broadcast's return value is not checked; res is set to
                                // RESULT_OKAY whenever encoding gave a body.
                                res = RESULT_OKAY;
                            } else {
                                res = RESULT_NG;
                            }
                        }
                    }
                    if (res != RESULT_OKAY) {
                        postNotice(new Notice(notice).reverseModule().feedbackStatus().
                                setResult(res));
                    }
                    return RESULT_OKAY;
                } else if (notice.mStatus == STATUS_RESPONSE) {
                    HelperLog.log("PluginSlave", "doDisposeNotice", "ID_CARD_DEVICE_IO response notice:" + notice);

                    int responseResult = notice.mResult;
                    // The lookup notice is built from the timestamp alone, unlike the other cases,
                    // which also pass the id.
                    Notice noticeMatcher = popNotice(new Notice(notice.mTimestamp));
                    // A reply with no cached request is dropped without any feedback.
                    if (noticeMatcher == null) {
                        return RESULT_OKAY;
                    }
                    if (notice.mResult == RESULT_OKAY &&
                            notice.mData != null &&
                            notice.mType == TYPE_MESSAGE_APPLIANCES) {
                        DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                        DataBodyDevBytesAppliances deviceStatusBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;
                        DataBodyDevAppliances deviceStatus = parseBody(dataMessage);
                        // Bytes are stored only for a status that decoded with bytes, but no
                        // subclass hook runs here, unlike the report and plugin IO cases.
                        if (deviceStatus != null && deviceStatus.getBytes() != null) {
                            HelperLog.log("PluginSlave", "doDisposeNotice", "ID_CARD_DEVICE_IO parseBody dataMessage:" + dataMessage);
                            mDeviceStatusBytesMap.put(dataMessage.mDeviceID, deviceStatusBytes);
                        }

                        DataPluginCardBase cardData = parseBodyForCard(dataMessage);
                        // A card built here leaves res at RESULT_PARAM_INVALID; a parsed card with
                        // mId <= 0 becomes RESULT_PROTOCOL_DEV_PARSE_FAIL, and otherwise
                        // RESULT_OKAY.
                        if (cardData == null) {
                            cardData = new DataPluginCardBase();
                            cardData.mDeviceId = dataMessage.mDeviceID;
                            cardData.mDeviceType = dataMessage.mDeviceType;
                        } else if (cardData.mId <= 0) {
                            res = RESULT_PROTOCOL_DEV_PARSE_FAIL;
                        } else {
                            res = RESULT_OKAY;
                        }
                        // The popped request itself is changed, not a copy, and it then becomes
                        // the reply.
                        noticeMatcher.
                                setData(cardData).
                                setType(TYPE_PLUGIN_CARD);
                    } else {
                        // A failed or non-message reply passes the remote's result through
                        // unchanged, with the request's original data.
                        res = responseResult;
                    }

                    sendBroadcast(noticeMatcher.
                            reverseModule().
                            feedbackStatus().
                            setResult(res));
                    return RESULT_OKAY;
                } else {
                    return RESULT_MIS;
                }
            }

            default: {
                // Ids not listed above, including the card get ids that the constructor registers,
                // are left to the parent class.
                return super.doDisposeNotice(notice);
            }
        }
    }

    /**
     * Hook a subclass implements to apply a newly decoded status; it is called after the bytes are
     * stored in the device report and plugin device IO replies, and its return value is ignored
     * here.
     */
    protected abstract int updateDataBodyDevStatus(DataMessageAppliances dataMessage);

    /**
     * Returns the new bytes body through a DataBodyDevAppliances return type, which compiles only
     * because the bytes type is a subtype; a notice of another type, or one without a decoded
     * body, gives null and is left unchanged.
     */
    protected DataBodyDevAppliances parcelBody(Notice notice) {
        if (notice.mType == TYPE_MESSAGE_APPLIANCES
                && notice.mData != null) {
            DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
            if (dataMessage.mDataBody != null && dataMessage.mDataBody instanceof DataBodyDevAppliances) {
                DataBodyDevBytesAppliances dataBody = parcelBody((DataBodyDevAppliances) dataMessage.mDataBody);
                dataMessage.mDataBody = dataBody;
                return dataBody;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Builds the bytes body from the command type and the body's own toBytes output.
     */
    protected DataBodyDevBytesAppliances parcelBody(byte cmdType, DataBodyAppliances body) {
        return new DataBodyDevBytesAppliances(cmdType, body.toBytes());
    }

    /**
     * The constructor that takes the whole decoded body decides how the bytes are laid out, which
     * is why no command type is passed.
     */
    protected DataBodyDevBytesAppliances parcelBody(DataBodyDevAppliances body) {
        return new DataBodyDevBytesAppliances(body);
    }

    /**
     * Only a TYPE_MESSAGE_APPLIANCES notice whose body is in bytes form is decoded; every other
     * notice gives null.
     */
    protected DataBodyDevAppliances parseBody(Notice notice) {
        if (notice.mType == TYPE_MESSAGE_APPLIANCES
                && notice.mData != null) {
            DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
            if (dataMessage.mDataBody == null || !(dataMessage.mDataBody instanceof DataBodyDevBytesAppliances)) {
                return null;
            }
            return parseBody(dataMessage);
        }
        return null;
    }

    /**
     * A new BodyManager is made for each call; a body that is null or not in bytes form gives
     * null, and callers then skip storing the status.
     */
    protected DataBodyDevAppliances parseBody(DataMessageAppliances dataMessage) {
        if (dataMessage.mDataBody != null && dataMessage.mDataBody instanceof DataBodyDevBytesAppliances) {
            BodyManager bodyManager = new BodyManager();
            return (DataBodyDevAppliances) bodyManager.parse(dataMessage);
        } else {
            return null;
        }
    }

    /**
     * Default card holding only the device id and type, so mId keeps whatever DataPluginCardBase
     * starts with; callers treat mId <= 0 as a parse failure, so subclasses override this to fill
     * the card.
     */
    protected DataPluginCardBase parseBodyForCard(DataMessageAppliances dataMessage) {
        DataPluginCardBase cardData = new DataPluginCardBase();
        cardData.mDeviceId = dataMessage.mDeviceID;
        cardData.mDeviceType = dataMessage.mDeviceType;
        return cardData;
    }

    /**
     * Filters by device type before the parent's own checks, so a plugin only handles device
     * notices for the type passed in.
     */
    protected int preDisposeNotice(Notice notice, byte deviceType) {
        int result = RESULT_OKAY;

        switch (notice.mId) {
            case ID_DEVICE_REPORT_LISTEN:
            case ID_DEVICE_REPORT_IGNORE:
            case ID_PLUGIN_START:
            case ID_PLUGIN_TRANSMIT:
            case ID_PLUGIN_DEVICE_IO:
            case ID_CARD_PLUGIN_GET:
            case ID_CARD_DEVICE_IO:
            case ID_PLUGIN_DEVICE_CHANGE:
                // notices for another device type are not handled by this plugin
                if (((DataAppliances) notice.mData).mDeviceType != deviceType) {
                    result = RESULT_MIS;
                }
                break;
            default:
                break;
        }

        // The parent's check runs only when the device type matched, so a mismatch never reaches
        // it.
        if (result == RESULT_OKAY) {
            result = super.preDisposeNotice(notice);
        } else {
            result = RESULT_MIS;
        }

        return result;
    }

    /**
     * Uses the default TIMEOUT; a null notice gives RESULT_PARAM_INVALID and nothing is sent.
     */
    public int sendBroadcast(Notice notice) {
        int res;

        if (notice == null) {
            res = RESULT_PARAM_INVALID;
        } else {
            prepareNotice(notice, TIMEOUT);

            res = sendBroadcast(Notice.NAME, notice);
        }

        return res;
    }

    /**
     * Same as above, but with a timeout the caller chooses, such as TIMEOUT_HTTP or Long.MAX_VALUE
     * for listens.
     */
    public int sendBroadcast(Notice notice, long timeout) {
        int res;

        if (notice == null) {
            res = RESULT_PARAM_INVALID;
        } else {
            prepareNotice(notice, timeout);

            res = sendBroadcast(Notice.NAME, notice);
        }

        return res;
    }

    /**
     * Wraps one serializable extra in an intent and sends it with module -1; the result only says
     * the intent was handed to the platform, because Android delivers broadcasts asynchronously.
     */
    protected static int sendBroadcast(String key, Serializable value) {
        int res;
        if (key != null && value != null) {
            Intent intent = new Intent();
            intent.putExtra(key, value);

            // String.valueOf on the byte -1 gives "-1", so notice broadcasts always carry a data
            // URI ending in /-1.
            sendBroadcast((byte) -1, intent);
            res = RESULT_OKAY;
        } else {
            res = RESULT_PARAM_INVALID;
        }
        return res;
    }

    protected static void sendBroadcast(byte module, Intent intent) {
        // Every plugin broadcast shares one action; the module byte is encoded in the data URI so
        // receivers can tell the senders apart.
        intent.setAction(MideaApplication.ACTION_PLUGIN_DATA);
        // the receivers are the app's own, so no other app gets the devices' data
        intent.setPackage(MideaApplication.getApplication().getPackageName());
        // Example: module 3 yields the content URI with "/3" appended as its last path segment.
        Uri uri = Uri.withAppendedPath(MideaContent.CONTENT_URI,
                String.valueOf(module));
        intent.setData(uri);
        MideaApplication.getApplication().sendBroadcast(intent);
        Log.d("PluginSlave", "loading sendBroadcast intent" + intent + intent.getExtras());
    }

    /**
     * Copies all bundle entries into a new intent and sends it with the shared action, package and
     * URI.
     */
    protected static void sendBroadcast(byte module, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);

        sendBroadcast(module, intent);
    }

    /**
     * Single Parcelable extra, sent through the same path as the other overloads.
     */
    protected static void sendBroadcast(byte module, String key, Parcelable value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);

        sendBroadcast(module, intent);
    }

    /**
     * Single Serializable extra for a given module, unlike the key and value overload above, which
     * always uses module -1.
     */
    protected static void sendBroadcast(byte module, String key, Serializable value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);

        sendBroadcast(module, intent);
    }

    /**
     * Raw map from a message's mDeviceID to the last bytes body that decoded successfully; it is
     * written by the device report, plugin device IO and card IO replies and read by transmit
     * requests.
     */
    protected HashMap mDeviceStatusBytesMap = new HashMap();

    /**
     * Registers each id with the status it accepts as an incoming request: listens as
     * STATUS_REQUEST_MULTI so they can take many replies, and ignore and one-shot ids as
     * STATUS_REQUEST.
     */
    public PluginSlave() {
        // The module id given here matches the MODULE_PLUGINIF source that this class sets on
        // every forwarded notice.
        super(MODULE_PLUGINIF);
        addNoticeMatcher(ID_PLUGIN_START, STATUS_REQUEST);
        addNoticeMatcher(ID_PLUGIN_TRANSMIT, STATUS_REQUEST);
        addNoticeMatcher(ID_PLUGIN_DEVICE_IO, STATUS_REQUEST);
        addNoticeMatcher(ID_CARD_PLUGIN_GET, STATUS_REQUEST);
        addNoticeMatcher(ID_CARD_DEVICE_IO, STATUS_REQUEST);
        addNoticeMatcher(ID_CARD_DEFAULT_PLUGIN_GET, STATUS_REQUEST);

        addNoticeMatcher(ID_DEVICE_REPORT_LISTEN, STATUS_REQUEST_MULTI);
        addNoticeMatcher(ID_DEVICE_REPORT_IGNORE, STATUS_REQUEST);

        addNoticeMatcher(ID_DATA_PUSH_DATABASE_HOME_LISTEN, STATUS_REQUEST_MULTI);
        addNoticeMatcher(ID_DATA_PUSH_DATABASE_HOME_IGNORE, STATUS_REQUEST);
        addNoticeMatcher(ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN, STATUS_REQUEST_MULTI);
        addNoticeMatcher(ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE, STATUS_REQUEST);
        addNoticeMatcher(ID_DATA_PUSH_DATABASE_DEVICE_LISTEN, STATUS_REQUEST_MULTI);
        addNoticeMatcher(ID_DATA_PUSH_DATABASE_DEVICE_IGNORE, STATUS_REQUEST);
        addNoticeMatcher(ID_DATA_PUSH_DATABASE_OTHER_LISTEN, STATUS_REQUEST_MULTI);
        addNoticeMatcher(ID_DATA_PUSH_DATABASE_OTHER_IGNORE, STATUS_REQUEST);
        addNoticeMatcher(ID_DATA_PUSH_PRO2BASE_MSG_LISTEN, STATUS_REQUEST_MULTI);
        addNoticeMatcher(ID_DATA_PUSH_PRO2BASE_MSG_IGNORE, STATUS_REQUEST);

        addNoticeMatcher(ID_PARENT_RESPONSE, STATUS_REQUEST);
        addNoticeMatcher(ID_INVITE_MEMBER_RESPONSE, STATUS_REQUEST);

        addNoticeMatcher(ID_PLUGIN_SERVER_IO, STATUS_REQUEST);
        addNoticeMatcher(ID_PLUGIN_DEVICE_LAN, STATUS_REQUEST);
        addNoticeMatcher(ID_SET_ACCEPT_TYPE, STATUS_REQUEST);
        addNoticeMatcher(ID_PUSH_SET_READED, STATUS_REQUEST);
        addNoticeMatcher(ID_PLUGIN_DEVICE_CHANGE, STATUS_REQUEST);
    }
}
