/*
 * Records every notice that reaches a screen so tests can pick them out by id. Its handler is
 * bound to the main looper and only appends each message's Notice to a shared list. Robolectric
 * dispatches those messages only when the main looper is idled, so take and left idle it before
 * looking. take also polls against a real-time limit because a reply may only be posted after some
 * real time has passed.
 */
package com.branoro.ai.appliances.model;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeMatcher;
import com.branoro.ai.appliances.view.ViewBase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A screen's view exchanger (module 2) that keeps the notices reaching its handler. */
class ViewProbe extends ViewBase {

	private final List<Notice> mNotices;

	/** matchers: what the screen takes besides the replies to its own requests. */
	ViewProbe(NoticeMatcher... matchers) {
		this(new ArrayList<Notice>(), matchers);
	}

	private ViewProbe(final List<Notice> notices, NoticeMatcher... matchers) {
		// The handler is built inside the super call and closes over the list passed in, because a
		// field cannot be read before super returns. That is why the list comes through a private
		// constructor.
		super(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				notices.add((Notice) msg.obj);
			}
		});
		mNotices = notices;
		for (NoticeMatcher matcher : matchers)
			addNoticeMatcher(matcher);
		// The matchers are added before onCreate.
		onCreate();
	}

	/** The first notice with this id that reached the screen, waiting up to 5 s for it. */
	Notice take(int id) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			for (Iterator<Notice> it = mNotices.iterator(); it.hasNext();) {
				Notice notice = it.next();
				if (notice.mId == id) {
					// Removing the notice makes a later take with the same id return the next one,
					// so repeated replies can be counted.
					it.remove();
					return notice;
				}
			}
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		// On failure the message lists the notices that did arrive, to show what came instead.
		throw new AssertionError("no notice " + id + " reached the view, only " + mNotices);
	}

	/** The notices with this id that reached the screen and were not taken. */
	List<Notice> left(int id) {
		// left removes nothing, so the notices it returns can still be taken afterwards.
		shadowOf(Looper.getMainLooper()).idle();
		List<Notice> left = new ArrayList<Notice>();
		for (Notice notice : mNotices)
			if (notice.mId == id)
				left.add(notice);
		return left;
	}
}
