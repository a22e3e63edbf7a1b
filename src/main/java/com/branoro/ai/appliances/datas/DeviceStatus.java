package com.branoro.ai.appliances.datas;

import java.io.Serializable;

public class DeviceStatus implements Serializable {
	private static final long serialVersionUID = -1693425540183750762L;
}
