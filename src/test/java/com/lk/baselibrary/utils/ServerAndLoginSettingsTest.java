package com.lk.baselibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class ServerAndLoginSettingsTest {

    private SharedPreferences prefs;

    @Before
    public void freshPreferences() throws Exception {
        prefs = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext());
        // SpHelper and LoginUtils keep the preferences of the first application they saw.
        Field sp = SpHelper.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
        Field loginSp = LoginUtils.class.getDeclaredField("mSharedPreferences");
        loginSp.setAccessible(true);
        loginSp.set(LoginUtils.get(), prefs);
    }

    @Test
    public void localServerSettingsComeBeforeTheServerChoice() {
        ServerSwitchUtil.setServerType(ServerSwitchUtil.SERVER_TYPE_TEST);
        String testRoot = BaseUrl.getUrl();
        ServerSwitchUtil.setServerType(ServerSwitchUtil.SERVER_TYPE_PRODUCTION);
        assertNotEquals(testRoot, BaseUrl.getUrl());
        assertEquals(BaseUrl.getUrl() + "getway/", ServerSwitchUtil.getBaseUrl());

        prefs.edit().putString(ServerSwitchUtil.KEY_SERVER_ROOT, "http://127.0.0.1:8080/")
                .putString(ServerSwitchUtil.KEY_MQTT_TCP, "tcp://127.0.0.1:1883").commit();
        assertEquals("http://127.0.0.1:8080/", BaseUrl.getUrl());
        assertEquals("http://127.0.0.1:8080/getway/", ServerSwitchUtil.getBaseUrl());
        assertEquals("tcp://127.0.0.1:1883", ServerSwitchUtil.getMqttTcp());
    }

    @Test
    public void loginTypeIsWhereTheScreensReadItAndTokensExpire() {
        LoginUtils.get().setLoginType(LoginUtils.TYPE_IMEI);
        assertEquals(LoginUtils.TYPE_IMEI, prefs.getInt("LOGIN_TYPE", -1));

        LoginUtils.get().setExpireTime(LoginUtils.TYPE_WX, "7200");
        LoginUtils.get().setExpireTime(LoginUtils.TYPE_QQ, "0");
        assertTrue(LoginUtils.get().isTokenValid(LoginUtils.TYPE_WX));
        assertFalse(LoginUtils.get().isTokenValid(LoginUtils.TYPE_QQ));
    }
}
