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

public abstract class PluginSlave extends NoticeExternaler implements IDataHeaderAppliances {
    @Override
    protected int doDisposeNotice(Notice notice) {
        int result = 0;
        int res = 3;

        switch (notice.mId) {
            case 74103: {
                if (notice.mStatus == 2) {
                    if (notice.mType == 31
                            && notice.mData != null) {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT_IGNORE notice :" + notice);
                        cacheNotice(notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(4));
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                        sendBroadcast(noticeRes);
                    }
                    return 0;
                } else if (notice.mStatus == 3) {
                    // a pending device report with the same timestamp is cancelled as busy
                    Notice noticeMatcher = removeNotice(new Notice(74102,
                            notice.mTimestamp));
                    if (noticeMatcher != null) {
                        endPairNotice(new Notice(noticeMatcher).feedbackStatus());
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(9);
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
                        sendBroadcast(noticeRes);
                    }
                    return 0;
                } else {
                    return 0;
                }
            }
            case 74102: {

                if (notice.mStatus == 1000000002) {
                    if (notice.mType == 31
                            && notice.mData != null) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT cacheNotice :" + notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(4),
                                Long.MAX_VALUE);
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                        sendBroadcast(noticeRes);
                    }
                    return 0;
                } else if (notice.mStatus == 1000000003) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {
                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult).
                                    setData(notice.mData);

                            if (notice.mResult == 0) {
                                DataMessageAppliances dataMessage = (DataMessageAppliances) noticeRes.mData;
                                DataBodyDevBytesAppliances deviceStatusBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;
                                DataBodyDevAppliances deviceStatus = parseBody(dataMessage);
                                //若decode结果为null，则忽略报文
                                if (deviceStatus != null && deviceStatus.getBytes() != null) {
                                    mDeviceStatusBytesMap.put(dataMessage.mDeviceID, deviceStatusBytes);
                                    updateDataBodyDevStatus(dataMessage);
                                }
                            }

                            postNotice(noticeRes);

                            Notice noticeCard = new Notice(noticeRes);
                            if (notice.mResult == 0 &&
                                    noticeRes.mData != null &&
                                    (noticeRes.mData instanceof DataMessageAppliances)) {
                                int resultCode;
                                DataPluginCardBase cardData = parseBodyForCard(((DataMessageAppliances) noticeRes.mData));
                                if (cardData == null) {
                                    cardData = new DataPluginCardBase();
                                    cardData.mDeviceId = ((DataMessageAppliances) noticeRes.mData).mDeviceID;
                                    cardData.mDeviceType = ((DataMessageAppliances) noticeRes.mData).mDeviceType;
                                    resultCode = 3;
                                } else {
                                    resultCode = cardData.mId <= 0 ? 21 : 0;
                                }
                                noticeCard.
                                        setType((short) 35).
                                        setData(cardData).
                                        setResult(resultCode);
                            }

                            sendBroadcast(noticeCard);
                            HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT RESPONSE popNotice ok noticeRes:" + noticeRes);
                        }
                    } else {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DEVICE_REPORT RESPONSE popNotice ng notice:" + notice);
                    }
                    return 0;
                } else {
                    return 2;
                }
            }
            case 73210:
            case 73804: {
                if (notice.mStatus == 2) {
                    if (notice.mType == 104) {
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        Data data = null;
                        if (73804 == notice.mId) {
                            data = new DataParentPluginResponse(appType, (DataParentResponse) notice.mData);
                        } else if (73210 == notice.mId) {
                            data = new DataInviteMemberPluginResponse(appType, (DataInviteMemberResponse) notice.mData);
                        }
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "HOME_USER_MODEL cacheNotice :" + notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(3).
                                setType((short) 203).
                                setData(data), 15000L);
                    } else if (notice.mType == 203) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "HOME_USER_MODEL cacheNotice :" + notice);

                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(3), 15000L);
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return 0;
                } else if (notice.mStatus == 3) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {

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
                    return 0;
                } else {
                    return 2;
                }
            }
            case 73943:
            case 73944: {
                if (notice.mStatus == 2) {
                    if (notice.mType == 202) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PUSH_INFO_MODEL cacheNotice :" + notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(3));
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return 0;
                } else {
                    return 2;
                }
            }
            case 74614:
            case 74616: {
                if (notice.mStatus == 1000000002) {
                    if (notice.mType == 200) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_REMOTE cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(4).
                                setType((short) 201).
                                setData(pushPluginMsg),
                                Long.MAX_VALUE);
                    } else if (notice.mType == 201) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH cacheNotice :" + notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(4), Long.MAX_VALUE);
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return 0;
                } else if (notice.mStatus == 1000000003) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {
                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult).
                                    setData(notice.mData).
                                    setType(notice.mType);

                            if (this.matchNoticeMatcher(noticeRes, true)) {
                                postNotice(noticeRes);
                                HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH RESPONSE popNotice ok noticeRes:" + noticeRes);
                            }
                        }
                    } else {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH RESPONSE popNotice ng notice:" + notice);
                    }
                    return 0;
                } else {
                    return 2;
                }
            }

            case 74615:
            case 74617: {
                if (notice.mStatus == 2 || notice.mStatus == 1000000002) {
                    if (notice.mType == 200) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PUSH_IGNORE_REMOTE cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        res = sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(4)
                                        .setType((short) 201)
                                        .setData(pushPluginMsg),
                                Long.MAX_VALUE);
                    } else if (notice.mType == 201) {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_IGNORE notice :" + notice);
                        cacheNotice(notice);
                        res = sendBroadcast(new Notice(notice).
                                setSource(5).
                                setTarget(4));
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return 0;

                } else if (notice.mStatus == 3) {
                    // the paired request has the id one lower than the ignore notice
                    Notice noticeMatcher = removeNotice(new Notice(notice.mId - 1,
                            notice.mTimestamp));
                    if (noticeMatcher != null) {
                        endPairNotice(new Notice(noticeMatcher).feedbackStatus());
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(9);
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
                    return 0;
                } else {
                    return 0;
                }
            }
            // DATA_PUSH_MODEL
            case 74608:
            case 74610:
            case 74612: {
                if (notice.mStatus == 1000000002) {
                    if (notice.mType == 200) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.
                                getMetaData("APP_TYPE", null)).intValue();
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        res = sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(3)
                                        .setType((short) 201)
                                        .setData(pushPluginMsg),
                                Long.MAX_VALUE);

                    } else if (notice.mType == 201) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL cacheNotice :" + notice);
                        res = sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(3),
                                Long.MAX_VALUE);
                    }

                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return 0;
                } else if (notice.mStatus == 1000000003) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {
                            Notice noticeRes = new Notice(noticeMatcher).
                                    reverseModule().
                                    feedbackStatus().
                                    setResult(notice.mResult).
                                    setData(notice.mData).
                                    setType(notice.mType);

                            if (this.matchNoticeMatcher(noticeRes, true)) {
                                postNotice(noticeRes);
                                HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL RESPONSE popNotice ok noticeRes:" + noticeRes);
                            }
                        }
                    } else {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL RESPONSE popNotice ng notice:" + notice);
                    }
                    return 0;
                } else {
                    return 2;
                }
            }
            // DATA_PUSH_MODEL_IGNORE
            case 74609:
            case 74611:
            case 74613: {
                if (notice.mStatus == 2 || notice.mStatus == 1000000002) {
                    if (notice.mType == 200) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PUSH_IGNORE_MODEL cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataPushPluginMsg pushPluginMsg = new DataPushPluginMsg(appType, ((DataPushMsg) notice.mData));
                        res = sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(3)
                                        .setType((short) 201)
                                        .setData(pushPluginMsg),
                                Long.MAX_VALUE);

                    } else if (notice.mType == 201) {
                        HelperLog.log("PluginSlave", "doDisposeNotice", "DATA_PUSH_MODEL_IGNORE notice :" + notice);
                        cacheNotice(notice);
                        res = sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(3)
                        );
                    }

                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return 0;
                } else if (notice.mStatus == 3) {
                    // the paired request has the id one lower than the ignore notice
                    Notice noticeMatcher = removeNotice(new Notice(notice.mId - 1, notice.mTimestamp));
                    if (noticeMatcher != null) {
                        endPairNotice(new Notice(noticeMatcher).feedbackStatus());
                        Notice noticeRes = new Notice(noticeMatcher).
                                reverseModule().
                                feedbackStatus().
                                setResult(9);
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
                    return 0;
                } else {
                    return 0;
                }
            }

            case 75100: {
                if (notice.mStatus == 2) {
                    parseBody(notice);
                    postNotice(new Notice(notice).
                            setSource(5).
                            setTarget(2));
                    HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_START  notice :" + notice);
                    return 0;
                } else if (notice.mStatus == 3) {
                    parcelBody(notice);
                    sendBroadcast(new Notice(notice).
                            setSource(5).
                            setTarget(2));
                    HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_START  notice :" + notice);
                    return 0;
                } else {
                    HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_START  notice :" + notice);
                    return 2;
                }
            }

            case 75102: {
                if (notice.mStatus == 2) {
                    HelperLog.log("PluginSlave", "doDisposeNotice", "TRANSMIT notice :" + notice);
                    DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                    if (dataMessage != null) {
                        if (mDeviceStatusBytesMap.containsKey(dataMessage.mDeviceID)) {
                            DataBodyDevBytesAppliances deviceStatusBytes =
                                    (DataBodyDevBytesAppliances) mDeviceStatusBytesMap.get(dataMessage.mDeviceID);
                            HelperLog.log("PluginSlave", "doDisposeNotice",
                                    "TRANSMIT containsKey deviceStatusBytes:" + deviceStatusBytes + dataMessage.mDeviceID
                                            + mDeviceStatusBytesMap);
                            if (deviceStatusBytes != null) {
                                dataMessage.mDataBody = deviceStatusBytes;
                                parseBody(dataMessage);
                                DataPluginCardBase cardData = parseBodyForCard(dataMessage);
                                if (cardData == null) {
                                    cardData = new DataPluginCardBase();
                                    cardData.mDeviceId = dataMessage.mDeviceID;
                                    cardData.mDeviceType = dataMessage.mDeviceType;
                                } else if (cardData.mId <= 0) {
                                    res = 21;
                                } else {
                                    res = 0;
                                }
                                HelperLog.log("PluginSlave", "doDisposeNotice", "TRANSMIT cardData :" + cardData);
                                sendBroadcast(Notice.NAME, new Notice(notice).
                                        setSource(5).
                                        setTarget(2).
                                        setType((short) 35).
                                        setData(cardData).
                                        setResult(res));
                                return 0;
                            } else {
                                res = 52;
                            }
                        } else {
                            res = 51;
                        }
                    }
                    if (res != 0) {
                        sendBroadcast(Notice.NAME, new Notice(notice).
                                setSource(5).
                                setTarget(2).
                                setResult(res));
                    }
                    return 0;
                } else {
                    return 2;
                }
            }

            case 75104: {
                if (notice.mStatus == 2) {
                    DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                    if (dataMessage != null && dataMessage.mMessageType != 0 && dataMessage.mDeviceID != null
                            && dataMessage.mDataBody != null) {
                        byte commandType = ((DataBodyDevAppliances) dataMessage.mDataBody).mCommandType;
                        DataBodyDevBytesAppliances deviceStatusBytes = parcelBody(commandType, dataMessage.mDataBody);
                        if (deviceStatusBytes != null) {
                            dataMessage.mDataBody = deviceStatusBytes;
                            cacheNotice(notice);
                            res = sendBroadcast(new Notice(notice).
                                    setSource(5).
                                    setTarget(4).
                                    setData(dataMessage));
                        } else {
                            res = 1;
                        }
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    HelperLog.log("PluginSlave", "doDisposeNotice", " notice :" + notice + ", result:" + res);
                    return 0;
                } else if (notice.mStatus == 3) {
                    int resultCode;
                    if (notice.mResult == 0) {
                        DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                        if (dataMessage != null) {
                            DataBodyDevBytesAppliances deviceStatusBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;
                            DataBodyDevAppliances deviceStatus = parseBody(dataMessage);
                            if (deviceStatus != null && deviceStatus.getBytes() != null) {
                                mDeviceStatusBytesMap.put(dataMessage.mDeviceID, deviceStatusBytes);
                                updateDataBodyDevStatus(dataMessage);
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
                    postNotice(new Notice(notice).
                            setSource(5).
                            setTarget(2));
                    HelperLog.log("PluginSlave", "doDisposeNotice", " notice :" + notice + ", result:" + resultCode);
                    return 0;
                } else {
                    return 2;
                }
            }

            case 75300: {

                if (notice.mStatus == 2) {
                    if (notice.mType == 36
                            && notice.mData != null) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_SERVER_IO cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataHttpPlugin dataToUi = new DataHttpPlugin(appType, (DataHttp) notice.mData);
                        res = sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(4).
                                        setType((short) 37)
                                        .setData(dataToUi),
                                15000L);
                    } else if (notice.mType == 37 && notice.mData != null) {
                        cacheNotice(notice);
                        HelperLog.log("PluginSlave", "doDisposeNotice", "PLUGIN_SERVER_IO cacheNotice :" + notice);
                        byte appType = (byte) ((Integer) MideaApplication.getMetaData("APP_TYPE", null)).intValue();
                        DataHttpRaw dataHttpRaw = new DataHttpRaw(((DataHttpPlugin) notice.mData).mDataHttp);
                        DataHttpPlugin dataToUi = new DataHttpPlugin(appType, dataHttpRaw);
                        res = sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(4).
                                        setType((short) 37)
                                        .setData(dataToUi),
                                15000L);
                    }
                    if (res != 0) {
                        Notice noticeRes = new Notice(notice).
                                reverseModule().
                                feedbackStatus().
                                setResult(res);
                        postNotice(noticeRes);
                    }
                    return 0;
                } else if (notice.mStatus == 3) {
                    Notice[] noticeMatchers = popNotices(new Notice(notice.mId, notice.mTimestamp));
                    if (noticeMatchers != null) {
                        for (Notice noticeMatcher : noticeMatchers) {

                            if ((notice.mData != null) && (notice.mData instanceof DataHttpPlugin)) {
                                DataHttpPlugin dataHttpPlugin = (DataHttpPlugin) notice.mData;

                                if (dataHttpPlugin.mDataHttp instanceof DataHttpRaw) {
                                    DataHttpRaw dataHttpRaw = (DataHttpRaw) dataHttpPlugin.mDataHttp;
                                    DataHttp dataHttp = noticeMatcher.mType == 37
                                            ? ((DataHttpPlugin) noticeMatcher.mData).mDataHttp
                                            : (DataHttp) noticeMatcher.mData;
                                    dataHttp.setResponse(dataHttpRaw.mResponse);
                                    dataHttp.mStatusCode = dataHttpRaw.mStatusCode;
                                    dataHttp.mReasonPhrase = dataHttpRaw.mReasonPhrase;
                                } else {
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
                    return 0;
                } else {
                    return 2;
                }
            }

            case 75320: {
                if (notice.mStatus == 2) {
                    postNotice(new Notice(notice).
                            setSource(5).
                            setTarget(2));
                } else if (notice.mStatus == 3) {
                    sendBroadcast(new Notice(notice).
                            setSource(5).
                            setTarget(2));
                } else {
                    result = 2;
                }
                HelperLog.log("PluginSlave", "doDisposeNotice", "ID_PLUGIN_DEVICE_CHANGE  notice :" + notice);
                return result;
            }

            case 75312: {
                if (notice.mStatus == 2) {
                    sendBroadcast(new Notice(notice).
                            setSource(5).
                            setTarget(4));
                } else if (notice.mStatus == 3) {
                    postNotice(new Notice(notice).
                            setSource(5).
                            setTarget(2));
                } else {
                    result = 2;
                }
                HelperLog.log("PluginSlave", "doDisposeNotice", "ID_PLUGIN_DEVICE_LAN  notice :" + notice);
                return result;
            }

            case 75211: {
                if (notice.mStatus == 2) {
                    if (notice.mData != null &&
                            notice.mType == 31) {
                        DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                        if (dataMessage != null && dataMessage.mMessageType != 0
                                && dataMessage.mDeviceID != null && dataMessage.mDataBody != null) {
                            DataBodyDevBytesAppliances deviceStatusBytes = parcelBody((DataBodyDevAppliances) dataMessage.mDataBody);
                            if (deviceStatusBytes != null) {
                                dataMessage.mDataBody = deviceStatusBytes;
                                cacheNotice(notice);
                                sendBroadcast(new Notice(notice).
                                        setSource(5).
                                        setTarget(4).
                                        setData(dataMessage));
                                res = 0;
                            } else {
                                res = 1;
                            }
                        }
                    }
                    if (res != 0) {
                        postNotice(new Notice(notice).reverseModule().feedbackStatus().
                                setResult(res));
                    }
                    return 0;
                } else if (notice.mStatus == 3) {
                    HelperLog.log("PluginSlave", "doDisposeNotice", "ID_CARD_DEVICE_IO response notice:" + notice);

                    int responseResult = notice.mResult;
                    Notice noticeMatcher = popNotice(new Notice(notice.mTimestamp));
                    if (noticeMatcher == null) {
                        return 0;
                    }
                    if (notice.mResult == 0 &&
                            notice.mData != null &&
                            notice.mType == 31) {
                        DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
                        DataBodyDevBytesAppliances deviceStatusBytes = (DataBodyDevBytesAppliances) dataMessage.mDataBody;
                        DataBodyDevAppliances deviceStatus = parseBody(dataMessage);
                        if (deviceStatus != null && deviceStatus.getBytes() != null) {
                            HelperLog.log("PluginSlave", "doDisposeNotice", "ID_CARD_DEVICE_IO parseBody dataMessage:" + dataMessage);
                            mDeviceStatusBytesMap.put(dataMessage.mDeviceID, deviceStatusBytes);
                        }

                        DataPluginCardBase cardData = parseBodyForCard(dataMessage);
                        if (cardData == null) {
                            cardData = new DataPluginCardBase();
                            cardData.mDeviceId = dataMessage.mDeviceID;
                            cardData.mDeviceType = dataMessage.mDeviceType;
                        } else if (cardData.mId <= 0) {
                            res = 21;
                        } else {
                            res = 0;
                        }
                        noticeMatcher.
                                setData(cardData).
                                setType((short) 35);
                    } else {
                        res = responseResult;
                    }

                    sendBroadcast(noticeMatcher.
                            reverseModule().
                            feedbackStatus().
                            setResult(res));
                    return 0;
                } else {
                    return 2;
                }
            }

            default: {
                return super.doDisposeNotice(notice);
            }
        }
    }

    protected abstract int updateDataBodyDevStatus(DataMessageAppliances dataMessage);

    protected DataBodyDevAppliances parcelBody(Notice notice) {
        if (notice.mType == 31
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

    protected DataBodyDevBytesAppliances parcelBody(byte cmdType, DataBodyAppliances body) {
        return new DataBodyDevBytesAppliances(cmdType, body.toBytes());
    }

    protected DataBodyDevBytesAppliances parcelBody(DataBodyDevAppliances body) {
        return new DataBodyDevBytesAppliances(body);
    }

    protected DataBodyDevAppliances parseBody(Notice notice) {
        if (notice.mType == 31
                && notice.mData != null) {
            DataMessageAppliances dataMessage = (DataMessageAppliances) notice.mData;
            if (dataMessage.mDataBody == null || !(dataMessage.mDataBody instanceof DataBodyDevBytesAppliances)) {
                return null;
            }
            return parseBody(dataMessage);
        }
        return null;
    }

    protected DataBodyDevAppliances parseBody(DataMessageAppliances dataMessage) {
        if (dataMessage.mDataBody != null && dataMessage.mDataBody instanceof DataBodyDevBytesAppliances) {
            BodyManager bodyManager = new BodyManager();
            return (DataBodyDevAppliances) bodyManager.parse(dataMessage);
        } else {
            return null;
        }
    }

    protected DataPluginCardBase parseBodyForCard(DataMessageAppliances dataMessage) {
        DataPluginCardBase cardData = new DataPluginCardBase();
        cardData.mDeviceId = dataMessage.mDeviceID;
        cardData.mDeviceType = dataMessage.mDeviceType;
        return cardData;
    }

    protected int preDisposeNotice(Notice notice, byte deviceType) {
        int result = 0;

        switch (notice.mId) {
            case 74102:
            case 74103:
            case 75100:
            case 75102:
            case 75104:
            case 75210:
            case 75211:
            case 75320:
                // notices for another device type are not handled by this plugin
                if (((DataAppliances) notice.mData).mDeviceType != deviceType) {
                    result = 2;
                }
                break;
            default:
                break;
        }

        if (result == 0) {
            result = super.preDisposeNotice(notice);
        } else {
            result = 2;
        }

        return result;
    }

    public int sendBroadcast(Notice notice) {
        int res;

        if (notice == null) {
            res = 3;
        } else {
            prepareNotice(notice, 10000L);

            res = sendBroadcast(Notice.NAME, notice);
        }

        return res;
    }

    public int sendBroadcast(Notice notice, long timeout) {
        int res;

        if (notice == null) {
            res = 3;
        } else {
            prepareNotice(notice, timeout);

            res = sendBroadcast(Notice.NAME, notice);
        }

        return res;
    }

    protected static int sendBroadcast(String key, Serializable value) {
        int res;
        if (key != null && value != null) {
            Intent intent = new Intent();
            intent.putExtra(key, value);

            sendBroadcast((byte) -1, intent);
            res = 0;
        } else {
            res = 3;
        }
        return res;
    }

    protected static void sendBroadcast(byte module, Intent intent) {
        intent.setAction(MideaApplication.ACTION_PLUGIN_DATA);
        // the receivers are the app's own, so no other app gets the devices' data
        intent.setPackage(MideaApplication.getApplication().getPackageName());
        Uri uri = Uri.withAppendedPath(MideaContent.CONTENT_URI,
                String.valueOf(module));
        intent.setData(uri);
        MideaApplication.getApplication().sendBroadcast(intent);
        Log.d("PluginSlave", "loading sendBroadcast intent" + intent + intent.getExtras());
    }

    protected static void sendBroadcast(byte module, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);

        sendBroadcast(module, intent);
    }

    protected static void sendBroadcast(byte module, String key, Parcelable value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);

        sendBroadcast(module, intent);
    }

    protected static void sendBroadcast(byte module, String key, Serializable value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);

        sendBroadcast(module, intent);
    }

    protected HashMap mDeviceStatusBytesMap = new HashMap();

    public PluginSlave() {
        super(5);
        addNoticeMatcher(75100, 2);
        addNoticeMatcher(75102, 2);
        addNoticeMatcher(75104, 2);
        addNoticeMatcher(75210, 2);
        addNoticeMatcher(75211, 2);
        addNoticeMatcher(75213, 2);

        addNoticeMatcher(74102, 1000000002);
        addNoticeMatcher(74103, 2);

        addNoticeMatcher(74608, 1000000002);
        addNoticeMatcher(74609, 2);
        addNoticeMatcher(74610, 1000000002);
        addNoticeMatcher(74611, 2);
        addNoticeMatcher(74612, 1000000002);
        addNoticeMatcher(74613, 2);
        addNoticeMatcher(74614, 1000000002);
        addNoticeMatcher(74615, 2);
        addNoticeMatcher(74616, 1000000002);
        addNoticeMatcher(74617, 2);

        addNoticeMatcher(73804, 2);
        addNoticeMatcher(73210, 2);

        addNoticeMatcher(75300, 2);
        addNoticeMatcher(75312, 2);
        addNoticeMatcher(73944, 2);
        addNoticeMatcher(73943, 2);
        addNoticeMatcher(75320, 2);
    }
}
