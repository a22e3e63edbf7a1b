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
		
//audio record and play
		mDisposerFactory.addIDName(70080, 		"com.branoro.ai.appliances.model.ModelAudioRecorder");
		mDisposerFactory.addIDName(70081, 		"com.branoro.ai.appliances.model.ModelAudioRecorder");
		mDisposerFactory.addIDName(70082, 		"com.branoro.ai.appliances.model.ModelAudioRecorder");
		mDisposerFactory.addIDName(70090, 		"com.branoro.ai.appliances.model.ModelAudioPlayer");
		mDisposerFactory.addIDName(70091, 		"com.branoro.ai.appliances.model.ModelAudioPlayer");

//acount login
		mDisposerFactory.addIDName(73113, 		"com.branoro.ai.appliances.model.ModelAcount");

//push listens (74604-74617), push info, answers to invitations and join requests
		for (int id = 74604; id <= 74617; id++) {
			mDisposerFactory.addIDName(id, 	"com.branoro.ai.appliances.model.ModelPush");
		}
		mDisposerFactory.addIDName(73943, 		"com.branoro.ai.appliances.model.ModelPush");
		mDisposerFactory.addIDName(73944, 		"com.branoro.ai.appliances.model.ModelPush");
		mDisposerFactory.addIDName(73210, 		"com.branoro.ai.appliances.model.ModelHomeUser");
		mDisposerFactory.addIDName(73804, 		"com.branoro.ai.appliances.model.ModelHomeUser");
	}
	
}
