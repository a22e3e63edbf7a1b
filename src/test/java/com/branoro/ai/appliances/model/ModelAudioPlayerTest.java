/*
 * Tests audio playback through notices that a probe screen posts to the model. setUp gives
 * Robolectric's ShadowMediaPlayer a 1000 ms entry for NAME, asks to play it, and checks that the
 * reply carries the file name with the audio suffix. Each test then advances the main looper's
 * virtual clock and watches for notice 70093, which the probe accepts even though it never asked
 * for it.
 */
package com.branoro.ai.appliances.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeMatcher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ModelAudioPlayerTest {

	private static final String NAME = "0-1000";

	private ViewProbe mView;

	@Before
	public void setUp() throws Exception {
		// A one second record; the screen takes the end of playback.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Audio.getAudioPath(NAME)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		mView = new ViewProbe(new NoticeMatcher(70093, 2));
		mView.postNotice(new Notice(2, 3, 70090, (short) 2, NAME));
		Notice started = mView.take(70090);
		assertEquals(0, started.mResult);
		assertEquals(NAME + Audio.getAudioSuffix(), started.mData);
	}

	@After
	public void tearDown() {
		mView.onDestroy();
	}

	@Test
	public void recordPlayedToItsEndInformsTheView() throws Exception {
		// At 999 ms the 1000 ms record has not ended, so no 70093 may be waiting yet. The next 1
		// ms reaches the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertTrue(mView.left(70093).isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(3, mView.take(70093).mSource);
	}

	@Test
	public void aPlayReplacesTheRecordPlayingAndOnlyAStopNamingItEndsIt() throws Exception {
		// While NAME plays, a stop naming "0-2000" is refused with 3. After "0-2000" is played, a
		// stop naming NAME is refused too, which shows that the new play replaced NAME.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Audio.getAudioPath("0-2000")),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		mView.postNotice(new Notice(2, 3, 70091, (short) 2, "0-2000"));
		assertEquals(3, mView.take(70091).mResult);
		mView.postNotice(new Notice(2, 3, 70090, (short) 2, "0-2000"));
		assertEquals(0, mView.take(70090).mResult);
		mView.postNotice(new Notice(2, 3, 70091, (short) 2, NAME));
		assertEquals(3, mView.take(70091).mResult);

		mView.postNotice(new Notice(2, 3, 70091, (short) 2, "0-2000"));
		assertEquals(0, mView.take(70091).mResult);
		// The record was stopped before its end, so a full second later no end notice arrives.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(mView.left(70093).isEmpty());
	}
}
