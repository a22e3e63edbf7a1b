/*
 * Tests the recorder through notices: 70080 starts a recording and returns its name, 70081 stops
 * it, and 70082 deletes it. The helpers startRecording and stopRecording check the replies the
 * protocol expects, so the tests only state what differs. The last test runs a player probe beside
 * the recorder to check that a playback ending in the middle does not disturb a recording's stop.
 */
package com.branoro.ai.appliances.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.branoro.ai.appliances.common.Notice;
import com.branoro.ai.appliances.common.NoticeMatcher;
import com.branoro.ai.appliances.utility.MideaApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ModelAudioRecorderTest {

	private ViewProbe mView;

	@Before
	public void setUp() {
		// A stop is answered twice (accepted at once, then stopped): the screen takes both.
		mView = new ViewProbe(new NoticeMatcher(70081, 3));
	}

	@After
	public void tearDown() {
		mView.onDestroy();
	}

	/**
	 * The returned name comes from the start reply's data, and later stop and delete requests must
	 * use this exact name.
	 */
	private String startRecording() throws InterruptedException {
		mView.postNotice(new Notice(2, 3, 70080));
		Notice started = mView.take(70080);
		assertEquals(0, started.mResult);
		return (String) started.mData;
	}

	private void stopRecording(String name) throws InterruptedException {
		mView.postNotice(new Notice(2, 3, 70081, (short) 2, name));
		// The two replies to a stop may arrive in either order, so their results are compared as a
		// set, {1, 0}.
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 0)),
				new HashSet<Integer>(Arrays.asList(mView.take(70081).mResult, mView.take(70081).mResult)));
	}

	@Test
	public void recordingIsStartedStoppedAndDeletedThroughNotices() throws Exception {
		String name = startRecording();
		// A record name is the account id, a dash and digits. The name is passed as the message so
		// a failure shows it.
		assertTrue(name, name.matches(MideaApplication.getAcountID() + "-\\d+"));
		// What the recorder writes to, in the app's Audio folder.
		File file = new File(Audio.getAudioPath(name));
		// The test writes the file itself, with the folder created first, so the later delete has
		// a real file to remove and its absence can be checked.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(new byte[] {'#', '!', 'A', 'M', 'R', '\n'});
		out.close();

		stopRecording(name);

		mView.postNotice(new Notice(2, 3, 70082, (short) 2, name));
		assertEquals(0, mView.take(70082).mResult);
		assertFalse(file.exists());
	}

	@Test
	public void requestsNotMeetingTheRecordingAreRefused() throws Exception {
		String name = startRecording();
		// While a recording runs, a second start is refused with 53 and a stop naming another
		// record with 3. The real stop still succeeds afterwards.
		mView.postNotice(new Notice(2, 3, 70080));
		assertEquals(53, mView.take(70080).mResult);
		mView.postNotice(new Notice(2, 3, 70081, (short) 2, "other"));
		assertEquals(3, mView.take(70081).mResult);
		stopRecording(name);

		mView.postNotice(new Notice(2, 3, 70082, (short) 2, name));
		// No file was written for this record, so deleting it answers 1, not the 0 of the first
		// test. A delete with no name answers 3.
		assertEquals(1, mView.take(70082).mResult);
		mView.postNotice(new Notice(2, 3, 70082));
		assertEquals(3, mView.take(70082).mResult);
	}

	@Test
	public void aRecordingStillStopsWhenARecordPlayedMeanwhileHasEnded() throws Exception {
		String earlier = startRecording();
		stopRecording(earlier);
		// The finished record is given a 1000 ms media entry so a second probe, which accepts end
		// notices, can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Audio.getAudioPath(earlier)),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		ViewProbe player = new ViewProbe(new NoticeMatcher(70093, 2));
		try {
			player.postNotice(new Notice(2, 3, 70090, (short) 2, earlier));
			assertEquals(0, player.take(70090).mResult);
			String name = startRecording();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			// Taking the end notice proves the playback ended while the new recording ran, before
			// the stop is sent.
			player.take(70093);
			// Both the recorder and the player ran on the one shared runner.
			stopRecording(name);
		} finally {
			player.onDestroy();
		}
	}
}
