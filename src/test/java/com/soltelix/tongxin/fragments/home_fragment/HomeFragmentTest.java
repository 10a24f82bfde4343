package com.soltelix.tongxin.fragments.home_fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.TongxinTestSupport;
import com.soltelix.tongxin.activities.main.MainActivity;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private static final String IMEI2 = "862000000000009";
    private static final String WATCHES = "{\"code\":0,\"ownedDevices\":[],\"chatGroupDevices\":["
            + "{\"imei\":\"" + TongxinTestSupport.IMEI + "\",\"name\":\"宝贝\",\"groupid\":\"g-1\"},"
            + "{\"imei\":\"" + IMEI2 + "\",\"name\":\"小红\",\"groupid\":\"g-2\",\"phone\":\"13900000002\"}]}";
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TongxinTestSupport.startServer();
        TongxinTestSupport.signIn();
        DeviceInfo second = new DeviceInfo();
        second.setImei(IMEI2);
        second.setName("小红");
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().insertOrReplace(second);
    }

    @After
    public void tearDown() throws Exception {
        TongxinTestSupport.reset();
        server.shutdown();
    }

    private static String watch(String imei, String name, int battery) {
        return "{\"code\":0,\"imei\":\"" + imei + "\",\"name\":\"" + name + "\",\"sex\":\"boy\",\"battery\":" + battery
                + ",\"lastLocation\":{\"lat\":\"39.9\",\"lon\":\"116.4\",\"address\":\"北京市海淀区\",\"loc_type\":\"1\",\"timestamp\":1700000000}}";
    }

    private MainActivity start() {
        // The replies arrive at once here; the device list refreshes the home page once the pager
        // has laid it out, as when the user comes back to the main screen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the main screen started by itself (settings pages)
        }
        return controller.get();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static ListView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = (ListView) popup.getContentView();
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void showsTheCurrentWatchWithBatteryAndAddressAndSwitchesWatch() throws Exception {
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", WATCHES,
                "/20000/devices/" + TongxinTestSupport.IMEI, watch(TongxinTestSupport.IMEI, "宝贝", 70),
                "/20000/devices/" + IMEI2, watch(IMEI2, "小红", 30));
        MainActivity main = start();
        // With no watch chosen yet, the last stored one is current.
        assertEquals("小红", text(main, R.id.tv_nickname));
        assertTrue(text(main, R.id.tv_remain_battery).contains("30"));
        assertTrue(text(main, R.id.last_position_address_tv), text(main, R.id.last_position_address_tv).contains("39.9"));

        TongxinTestSupport.click(main.findViewById(R.id.iv_add_or_change));
        ListView list = popupList();
        assertEquals(3, list.getCount());
        list.performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("宝贝", text(main, R.id.tv_nickname));
        assertTrue(text(main, R.id.tv_remain_battery).contains("70"));
    }

    @Test
    public void addingAWatchAsksForAPhoneFirstThenScans() throws Exception {
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", WATCHES,
                "/getway/accounts/open-1/apply_bind_phone", "{\"code\":0}");
        MainActivity main = start();
        TongxinTestSupport.click(main.findViewById(R.id.iv_add_or_change));
        popupList().performItemClick(null, 0, 0);

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.lk.baselibrary.R.id.base_tx_input)).setText("13700000000");
        dialog.findViewById(com.lk.baselibrary.R.id.base_tx_ok).performClick();
        RecordedRequest bind = TongxinTestSupport.take(server, "/getway/accounts/open-1/apply_bind_phone");
        assertTrue(bind.getPath().contains("phone="));
        ShadowLooper.idleMainLooper();
        assertEquals("com.midezo.adddevice.activity.qr_code.QrCodeActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entriesOpenLocationChatMoreAndMessagesAndCallTheWatch() {
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", WATCHES);
        MainActivity main = start();
        int[] entries = {R.id.ll_item_position, R.id.ll_item_weichat, R.id.ll_more, R.id.ll_watch_setting};
        String[] screens = {"com.dorrelix.location.function.location.LocationActivity", "com.lk.chatlibrary.activities.chat.ChatActivity",
                "com.soltelix.tongxin.activities.morefunction.MoreActivity", "com.dorrelix.mine.function.msg.MsgActivity"};
        for (int i = 0; i < entries.length; i++) {
            TongxinTestSupport.click(main.findViewById(entries[i]));
            assertEquals(screens[i], shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        TongxinTestSupport.click(main.findViewById(R.id.ll_callphone));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        android.content.Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000002", call.getDataString());
    }
}
