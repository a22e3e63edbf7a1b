/*
 * Serves as the base of the model-side notice handlers, and only sets their module to
 * MODULE_MODEL.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.NoticeExternaler;

public abstract class ModelBase extends NoticeExternaler {

	public ModelBase() {
		
		super(MODULE_MODEL);
	}
}
