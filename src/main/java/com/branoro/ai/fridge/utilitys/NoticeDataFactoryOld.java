/*
 * Translates fridge commands into the control body sent to a device and decodes a received control
 * response into DataBodyDevStatus. The constructor seeds body from the request stored in
 * DataBodyDevFridge.reqMap for the device, or a fresh one. Each createNoticeDataBody(type, param)
 * call edits that same body, so several settings made through one factory accumulate in one
 * request. Decoding reverses the step offsets used when encoding and derives the variable-room
 * temperature from the mode.
 */
package com.branoro.ai.fridge.utilitys;

import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;
import com.branoro.ai.fridge.datas.DataBodyDevControlRequestAndResponse;
import com.branoro.ai.fridge.datas.DataBodyDevFridge;
import com.branoro.ai.fridge.datas.DataBodyDevQueryRequest;
import com.branoro.control.Utils;

public class NoticeDataFactoryOld extends NoticeDataFactory {
    /**
     * Starts as the stored or new request and keeps every edit made through this factory.
     */
    public DataBodyDevControlRequestAndResponse body;

    public NoticeDataFactoryOld(String deviceId) {
        // A device with no stored request starts from a new body; otherwise edits go to the clone,
        // not to the instance held in reqMap.
        DataBodyDevControlRequestAndResponse reqBody = DataBodyDevFridge.reqMap.get(deviceId);
        if (reqBody == null) {
            body = new DataBodyDevControlRequestAndResponse();
        } else {
            body = reqBody.clone();
        }
    }

    @Override
    public DataBodyDevAppliances createNoticeDataBody(int type, int param) {
        // Every command except a query returns the shared control body
        DataBodyDevFridge dataBody = body;
        // A type with no case returns body unchanged.
        switch (type) {
            case QUERY:
                // Builds a fresh query body on each call; body keeps its earlier edits.
                dataBody = new DataBodyDevQueryRequest();
                ((DataBodyDevQueryRequest) dataBody).query = 0;
                break;
            case COLD_TMPSET:
                dataBody = body;
                body.coldTemperatureStep = (byte)param;
                break;

            case COLD_ROOM_CLOSE:
                dataBody = body;
                // Here and in the other else-if toggles, a param other than ON or OFF leaves the
                // field as it was.
                if (param == ON) {
                    body.coldRoomClose = 0x01;
                } else if (param == OFF) {
                    body.coldRoomClose = 0x00;
                }
                break;
            case FREEZE_TMPSET:
                dataBody = body;
                // Encodes a negative setpoint as its magnitude minus 12, so -18 gives 6; decoding
                // maps 6 back to -18.
                body.freezeTemperatureStep = (byte)(Math.abs(param)-12);
                break;
            case FREEZE_CLOSE:
                dataBody = body;
                if (param == ON) {
                    body.freezeClose = 0x01;
                } else if (param == OFF) {
                    body.freezeClose = 0x00;
                }
                break;
            case FAST_FREEZE:
                dataBody = body;
                if (param == ON) {
                    body.fastFreeze = 0x01;
                } else if (param == OFF) {
                    body.fastFreeze = 0x00;
                }
                break;
            case FAST_COLD:
                dataBody = body;
                if (param == ON) {
                    body.fastcold = 0x01;
                } else if (param == OFF) {
                    body.fastcold = 0x00;
                }
                break;
            case LEFT_CHANGE_CLOSE:
                dataBody = body;
                if (param == ON) {
                    body.leftChangeTemperatureClose = 0x01;
                } else if (param == OFF) {
                    body.leftChangeTemperatureClose = 0x00;
                }
                break;
            case SET_TEMPCHANGEHOUSE_MODE:
                dataBody = body;
                // Only the four mode codes SOFTFRONZE to FLUITVG set raw modes 1 to 4; any other
                // param keeps the previous mode.
                switch (param) {
                    case SOFTFRONZE:
                        body.variablegreenhouseMode = 0x01;
                        break;
                    case ZERODEGREE:
                        body.variablegreenhouseMode = 0x02;
                        break;
                    case COLDDRINK:
                        body.variablegreenhouseMode = 0x03;
                        break;
                    case  FLUITVG:
                        body.variablegreenhouseMode = 0x04;
                        break;
                }
                break;
            case INTELEGENCE:
                dataBody = body;
                if (param == ON) {
                    body.smartMode = 0x01;
                } else if (param == OFF) {
                    body.smartMode = 0x00;
                }
                break;
            case LEFT_CHANGE_TMPSET:
                dataBody = body;
                // Adds 19, so -3 is sent as 16; decoding subtracts 19 again.
                body.leftChangeTemperatureStep = (byte)(param+19);
                break;
            case RIGHT_CHANGE_TMPSET:
                dataBody = body;
                body.rightChangeTemperatureStep = (byte)(param+19);
                break;
            case HIGE_WET:
                dataBody = body;
                if (param == ON) {
                    body.highWetMode = 0x01;
                } else if (param == OFF) {
                    body.highWetMode = 0x00;
                }
                break;
            case RADRATEMPERATURE:
                dataBody = body;
                // Unlike the earlier toggles, any param other than ON turns this off; LIGHTWAVE
                // and HOLIDAYMODE do the same.
                if (param==ON)
                    body.data8=0x01;
                else
                    body.data8=0x00;
                break;
            case LIGHTWAVE:
                dataBody=body;
                if (param==ON)
                    body.lightWave=0x01;
                else
                    body.lightWave=0x00;
                break;
            case HOLIDAYMODE:
                dataBody=body;
                if (param ==ON)
                    body.holidayMode=0x01;
                else
                    body.holidayMode=0x00;
                break;

        }
        return dataBody;
    }

    @Override
    public DataBodyDevStatus createNoticeDataBody(DataBodyDevStatus dataBodyDevStatus, DataBodyAppliances dataBodyAppliances, String deviceId) {
        // Called with any body, before the type check below.
        DataBodyDevFridge.toRequest(dataBodyAppliances,deviceId);
        // Bodies of other types leave dataBodyDevStatus untouched, and it is returned as passed.
        if (dataBodyAppliances instanceof DataBodyDevControlRequestAndResponse) {
            DataBodyDevControlRequestAndResponse dataBody = (DataBodyDevControlRequestAndResponse) dataBodyAppliances;
            dataBodyDevStatus.coldTemperatureStep = dataBody.coldTemperatureStep;
            dataBodyDevStatus.isColdRoomClose = dataBody.coldRoomClose == 0x01;
            // Negated and shifted by 12, the inverse of the FREEZE_TMPSET encoding.
            dataBodyDevStatus.freezeTemperatureStep =0-dataBody.freezeTemperatureStep-12;
            dataBodyDevStatus.isFreezeClose = dataBody.freezeClose == 0x01;
            dataBodyDevStatus.isFreezeFast = dataBody.fastFreeze == 0x01;
            // If byteToInt gives 110 the result is (110 - 100) / 2 = 5, and 64 gives -18; odd
            // offsets truncate toward zero.
            dataBodyDevStatus.coldTempreture = (Utils.byteToInt(dataBody.coldRoomTemp) - 100) / 2;
            dataBodyDevStatus.frozenTempreture = (Utils.byteToInt(dataBody.freezingRoomTemp) - 100) / 2;
            // Raw mode 0 becomes -1, which updateLeftTempRoomTemp does not match.
            dataBodyDevStatus.tempChangeRoomModeInt = dataBody.variablegreenhouseMode - 1;
            dataBodyDevStatus.isLeftChangeTempClose = dataBody.leftChangeTemperatureClose == 0x01;
            dataBodyDevStatus.isInteligence = dataBody.smartMode == 0x01;
            dataBodyDevStatus.isHighHumidty = dataBody.highWetMode == 0x01;
            dataBodyDevStatus.leftChangeTemperatureStep=(byte)(dataBody.leftChangeTemperatureStep-19);
            dataBodyDevStatus.rightChangeTemperatureStep=(byte)(dataBody.rightChangeTemperatureStep-19);
            dataBodyDevStatus.isColdFast=dataBody.fastcold==0x01;
            dataBodyDevStatus.holidayMode=dataBody.holidayMode==0x01;
            dataBodyDevStatus.lightWave=dataBody.lightWave==0x01;
            // Only bit 0 of data8 is tested, whereas the other flags compare the whole byte with
            // 0x01.
            dataBodyDevStatus.radraTemperature=(dataBody.data8&0x01)==0x01;
            // These four flags mirror the raw mode, so at most one of them is true.
            dataBodyDevStatus.softfronze=dataBody.variablegreenhouseMode==0x01;
            dataBodyDevStatus.zerodegree=dataBody.variablegreenhouseMode==0x02;
            dataBodyDevStatus.colddrink=dataBody.variablegreenhouseMode==0x03;
            dataBodyDevStatus.fluitvg=dataBody.variablegreenhouseMode==0x04;
            // Must run after tempChangeRoomModeInt is set above, since the left-room temperature
            // is derived from it.
            dataBodyDevStatus = updateLeftTempRoomTemp(dataBodyDevStatus);

        }
        return dataBodyDevStatus;
    }

    /**
     * Maps mode 0 to -5, 1 to 0, 2 to 7 and 3 to 3, writing into the same object it returns; other
     * modes leave leftTempChangeTemp as it was.
     */
    private DataBodyDevStatus updateLeftTempRoomTemp(DataBodyDevStatus dataBodyDevStatus) {
        int mode = dataBodyDevStatus.tempChangeRoomModeInt;
        switch (mode) {
            case 0x00:
                dataBodyDevStatus.leftTempChangeTemp = -5;
                break;
            case 0x01:
                dataBodyDevStatus.leftTempChangeTemp = 0;
                break;
            case 0x02:
                dataBodyDevStatus.leftTempChangeTemp = 7;
                break;
            case 0x03:
                dataBodyDevStatus.leftTempChangeTemp = 3;
                break;
        }

        return dataBodyDevStatus;
    }
}
