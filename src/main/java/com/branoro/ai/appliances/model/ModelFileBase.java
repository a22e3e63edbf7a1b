/*
 * Adds nothing to ModelAsync; the audio models build on it for their runner work.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.INoticeAsyncDisposer;

public abstract class ModelFileBase extends ModelAsync implements INoticeAsyncDisposer {
	
	
}
