package com.branoro.ai.appliances.datas;

/**
 * Push "appliance/vital/data/report".
 */
public class DataPushDeviceApplianceVitalDataReport extends DataPushDeviceReport {
	private static final long serialVersionUID = -2593388130469171766L;

	public DataPushDeviceApplianceVitalDataReport() {
		super();
	}
}
