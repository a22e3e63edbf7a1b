package com.branoro.ai.appliances.datas;

import java.io.Serializable;

public class Deviceinformation implements Serializable {
	private static final long serialVersionUID = 5209283311482370817L;
}
