package com.minevio.pay.activity;

import android.media.MediaPlayer;

/**
 * Winds the beep back to its start once played, for the next scan.
 */
final class BeepCompletionListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
