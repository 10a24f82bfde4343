package com.soltelix.tongxin.net;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NoNetReceiverTest {

    @Test
    public void reportsEachLossAndOnlyTheFirstReturn() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NoNetReceiver receiver = new NoNetReceiver();
        int[] counts = new int[2];
        receiver.setOnNoNetListener(new NoNetReceiver.OnNoNetListener() {
            @Override
            public void doOnNotNet() {
                counts[0]++;
            }

            @Override
            public void doReNet() {
                counts[1]++;
            }
        });
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver.onReceive(context, intent);
        assertEquals(0, counts[1]);

        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(context, intent);
        receiver.onReceive(context, intent);
        assertEquals(2, counts[0]);

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, intent);
        receiver.onReceive(context, intent);
        assertEquals(1, counts[1]);
    }
}
