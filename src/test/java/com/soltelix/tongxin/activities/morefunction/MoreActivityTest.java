package com.soltelix.tongxin.activities.morefunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.TongxinTestSupport;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
    private static final String DEVICE_PATH = "/1/devices/" + TongxinTestSupport.IMEI;
    private MockWebServer server;
    private MoreActivity more;

    @Before
    public void setUp() throws Exception {
        server = TongxinTestSupport.startServer();
        DeviceInfo watch = TongxinTestSupport.signIn();
        watch.setVendor(1);
        watch.setSupportPhoto(1);
        watch.setSupportCallDial(1);
        GreenDaoManager.getInstance().getSession().getDeviceInfoDao().update(watch);
        TongxinTestSupport.answer(server, DEVICE_PATH + "/shutdown", "{\"code\":0}",
                DEVICE_PATH, "{\"code\":0,\"imei\":\"" + TongxinTestSupport.IMEI + "\",\"name\":\"宝贝\",\"opRejectStrangeCall\":0,\"opSettingVolume\":3,\"opDialSwitch\":0}",
                "/getway/accounts/open-1/related-device", "{\"code\":0}");
        more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        View root = more.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        TongxinTestSupport.take(server, DEVICE_PATH);
    }

    @After
    public void tearDown() throws Exception {
        TongxinTestSupport.reset();
        server.shutdown();
    }

    private void tap(int list, String label) {
        RecyclerView rows = more.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (hasText(rows.getChildAt(i), label)) {
                TongxinTestSupport.click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static boolean hasText(View view, String label) {
        if (view instanceof TextView) {
            return label.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void functionTilesOpenTheirScreens() {
        tap(R.id.rv_setting, "通讯录");
        assertEquals("com.midezo.deviceinfo.activity.contact.DeviceContactActivity", next());
        tap(R.id.rv_setting, "远程拍照");
        assertEquals("com.midezo.deviceinfo.activity.take_photo.TakePhotoActivity", next());
        tap(R.id.recyclerview_set_fun, "定位模式");
        assertTrue(next().endsWith("LocationModeActivity"));
    }

    @Test
    public void settingsShutdownAndUnbindReachTheBackend() throws Exception {
        tap(R.id.recyclerview_set_fun, "拒接陌生人来电");
        RecordedRequest reject = TongxinTestSupport.take(server, DEVICE_PATH);
        assertEquals("PATCH", reject.getMethod());
        assertTrue(reject.getBody().readUtf8().contains("reject_stranger_call=1"));

        tap(R.id.recyclerview_set_fun, more.getString(R.string.dialog_title_switch_dial));
        confirm();
        assertTrue(TongxinTestSupport.take(server, DEVICE_PATH).getBody().readUtf8().contains("call_dial=1"));

        tap(R.id.recyclerview_set_fun, more.getString(R.string.device_msg_voice_setting));
        MaterialDialog volumes = (MaterialDialog) ShadowDialog.getLatestDialog();
        volumes.getRecyclerView().measure(0, 0);
        volumes.getRecyclerView().layout(0, 0, 800, 1600);
        TongxinTestSupport.click(volumes.getRecyclerView().getChildAt(0));
        assertTrue(TongxinTestSupport.take(server, DEVICE_PATH).getBody().readUtf8().contains("volume=1"));

        TongxinTestSupport.click(more.findViewById(R.id.device_msg_btn_unbind_device));
        confirm();
        assertEquals("POST", TongxinTestSupport.take(server, DEVICE_PATH + "/shutdown").getMethod());

        TongxinTestSupport.click(more.findViewById(R.id.btn_reset));
        confirm();
        RecordedRequest unbind = TongxinTestSupport.take(server, "/getway/accounts/open-1/related-device");
        assertEquals("DELETE", unbind.getMethod());
        assertTrue(unbind.getPath().contains(TongxinTestSupport.IMEI));
        assertNull(GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().load(TongxinTestSupport.IMEI));
        assertTrue(more.isFinishing());
    }

    @Test
    public void anImeiAccountCannotUnbindItsOwnWatchAndOtherwiseReturnsToLogin() throws Exception {
        android.preference.PreferenceManager.getDefaultSharedPreferences(more).edit().putInt("LOGIN_TYPE", 3).commit();
        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", "{\"code\":600,\"msg\":\"own\"}");
        TongxinTestSupport.click(more.findViewById(R.id.btn_reset));
        confirm();
        assertEquals("由于您使用IMEI账号登录，将不能解绑自身设备", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!more.isFinishing());

        TongxinTestSupport.answer(server, "/getway/accounts/open-1/related-device", "{\"code\":0}");
        TongxinTestSupport.click(more.findViewById(R.id.btn_reset));
        confirm();
        android.content.Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.midezo.adddevice.activity.login.ChooseLoginActivity", login.getComponent().getClassName());
        assertTrue((login.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(more.isFinishing());
    }
}
