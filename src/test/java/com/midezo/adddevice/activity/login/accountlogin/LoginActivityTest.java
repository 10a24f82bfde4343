package com.midezo.adddevice.activity.login.accountlogin;

import static com.midezo.adddevice.LoginTestSupport.json;
import static com.midezo.adddevice.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.DesUtil;
import com.midezo.adddevice.LoginTestSupport;
import com.midezo.adddevice.R;
import com.midezo.adddevice.activity.import_address.ChoiceAddressActivity;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.adddevice.activity.register.RegisterActivity;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginActivityTest {

    private final MockWebServer server = new MockWebServer();
    private ActivityController<LoginActivity> controller;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        prefs = LoginTestSupport.useLocalServer(server);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    private LoginActivity open(int loginType) {
        Intent intent = new Intent(MyApplication.getContext(), LoginActivity.class).putExtra("LOGIN_TYPE", loginType);
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        return controller.get();
    }

    private void fill(LoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.ed_imei)).setText(account);
        ((EditText) activity.findViewById(R.id.ed_password)).setText(password);
        ((CheckBox) activity.findViewById(R.id.cbAgree)).setChecked(true);
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneLoginStoresTheAccountAndItsWatchesThenOpensTheMainScreen() throws Exception {
        server.enqueue(json("{\"code\":0,\"openid\":\"open-1\",\"accesstoken\":\"tok-1\"}"));
        server.enqueue(json("{\"code\":0,\"name\":\"Dad\",\"phone\":\"13800000000\"}"));
        server.enqueue(json("{\"code\":0,\"chatGroupDevices\":[{\"imei\":\"860000000000002\",\"name\":\"Amy\",\"groupid\":\"g-2\",\"identity\":\"dad\"}]}"));
        LoginActivity activity = open(4);
        fill(activity, "13800000000", "secret1");
        click(activity, R.id.fb_login);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        RecordedRequest login = server.takeRequest();
        assertEquals("/getway/accounts/loginLast", login.getPath());
        String form = login.getBody().readUtf8();
        assertTrue(form, form.contains("phone=" + URLEncoder.encode(DesUtil.encode("13800000000"), "UTF-8"))
                && form.contains("password=" + URLEncoder.encode(DesUtil.encode("secret1"), "UTF-8"))
                && form.contains("registrationID=" + prefs.getString("registrationid", null))
                && form.contains("country_code=86"));
        assertEquals("/getway/accounts/open-1/updateInfo?accesstoken=tok-1", server.takeRequest().getPath());
        assertEquals("/getway/accounts/open-1/related-device?accesstoken=tok-1", server.takeRequest().getPath());

        assertEquals("com.soltelix.tongxin.activities.main.MainActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        DaoSession session = GreenDaoManager.getInstance().getSession();
        UserInfo user = session.getUserInfoDao().load("open-1");
        assertEquals(4, user.getLoginType());
        assertEquals("g-2", user.getGroupid());
        assertFalse(user.getIsAdmin());
        assertEquals("dad", session.getDeviceInfoDao().load("860000000000002").getIdentity());
        assertEquals("13800000000", prefs.getString("account", null));
    }

    @Test
    public void imeiLoginSendsTheImeiAndShowsARefusal() throws Exception {
        server.enqueue(json("{\"code\":403,\"msg\":\"密码错误\"}"));
        LoginActivity activity = open(3);
        fill(activity, "860000000000003", "123456");
        click(activity, R.id.fb_login);
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));

        RecordedRequest login = server.takeRequest();
        assertEquals("/getway/accounts/otherLogin", login.getPath());
        String form = login.getBody().readUtf8();
        assertTrue(form, form.contains("imei=860000000000003") && form.contains("type=3")
                && form.contains("password=" + URLEncoder.encode(DesUtil.encode("123456"), "UTF-8")));
        assertEquals(1, server.getRequestCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void qqSignInIsUnavailableAndSignsNobodyIn() {
        LoginActivity activity = open(4);
        click(activity, R.id.tv_qqlogin);
        // the QQ sign-in screen coming back
        activity.onActivityResult(11101, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
        assertEquals(0, GreenDaoManager.getInstance().getSession().getUserInfoDao().count());
    }

    @Test
    public void pickerScanRegistrationAndForgottenPasswordScreensHandBackTheirAnswers() {
        LoginActivity activity = open(4);
        ShadowActivity shadow = shadowOf(activity);

        click(activity, R.id.linearLayout);
        Intent picker = shadow.getNextStartedActivity();
        assertEquals(ChoiceAddressActivity.class.getName(), picker.getComponent().getClassName());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("address", "香港").putExtra("phone", "852"));
        assertEquals("+852", ((TextView) activity.findViewById(R.id.tvCountryCode)).getText().toString());
        assertEquals("852", prefs.getString("country_code", null));

        click(activity, R.id.tvRegister);
        Intent register = shadow.getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        shadow.receiveResult(register, 667, new Intent().putExtra("phone", "13900000000").putExtra("password", "newpass")
                .putExtra("address", "中国").putExtra("countryCode", "+86"));
        assertEquals("13900000000", ((EditText) activity.findViewById(R.id.ed_imei)).getText().toString());
        assertEquals("newpass", ((EditText) activity.findViewById(R.id.ed_password)).getText().toString());

        click(activity, R.id.tv_forgetPassword);
        assertEquals("com.dorrelix.mine.function.fogetpassword.ForgetPasswordActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.iv_login_scan);
        Intent scan = shadow.getNextStartedActivity();
        assertEquals(QrCodeActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(scan.getBooleanExtra("GETIMEI", false));
        shadow.receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("imei", "860000000000004"));
        assertEquals("860000000000004", ((EditText) activity.findViewById(R.id.ed_imei)).getText().toString());
    }
}
