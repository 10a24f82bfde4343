package com.midezo.deviceinfo.activity.user_data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.DeviceinfoTestSupport;
import com.midezo.deviceinfo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UserDataActivityTest {
    private static final String USER = "{\"code\":0,\"name\":\"妈妈\",\"phone\":\"13800000000\",\"wx_name\":\"\",\"wx_status\":0,\"accountStatus\":1}";
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = DeviceinfoTestSupport.startServer();
        DeviceinfoTestSupport.signIn("admin");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        DeviceinfoTestSupport.reset();
    }

    @Test
    public void showsTheAccountAndSavesANewName() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(USER));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        assertEquals("/getway/accounts/open-1?accesstoken=token-1", server.takeRequest().getPath());
        KeyValueView name = activity.findViewById(R.id.user_data_kvv_alert_name);
        assertEquals("妈妈", name.getValue());

        name.getEtView().setText("外婆");
        DeviceinfoTestSupport.clickTitleRight(activity);

        RecordedRequest patch = server.takeRequest();
        assertEquals("PATCH", patch.getMethod());
        assertTrue(patch.getBody().readUtf8().contains("外婆"));
        assertEquals("外婆", GreenDaoManager.getInstance().getNewSession().getUserInfoDao().load("open-1").getName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelsTheAccountAndGoesBackToLogin() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(USER));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        server.takeRequest();

        activity.findViewById(R.id.btn_cancel_account).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.base_simple_sure).performClick();

        RecordedRequest delete = server.takeRequest();
        assertEquals("DELETE", delete.getMethod());
        assertEquals(0, GreenDaoManager.getInstance().getNewSession().getDeviceInfoDao().count());
        Intent login = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("com.midezo.adddevice.activity.login.ChooseLoginActivity", login.getComponent().getClassName());
    }

    @Test
    public void bindsTheWeChatAccountThatSignInReturnsAndShowsIt() throws Exception {
        server.enqueue(DeviceinfoTestSupport.json(USER));
        server.enqueue(DeviceinfoTestSupport.json("{\"code\":0}"));
        server.enqueue(DeviceinfoTestSupport.json(USER.replace("\"wx_name\":\"\",\"wx_status\":0", "\"wx_name\":\"小王\",\"wx_status\":1")));
        UserDataActivity activity = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        server.takeRequest();

        com.lk.baselibrary.bean.WxUserinfoResponse wx = new com.lk.baselibrary.bean.WxUserinfoResponse();
        wx.setOpenid("wx-open");
        org.greenrobot.eventbus.EventBus.getDefault().post(wx);

        RecordedRequest bind = server.takeRequest();
        assertEquals("/getway/accounts/open-1/bind_wx", bind.getPath());
        assertTrue(bind.getBody().readUtf8().contains("wx_openid=wx-open"));
        server.takeRequest();
        assertEquals("小王", ((KeyValueView) activity.findViewById(R.id.user_data_kvv_bindwechat_number)).getValue());
    }
}
