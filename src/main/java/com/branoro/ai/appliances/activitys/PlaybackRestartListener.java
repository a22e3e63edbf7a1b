/*
 * Rewinds a finished MediaPlayer to position 0; the constructor's activity argument is not kept.
 */
package com.branoro.ai.appliances.activitys;

import android.media.MediaPlayer;

final class PlaybackRestartListener implements MediaPlayer.OnCompletionListener {
    PlaybackRestartListener(ActivityCapture captureActivity) {
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        mp.seekTo(0);
    }
}
