/*
 * Adds nothing to ModelAsync; ModelAcount builds on it for its runner work.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;

public abstract class ModelDatabase extends ModelAsync implements INoticeAsyncDisposer {
	
	
}
