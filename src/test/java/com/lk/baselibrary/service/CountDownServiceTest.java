package com.lk.baselibrary.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CountDownServiceTest {

    @Test
    public void ticksEachSecondThenFinishesAndAStopFinishesAtOnce() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.ACTION_TICKING_HEART);
        filter.addAction(Constants.ACTION_FINISH_HEART);
        filter.addAction(Constants.ACTION_TICKING_TEMP);
        filter.addAction(Constants.ACTION_FINISH_TEMP);
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long left = intent.getLongExtra("millisUntilFinished", -1);
                heard.add(intent.getAction() + (left < 0 ? "" : ":" + (left + 500) / 1000));
            }
        }, filter);

        CountDownHeartService heart = Robolectric.buildService(CountDownHeartService.class).create().get();
        heart.startHeartTimer(3000, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("[tick_hreat_ing:3, tick_hreat_ing:2, tick_hreat_ing:1, hreat_finish]", heard.toString());
        assertTrue(heart.isCountDownIng());

        heard.clear();
        CountDownTempService temp = Robolectric.buildService(CountDownTempService.class).create().get();
        temp.startHeartTimer(5000, 1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        temp.stopHeartTimer();
        assertFalse(temp.isCountDownIng());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[tick_temp_ing:5, tick_temp_ing:4, temp_finish]", heard.toString());
    }
}
