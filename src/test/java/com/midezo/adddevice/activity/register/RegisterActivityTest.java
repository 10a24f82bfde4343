package com.midezo.adddevice.activity.register;

import static com.midezo.adddevice.LoginTestSupport.json;
import static com.midezo.adddevice.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.DesUtil;
import com.midezo.adddevice.LoginTestSupport;
import com.midezo.adddevice.R;

import java.net.URLEncoder;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RegisterActivityTest {

    private final MockWebServer server = new MockWebServer();
    private ActivityController<RegisterActivity> controller;
    private RegisterActivity activity;

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.useLocalServer(server);
        controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        server.shutdown();
    }

    private void register(String phone, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.ed_register_phones)).setText(phone);
        ((EditText) activity.findViewById(R.id.ed_register_psw)).setText(password);
        ((EditText) activity.findViewById(R.id.ed_register_confirm_psw)).setText(confirm);
        activity.findViewById(R.id.fb_login2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeringHandsThePhoneAndPasswordBackToLogin() throws Exception {
        server.enqueue(json("{\"code\":0,\"openid\":\"open-3\",\"accesstoken\":\"tok-3\"}"));
        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        register("13700000000", "abc123", "abc123");
        waitFor(() -> activity.isFinishing());

        RecordedRequest request = server.takeRequest();
        assertEquals("/getway/accounts/registerLast", request.getPath());
        String form = request.getBody().readUtf8();
        assertTrue(form, form.contains("phone=" + URLEncoder.encode(DesUtil.encode("13700000000"), "UTF-8"))
                && form.contains("password=" + URLEncoder.encode(DesUtil.encode("abc123"), "UTF-8"))
                && form.contains("country_code=86"));
        assertEquals(667, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("13700000000", result.getStringExtra("phone"));
        assertEquals("abc123", result.getStringExtra("password"));
        assertEquals("+86", result.getStringExtra("countryCode"));
    }

    @Test
    public void passwordsOutsideTheRulesAreNotSent() {
        register("13700000000", "abc12", "abc12");
        assertEquals("密码为6~16位字符内", ShadowToast.getTextOfLatestToast());
        register("13700000000", "abc123", "abc124");
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        register("13700000000", "abc123", "abc123");
        assertEquals("请先同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
        assertFalse(activity.isFinishing());
    }
}
