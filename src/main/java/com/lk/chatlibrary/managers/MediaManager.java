package com.lk.chatlibrary.managers;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays one voice message at a time. Starting another one, or release(), stops the one playing and
 * tells its completion listener.
 */
public class MediaManager {
    private static MediaManager instance;
    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;

    public static synchronized MediaManager getInstance() {
        if (instance == null) {
            instance = new MediaManager();
        }
        return instance;
    }

    /**
     * Plays the file or URL; onCompletion runs when it ends, fails or is stopped.
     */
    public void playSound(String path, MediaPlayer.OnCompletionListener onCompletion) {
        release();
        completionListener = onCompletion;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            release();
        }
    }

    public boolean isPlayNow() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void release() {
        MediaPlayer player = mediaPlayer;
        MediaPlayer.OnCompletionListener listener = completionListener;
        mediaPlayer = null;
        completionListener = null;
        if (player != null) {
            player.release();
            if (listener != null) {
                listener.onCompletion(player);
            }
        }
    }
}
