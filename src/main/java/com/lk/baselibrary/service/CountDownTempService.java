/*
 * Runs one CountDownTimer inside a bound service, like the heart version, but with the temperature
 * broadcast actions. Clients bind, get the service from TimerBinder.getService, then call
 * startHeartTimer. Each tick sends ACTION_TICKING_TEMP with a millisUntilFinished extra, and the
 * end sends ACTION_FINISH_TEMP. stopHeartTimer forces the finish broadcast and clears the timer.
 */
package com.lk.baselibrary.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.util.Log;

import com.lk.baselibrary.constants.Constants;

public class CountDownTempService extends Service {
    private static final String TAG="CountDownTempService";
    private CountDownTimer heartTimer;
    private TimerBinder myBinder = new TimerBinder();


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("countHeart","onStartCommand:启动服务");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels without broadcasting ACTION_FINISH_TEMP.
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

        public CountDownTempService getService() {
            return CountDownTempService.this;
        }

    }

    public void startHeartTimer(long countDownLong, long interval){
        // An earlier timer is not cancelled here; stopHeartTimer must be called first to end it.
        heartTimer = new CountDownTimer(countDownLong, interval) {

            @Override
            public void onTick(long millisUntilFinished) {

                Intent intent = new Intent();
                intent.setAction(Constants.ACTION_TICKING_TEMP);
                intent.putExtra("millisUntilFinished",millisUntilFinished);
                sendBroadcast(intent);
            }


            @Override
            public void onFinish() {
                //计时完成
                Intent intent = new Intent();
                intent.setAction(Constants.ACTION_FINISH_TEMP);
                sendBroadcast(intent);
            }

        };
        heartTimer.start();
    }

    public void stopHeartTimer(){
        if (heartTimer != null) {
            // Calling onFinish directly sends the finish broadcast before the cancel, so a stop
            // looks the same to receivers as a natural end.
            heartTimer.onFinish();
            heartTimer.cancel();
            heartTimer = null;
        }
    }

    public boolean isCountDownIng(){
        // Still true after a natural finish, because only stopHeartTimer and onDestroy set
        // heartTimer to null.
        return heartTimer!=null;
    }
}
