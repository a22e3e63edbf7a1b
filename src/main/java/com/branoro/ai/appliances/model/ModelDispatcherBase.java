/*
 * Maps notice IDs to the model classes that handle them by registering each ID with a class name
 * in the dispatcher's disposer factory. Network, audio, login, push and home-user IDs are
 * registered here. The names are plain strings, so the compiler does not check them against the
 * classes.
 */
package com.branoro.ai.appliances.model;

import com.branoro.ai.appliances.common.NoticeDispatcher;

public class ModelDispatcherBase extends NoticeDispatcher {
	
	public ModelDispatcherBase() {
		
		super();
		
//network connectivity info		
		mDisposerFactory.addIDName(ID_CONNECTIVITY_INFORM, 	"com.branoro.ai.appliances.model.ModelNetwork");
		// All three connectivity IDs go to ModelNetwork, which registers matchers for the same
		// three.
		mDisposerFactory.addIDName(ID_CONNECTIVITY_LISTEN, 		"com.branoro.ai.appliances.model.ModelNetwork");
		mDisposerFactory.addIDName(ID_CONNECTIVITY_IGNORE, 		"com.branoro.ai.appliances.model.ModelNetwork");
		
//audio record and play
		mDisposerFactory.addIDName(ID_AUDIO_RECOUD_START, 		"com.branoro.ai.appliances.model.ModelAudioRecorder");
		mDisposerFactory.addIDName(ID_AUDIO_RECOUD_STOP, 		"com.branoro.ai.appliances.model.ModelAudioRecorder");
		mDisposerFactory.addIDName(ID_AUDIO_RECOUD_DELETE, 		"com.branoro.ai.appliances.model.ModelAudioRecorder");
		mDisposerFactory.addIDName(ID_AUDIO_PLAY_START, 		"com.branoro.ai.appliances.model.ModelAudioPlayer");
		mDisposerFactory.addIDName(ID_AUDIO_PLAY_STOP, 		"com.branoro.ai.appliances.model.ModelAudioPlayer");

//acount login
		mDisposerFactory.addIDName(ID_ACOUNT_LOGIN, 		"com.branoro.ai.appliances.model.ModelAcount");

//push listens (74604-74617), push info, answers to invitations and join requests
		for (int id = ID_DATA_PUSH_DEVICE_REPORT_LISTEN; id <= ID_DATA_PUSH_PRO2BASE_MSG_IGNORE; id++) {
			mDisposerFactory.addIDName(id, 	"com.branoro.ai.appliances.model.ModelPush");
		}
		mDisposerFactory.addIDName(ID_PUSH_SET_READED, 		"com.branoro.ai.appliances.model.ModelPush");
		mDisposerFactory.addIDName(ID_SET_ACCEPT_TYPE, 		"com.branoro.ai.appliances.model.ModelPush");
		// Answers to invitations and to join requests are handled by ModelHomeUser, not ModelPush.
		mDisposerFactory.addIDName(ID_INVITE_MEMBER_RESPONSE, 		"com.branoro.ai.appliances.model.ModelHomeUser");
		mDisposerFactory.addIDName(ID_PARENT_RESPONSE, 		"com.branoro.ai.appliances.model.ModelHomeUser");
	}
	
}
