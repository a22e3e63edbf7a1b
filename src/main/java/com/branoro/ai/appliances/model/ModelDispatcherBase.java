package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.NoticeDispatcher;

public class ModelDispatcherBase extends NoticeDispatcher {
	
	public ModelDispatcherBase() {
		
		super();
		
//network connectivity info		
		mDisposerFactory.addIDName(73010, 	"com.branoro.ai.appliances.model.ModelNetwork");
		// The class is named by its full name, so moving or renaming ModelNetwork requires
		// changing these strings.
		mDisposerFactory.addIDName(73011, 		"com.branoro.ai.appliances.model.ModelNetwork");
		mDisposerFactory.addIDName(73012, 		"com.branoro.ai.appliances.model.ModelNetwork");
//acount login
		mDisposerFactory.addIDName(73113, 		"com.branoro.ai.appliances.model.ModelAcount");
	}
	
}
