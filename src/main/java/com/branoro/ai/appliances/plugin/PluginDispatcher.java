package com.branoro.ai.appliances.plugin;

import com.branoro.ai.appliances.common.NoticeDispatcher;

/**
 * The dispatcher of module 5 that NoticeManager loads by name: it maps PluginSlave's request ids
 * to the plugin's concrete PluginSlave.
 */
public class PluginDispatcher extends NoticeDispatcher {

	public PluginDispatcher() {
		super();
	}
}
