/*
 * Builds module 5's routing table: the constructor registers each request id against one class
 * name, PluginSlaveFridge, in the factory inherited from NoticeDispatcher. The names are plain
 * strings, so a moved or renamed class is not caught by the compiler, only when the factory meets
 * the name.
 */
package com.branoro.ai.appliances.plugin;

import com.branoro.ai.appliances.common.NoticeDispatcher;

/**
 * The dispatcher of module 5 that NoticeManager loads by name: it maps PluginSlave's request ids
 * to the plugin's concrete PluginSlave.
 */
public class PluginDispatcher extends NoticeDispatcher {

	/**
	 * super() runs first so that mDisposerFactory is in place before the first addIDName; an id
	 * missing from this list gets no class name from this dispatcher.
	 */
	public PluginDispatcher() {
		super();
		mDisposerFactory.addIDName(ID_PLUGIN_START, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_PLUGIN_TRANSMIT, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		// ID_PLUGIN_DEVICE_IO, ID_CARD_DEVICE_IO and ID_PLUGIN_DEVICE_LAN are also registered by
		// RemoteDispatcher, so one id names a disposer in module 5 and another in module 4, and
		// the notice's target module decides which one handles it.
		mDisposerFactory.addIDName(ID_PLUGIN_DEVICE_IO, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_CARD_PLUGIN_GET, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_CARD_DEVICE_IO, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_CARD_DEFAULT_PLUGIN_GET, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DEVICE_REPORT_LISTEN, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DEVICE_REPORT_IGNORE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_HOME_LISTEN, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_HOME_IGNORE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_HOMEUSER_LISTEN, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_HOMEUSER_IGNORE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_DEVICE_LISTEN, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_DEVICE_IGNORE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_OTHER_LISTEN, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_DATABASE_OTHER_IGNORE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_PRO2BASE_MSG_LISTEN, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_DATA_PUSH_PRO2BASE_MSG_IGNORE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		// The last ids are answers and single settings rather than listen and ignore pairs; since
		// they all reach the same class, that class has to tell them apart by mId.
		mDisposerFactory.addIDName(ID_PARENT_RESPONSE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_INVITE_MEMBER_RESPONSE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_PLUGIN_SERVER_IO, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_PLUGIN_DEVICE_LAN, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_SET_ACCEPT_TYPE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_PUSH_SET_READED, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(ID_PLUGIN_DEVICE_CHANGE, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
	}
}
