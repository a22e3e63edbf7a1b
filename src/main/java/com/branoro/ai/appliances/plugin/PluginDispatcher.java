package com.branoro.ai.appliances.plugin;

import com.branoro.ai.appliances.common.NoticeDispatcher;

/**
 * The dispatcher of module 5 that NoticeManager loads by name: it maps PluginSlave's request ids
 * to the plugin's concrete PluginSlave.
 */
public class PluginDispatcher extends NoticeDispatcher {

	public PluginDispatcher() {
		super();
		mDisposerFactory.addIDName(75100, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75102, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75104, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75210, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75211, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75213, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74102, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74103, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74608, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74609, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74610, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74611, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74612, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74613, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74614, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74615, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74616, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(74617, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(73804, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(73210, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75300, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75312, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(73944, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(73943, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
		mDisposerFactory.addIDName(75320, "com.branoro.ai.fridge.plugin.PluginSlaveFridge");
	}
}
