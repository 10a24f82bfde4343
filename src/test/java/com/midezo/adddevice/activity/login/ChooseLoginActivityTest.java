package com.midezo.adddevice.activity.login;

import static com.midezo.adddevice.LoginTestSupport.json;
import static com.midezo.adddevice.LoginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.adddevice.LoginTestSupport;
import com.midezo.adddevice.R;
import com.soltelix.tongxin.wxapi.WXEntryActivity;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ChooseLoginActivityTest {

    private final MockWebServer server = new MockWebServer();
    private ActivityController<ChooseLoginActivity> controller;
    private DaoSession session;

    @Before
    public void setUp() throws Exception {
        LoginTestSupport.useLocalServer(server);
        session = GreenDaoManager.getInstance().getSession();
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    private ChooseLoginActivity open() {
        controller = Robolectric.buildActivity(ChooseLoginActivity.class).setup();
        return controller.get();
    }

    private void click(ChooseLoginActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingForgetsTheAccountAndWeChatWaitsForThePrivacyBox() {
        UserInfo user = new UserInfo();
        user.setOpenid("old-open");
        session.getUserInfoDao().insertOrReplace(user);
        DeviceInfo watch = new DeviceInfo();
        watch.setImei("860000000000009");
        session.getDeviceInfoDao().insertOrReplace(watch);

        ChooseLoginActivity activity = open();
        assertEquals(0, session.getUserInfoDao().count());
        assertEquals(0, session.getDeviceInfoDao().count());

        click(activity, R.id.btn_login_wechat);
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        click(activity, R.id.btn_login_wechat);
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatProfileSignsInStoresTheAccountAndOpensTheMainScreen() throws Exception {
        server.enqueue(json("{\"code\":0,\"openid\":\"open-wx\",\"accesstoken\":\"tok-wx\",\"status\":1}"));
        server.enqueue(json("{\"code\":0,\"name\":\"Mum\",\"phone\":\"13800000000\",\"wx_name\":\"mum-wx\",\"wx_status\":1}"));
        server.enqueue(json("{\"code\":0,\"ownedDevices\":[{\"imei\":\"860000000000001\",\"name\":\"Tom\",\"groupid\":\"g-1\",\"vendor\":2}],\"chatGroupDevices\":[]}"));
        ChooseLoginActivity activity = open();

        WxUserinfoResponse profile = new WxUserinfoResponse();
        profile.setOpenid("wx-open");
        profile.setLocalAccesstoken("wx-token");
        profile.setNickname("mum-wx");
        profile.setSex(2);
        EventBus.getDefault().post(profile);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        RecordedRequest login = server.takeRequest();
        assertEquals("/getway/accounts/otherLogin", login.getPath());
        String form = login.getBody().readUtf8();
        assertTrue(form, form.contains("id=wx-open") && form.contains("token=wx-token") && form.contains("type=2")
                && form.contains("registrationID=rid-1"));
        assertEquals("/getway/accounts/open-wx/updateInfo?accesstoken=tok-wx", server.takeRequest().getPath());
        assertEquals("/getway/accounts/open-wx/related-device?accesstoken=tok-wx", server.takeRequest().getPath());

        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.soltelix.tongxin.activities.main.MainActivity", main.getComponent().getClassName());
        UserInfo stored = session.getUserInfoDao().load("open-wx");
        assertEquals("tok-wx", stored.getAccesstoken());
        assertEquals("g-1", stored.getGroupid());
        assertTrue(stored.getIsAdmin());
        assertEquals("Tom", session.getDeviceInfoDao().load("860000000000001").getName());
    }

    @Test
    public void accountLoginDialogOpensPhoneLoginAndTheLinksOpenTheAgreementPages() {
        ChooseLoginActivity activity = open();
        click(activity, R.id.tv_user_book);
        assertNull(ShadowDialog.getLatestDialog());

        ((CheckBox) activity.findViewById(R.id.cb_agree)).setChecked(true);
        click(activity, R.id.tv_user_book);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_login_phone).performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.midezo.adddevice.activity.login.accountlogin.LoginActivity", login.getComponent().getClassName());
        assertEquals(4, login.getIntExtra("LOGIN_TYPE", -1));
        assertFalse(dialog.isShowing());

        TextView agree = activity.findViewById(R.id.tv_agree_with_privacy);
        ClickableSpan[] links = ((Spanned) agree.getText()).getSpans(0, agree.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(agree);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.dorrelix.mine.function.web.WebActivity", page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("WEBTYPE", -1));
    }
}
