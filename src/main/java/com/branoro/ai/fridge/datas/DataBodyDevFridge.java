/*
 * Base class for fridge bodies. A static block registers body class names under numeric keys
 * through putBody. A static map caches one control object per device id. toRequest copies the
 * fields of a decoded control response into that device's cached object, storing a new one on
 * first use. toString wraps the parent's text in the class name.
 */
package com.branoro.ai.fridge.datas;

import com.branoro.ai.appliances.datas.DataBodyAppliances;
import com.branoro.ai.appliances.datas.DataBodyDevAppliances;

import java.util.HashMap;

public class DataBodyDevFridge extends DataBodyDevAppliances {

	private static final long serialVersionUID = 3832871011698424089L;

	public static final String NAME = "DataBodyDevFridge";

	static {
		// Keys 2 and 3 both name the control class, and they match the mCommandType values set by
		// the control class and by DataBodyDevQueryRequest. Keys 259, 515 and 6 all name the
		// exception report class.
		DataBodyDevFridge.putBody(2, "com.branoro.ai.fridge.datas.DataBodyDevControlRequestAndResponse");
		DataBodyDevFridge.putBody(3, "com.branoro.ai.fridge.datas.DataBodyDevControlRequestAndResponse");
		DataBodyDevFridge.putBody(259, "com.branoro.ai.fridge.datas.DataBodyDevInformExceptionReport");
		DataBodyDevFridge.putBody(515, "com.branoro.ai.fridge.datas.DataBodyDevInformExceptionReport");
		DataBodyDevFridge.putBody(4, "com.branoro.ai.fridge.datas.DataBodyDevInformStatusReport");
		DataBodyDevFridge.putBody(6, "com.branoro.ai.fridge.datas.DataBodyDevInformExceptionReport");
		DataBodyDevFridge.putBody(7, "com.branoro.ai.fridge.datas.DataBodyDevGetSNResponse");
	}

	/**
	 * Shared by all callers. Each value is the object that toRequest keeps mutating, so anyone
	 * holding one sees later updates.
	 */
	public static HashMap<String,DataBodyDevControlRequestAndResponse> reqMap;
	static {
		// Runs when the class is initialized, while reqMap is still null, so the map exists before
		// toRequest can be called.
		if(reqMap == null)
			reqMap = new HashMap<String, DataBodyDevControlRequestAndResponse>();
	}
	/**
	 * Any body other than a control response is ignored. HashMap accepts a null deviceId as a key.
	 */
	public static void toRequest(DataBodyAppliances resp, String deviceId) {
		if(resp instanceof DataBodyDevControlRequestAndResponse) {
			DataBodyDevControlRequestAndResponse response = (DataBodyDevControlRequestAndResponse)resp;
			DataBodyDevControlRequestAndResponse request = new DataBodyDevControlRequestAndResponse();
			// Reusing the stored object keeps one instance per device. The freshly built object is
			// kept only on the first call for a given id.
			if(reqMap.containsKey(deviceId)) {
				request = reqMap.get(deviceId);
			}
			request.basicParamControl = response.basicParamControl;
			request.fastcold = response.fastcold;
			request.fastFreeze = response.fastFreeze;
			request.smartMode = response.smartMode;
			request.saveEnergyMode = response.saveEnergyMode;
			request.holidayMode = response.holidayMode;
			request.highWetMode = response.highWetMode;
			request.lightWave = response.lightWave;
			request.vaccum = response.vaccum;

			request.leftChangeTemperatureStep = response.leftChangeTemperatureStep;
			request.rightChangeTemperatureStep = response.rightChangeTemperatureStep;
			request.coldTemperatureStep = response.coldTemperatureStep;
			request.freezeTemperatureStep = response.freezeTemperatureStep;
			request.data3 = response.data3;
			request.data4 = response.data4;

			request.variablegreenhouseMode = response.variablegreenhouseMode;

			request.coldRoomClose = response.coldRoomClose;
			request.iceRoomClose = response.iceRoomClose;
			request.leftChangeTemperatureClose = response.leftChangeTemperatureClose;
			request.rightChangeTemperatureClose = response.rightChangeTemperatureClose;
			request.freezeClose = response.freezeClose;

			request.data7 = response.data7;
			request.data8 = response.data8;
			request.data9 = response.data9;
			request.data10 = response.data10;
			request.data11 = response.data11;
			request.data12 = response.data12;
			request.data13 = response.data13;
			request.data14 = response.data14;

			request.coldRoomDoorStatus = response.coldRoomDoorStatus;
			request.freezeRoomDoorStatus = response.freezeRoomDoorStatus;
			request.dumbDoorStatus = response.dumbDoorStatus;
			request.iceoutDistributeStatus = response.iceoutDistributeStatus;

			request.error = response.error;

			request.coldRoomTemp = response.coldRoomTemp;
			request.freezingRoomTemp = response.freezingRoomTemp;
			request.leftTempChangeRoomTemp = response.leftTempChangeRoomTemp;

			request.data20 = response.data20;
			request.data21 = response.data21;
			request.data22 = response.data22;
			request.data23 = response.data23;
			request.data24 = response.data24;
			reqMap.put(deviceId, request);
		}
	}
	/**
	 * Produces the class name followed by the parent's text in angle brackets, as in
	 * DataBodyDevFridge<...>.
	 */
	public String toString() {
		return new StringBuffer(NAME)
		.append("<").append(super.toString()).append(">")
		.toString();
	}

}
