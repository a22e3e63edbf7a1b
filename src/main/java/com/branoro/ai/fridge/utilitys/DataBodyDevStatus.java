/*
 * Plain holder for a fridge's decoded state, filled field by field by NoticeDataFactoryOld from a
 * control response; toString lists every field.
 */
package com.branoro.ai.fridge.utilitys;

public class DataBodyDevStatus {

    public int coldTemperatureStep;//冷藏档位
    /**
     * Filled as 0 minus the raw step minus 12, so a raw 6 gives -18.
     */
    public int freezeTemperatureStep;//冷冻档位
    public boolean isColdRoomClose;//冷藏关机
    public boolean isLeftChangeTempClose;//变温关机
    public boolean isFreezeClose;//冷冻关机
    public boolean isFreezeFast;//急冻
    public boolean isInteligence;//智能过渡
    /**
     * Raw variable-room mode minus 1, so raw 1 to 4 give 0 to 3 and raw 0 gives -1.
     */
    public int tempChangeRoomModeInt;//变温室
    public boolean isColdFast;//急冷
    public boolean isHighHumidty;//湿润保鲜
    /**
     * Raw byte converted by Utils.byteToInt, minus 100, then halved with truncation toward zero;
     * coldTempreture uses the same rule.
     */
    public int frozenTempreture;//冷冻温度
    public int coldTempreture;//冷藏温度
    /**
     * Set only for modes 0 to 3; any other mode leaves the previous value.
     */
    public int leftTempChangeTemp;//变温室左温
    /**
     * Raw step minus 19, cast to byte; rightChangeTemperatureStep uses the same offset.
     */
    public byte leftChangeTemperatureStep;//左变温
    public byte rightChangeTemperatureStep;//右变温
    public boolean softfronze;//软冷冻
    public boolean zerodegree;//零度保鲜
    public boolean colddrink;//凉饮保鲜
    public boolean fluitvg;//果蔬保鲜
    /**
     * Taken from bit 0 of the raw data8 byte only.
     */
    public boolean radraTemperature;//辐射温度
    public boolean lightWave;//光波抑菌
    public boolean holidayMode;//假日模式

    @Override
    public String toString() {
        return "DataBodyDevStatus [" +
                "coldTemperatureStep=" + coldTemperatureStep +
                ", freezeTemperatureStep=" + freezeTemperatureStep +
                ", isColdRoomClose=" + isColdRoomClose +
                ", isLeftChangeTempClose=" + isLeftChangeTempClose +
                ", isFreezeClose=" + isFreezeClose +
                ", isFreezeFast=" + isFreezeFast +
                ", isInteligence=" + isInteligence +
                ", tempChangeRoomModeInt=" + tempChangeRoomModeInt +
                ", isColdFast=" + isColdFast +
                ", isHighHumidty=" + isHighHumidty +
                ", frozenTempreture=" + frozenTempreture +
                ", coldTempreture=" + coldTempreture +
                ", leftTempChangeTemp=" + leftTempChangeTemp +
                ", leftChangeTemperatureStep=" + leftChangeTemperatureStep +
                ", rightChangeTemperatureStep=" + rightChangeTemperatureStep +
                ", softfronze=" + softfronze +
                ", zerodegree=" + zerodegree +
                ", colddrink=" + colddrink +
                ", fluitvg=" + fluitvg +
                ", radraTemperature=" + radraTemperature +
                ", lightWave=" + lightWave +
                ", holidayMode=" + holidayMode +
                "]";
    }
}
