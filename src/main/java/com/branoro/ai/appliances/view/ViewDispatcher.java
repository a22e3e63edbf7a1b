package com.branoro.ai.appliances.view;

import com.branoro.ai.appliances.common.NoticeDispatcher;

/**
 * The dispatcher of module 2 that NoticeManager loads by name: each screen's ViewBase registers
 * itself here in onCreate and leaves in onDestroy, and every notice to module 2 is offered to them,
 * newest first.
 */
public class ViewDispatcher extends NoticeDispatcher {
}
