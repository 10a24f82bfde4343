/*
 * Runs one CountDownTimer inside a bound service and reports its progress by broadcast. Clients
 * bind, get the service through TimerBinder.getService, then call startHeartTimer with a total
 * length and a tick interval. Each tick sends ACTION_TICKING_HEART with the remaining milliseconds
 * in the millisUntilFinished extra, and the end sends ACTION_FINISH_HEART. stopHeartTimer sends
 * the finish broadcast at once and clears the timer, so isCountDownIng reports false afterwards.
 */
package com.lk.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.util.Log;

import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.utils.LogUtil;

public class CountDownHeartService extends Service {
    private static final String TAG="CountDownHeartService";
    private CountDownTimer heartTimer;
    private TimerBinder myBinder = new TimerBinder();
    private long countTimes = 6 * 1000L;
    private long interval = 1 * 1000L;
    private OnCountDownListener onCountDownListener;


    /**
     * 计时监听
     */
    public interface OnCountDownListener {

        /**
         * 计时中
         *
         * @param millisUntilFinished 剩余毫秒数
         */
        void countDownHeartTick(long millisUntilFinished);

        /**
         * 计时完成
         */
        void countDownHeartFinish();

    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("countHeart","onStartCommand:启动服务");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels without a finish broadcast, so receivers get no end event when the service is
        // destroyed mid-count.
        if (heartTimer != null) {
            heartTimer.cancel();
            heartTimer = null;
        }
    }

    @Override
    public TimerBinder onBind(Intent intent) {
        return myBinder;
    }


    public class TimerBinder extends Binder {

        public CountDownHeartService getService() {
            return CountDownHeartService.this;
        }

    }

    public void startHeartTimer(long countDownLong, long interval){
        // Replaces heartTimer without cancelling an earlier timer; call stopHeartTimer first if
        // one may still be running. For example, (6000, 1000) ticks about once a second and then
        // finishes after six seconds.
        heartTimer = new CountDownTimer(countDownLong, interval) {

            @Override
            public void onTick(long millisUntilFinished) {

                Intent intent = new Intent();
                intent.setAction(Constants.ACTION_TICKING_HEART);
                intent.putExtra("millisUntilFinished",millisUntilFinished);
                sendBroadcast(intent);
                LogUtil.d(TAG,"发送服务广播："+millisUntilFinished);
            }


            @Override
            public void onFinish() {
                //计时完成
                Intent intent = new Intent();
                intent.setAction(Constants.ACTION_FINISH_HEART);
                sendBroadcast(intent);
                LogUtil.d(TAG,"发送计时结束广播：");
            }

        };
        heartTimer.start();
    }

    public void stopHeartTimer(){
        if (heartTimer != null) {
            // onFinish is called directly, so the finish broadcast goes out even though the
            // countdown has not ended. Receivers see the same end event for a stop and for a
            // natural finish.
            heartTimer.onFinish();
            heartTimer.cancel();
            heartTimer = null;
        }
    }

    /**
     * The timer is cleared only by stopHeartTimer or onDestroy. After a natural finish heartTimer
     * stays set, so this keeps returning true.
     */
    public boolean isCountDownIng(){
        return heartTimer!=null;
    }
}
