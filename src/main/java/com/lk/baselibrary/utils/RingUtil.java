/*
 * Plays a looping ringtone or alert sound through one shared MediaPlayer that startRing creates
 * and stopRing releases.
 */
package com.lk.baselibrary.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.lk.baselibrary.R;

public class RingUtil {
    private static MediaPlayer player;

    public static void startRing(Context context, Boolean isringtone, String from) {

        //正在播放中，不再开启

        if (null != player && player.isLooping()) {
            return ;
        }

        /*
         铃声还是提示音
         */
        int resource = isringtone ? R.raw.basic_ring : R.raw.basic_tones;

        //创建铃声播放器
        if (null == player) {
            // isringtone picks the sound only when the player is created. stopRing sets the player
            // to null, so the next start can pick again.
            player = MediaPlayer.create(context, resource);
        }
        player.setLooping(true);
        player.start();

    }

    public static void stopRing(Context context, String from) {
        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
            }
            LogUtil.d("JCCLIENTLOG", "停止播放");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
