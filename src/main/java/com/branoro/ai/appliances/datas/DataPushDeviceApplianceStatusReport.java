package com.branoro.ai.appliances.datas;

/**
 * Push "appliance/status/report".
 */
public class DataPushDeviceApplianceStatusReport extends DataPushDeviceReport {
	private static final long serialVersionUID = 6925031248173405521L;

	public DataPushDeviceApplianceStatusReport() {
		super();
	}
}
