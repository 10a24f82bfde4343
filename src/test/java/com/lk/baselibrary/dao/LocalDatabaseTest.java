package com.lk.baselibrary.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.ChatGroupContactInfoDao;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.dao.gen.HistoryRemarkDao;
import com.lk.baselibrary.managers.DbHelper;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LocalDatabaseTest {

    @Before
    public void freshPreferences() throws Exception {
        // SpHelper keeps the preferences of the first application it saw; each test has a new one.
        Field sp = SpHelper.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    @Test
    public void rowsOfEveryEntityAreWrittenAndReadBack() {
        DaoSession session = GreenDaoManager.getInstance().getSession();
        UserInfo user = new UserInfo();
        user.setOpenid("open-1");
        user.setAccesstoken("token-1");
        user.setIsAdmin(true);
        user.setLoginType(3);
        session.getUserInfoDao().insertOrReplace(user);
        DeviceInfo watch = new DeviceInfo();
        watch.setImei("860000000000001");
        watch.setOpenid("open-1");
        watch.setGroupid("group-1");
        watch.setSupportVideoCall(1);
        watch.setWatchCustomFunction("{\"GF\":1,\"RS\":0}");
        session.getDeviceInfoDao().insertOrReplace(watch);
        DeviceHeartRecord heart = new DeviceHeartRecord("860000000000001", "72", 1700000000L, 123456789L);
        session.getDeviceHeartRecordDao().insert(heart);
        session.getDeviceTemperatureRecordDao().insert(new DeviceTemperatureRecord("860000000000001", "36.5", 1700000000L, 987654321L));
        ChatGroupContactInfo member = new ChatGroupContactInfo("open-2", "group-1", "Mum", "http://a/b.png", "13800000000", 1);
        session.getChatGroupContactInfoDao().insertOrReplaceInTx(member);
        session.getChatUnplayDao().insert(new ChatUnplay(null, "http://a/voice.amr"));
        session.getHistoryRemarkDao().insert(new HistoryRemark(null, 113.9, 22.5, "School", "Road 1", "open-1", 200, "Road 1, Gate 2"));
        session.getJuHuoDeviceInfoDao().insertOrReplaceInTx(new JuHuoDeviceInfo("860000000000001", 2, "Tom", "139", null, 1, 2, 3, 0, 3.9f));
        ChatMessage message = new ChatMessage(null, "group-1", "m-1", "open-2", "1", 1, "hello", 0, 1.7e9, 0, 1.7e9, 0, 0);
        session.getChatMessageDao().insert(message);

        // A new session has an empty identity scope, so everything below comes from the tables.
        DaoSession fresh = GreenDaoManager.getInstance().getNewSession();
        UserInfo userRead = fresh.getUserInfoDao().load("open-1");
        assertNotSame(user, userRead);
        assertEquals("token-1", userRead.getAccesstoken());
        assertTrue(userRead.getIsAdmin());
        assertEquals(3, userRead.getLoginType());
        assertEquals("860000000000001", userRead.getDevices().get(0).getImei());
        DeviceInfo watchRead = fresh.getDeviceInfoDao().queryBuilder()
                .where(DeviceInfoDao.Properties.Groupid.eq("group-1")).unique();
        assertEquals(1, watchRead.getSupportVideoCall());
        assertEquals(1, watchRead.getWatchCustomFunction("GF"));
        assertEquals(0, watchRead.getWatchCustomFunction("RS"));
        assertEquals(123456789L, fresh.getDeviceHeartRecordDao().load("860000000000001").getTimeOutMillions());
        assertEquals(987654321L, fresh.getDeviceTemperatureRecordDao().load("860000000000001").getTimeOutMillions());
        assertEquals("Mum", fresh.getChatGroupContactInfoDao().queryBuilder()
                .where(ChatGroupContactInfoDao.Properties.Openid.eq("open-2")).build().unique().getName());
        assertEquals("http://a/voice.amr", fresh.getChatUnplayDao().loadAll().get(0).getAudio_url());
        HistoryRemark remark = fresh.getHistoryRemarkDao().queryBuilder()
                .where(HistoryRemarkDao.Properties.UserId.eq("open-1"), HistoryRemarkDao.Properties.Lat.eq(22.5)).unique();
        assertEquals("School", remark.getName());
        assertEquals("Road 1, Gate 2", remark.getDeticalAddress());
        assertEquals(3.9f, fresh.getJuHuoDeviceInfoDao().load("860000000000001").getVoltage(), 0);
        ChatMessage messageRead = fresh.getChatMessageDao().queryBuilder()
                .where(ChatMessageDao.Properties.Message_id.eq("m-1")).unique();
        assertEquals(message.getChatId(), messageRead.getChatId());
        assertEquals("hello", messageRead.getContent());

        // A manager made with new (as some screens do) works on the same database.
        assertEquals(1, new GreenDaoManager().getSession().getDeviceInfoDao().count());
    }

    @Test
    public void upgradeRecreatesItsSixTablesAndKeepsTheChat() {
        GreenDaoManager manager = GreenDaoManager.getInstance();
        DaoSession session = manager.getSession();
        DeviceInfo watch = new DeviceInfo();
        watch.setImei("860000000000002");
        session.getDeviceInfoDao().insert(watch);
        session.getChatMessageDao().insert(new ChatMessage(null, "g", "m", "s", "1", 1, "kept", 0, 0, 0, 0, 0, 0));
        Database db = manager.getMaster().getDatabase();

        new DbHelper(MyApplication.getContext(), GreenDaoManager.DB_NAME).onUpgrade(db, 1, 2);

        DaoSession fresh = manager.getNewSession();
        assertEquals(0, fresh.getDeviceInfoDao().count());
        assertEquals(1, fresh.getChatMessageDao().count());
        assertFalse(tableExists(db, "LOCATION"));
        new DbHelper(MyApplication.getContext(), GreenDaoManager.DB_NAME).onUpgrade(db, 2, 2);
        assertTrue(tableExists(db, "LOCATION"));
    }

    @Test
    public void dataCacheFollowsTheStoredDevice() {
        GreenDaoManager manager = GreenDaoManager.getInstance();
        DataCache cache = new DataCache(manager);
        // No device at all: an empty one, never cached.
        assertNull(cache.getDevice().getImei());

        DeviceInfo first = new DeviceInfo();
        first.setImei("860000000000011");
        DeviceInfo second = new DeviceInfo();
        second.setImei("860000000000012");
        manager.getSession().getDeviceInfoDao().insertInTx(first, second);
        // Nothing chosen yet: the last row.
        assertEquals("860000000000012", cache.getDevice().getImei());

        cache.updateDevice(first);
        assertEquals("860000000000011", new DataCache(manager).getDevice().getImei());

        // A device without IMEI is not remembered: a new cache still finds the stored one.
        cache.setDevice(new DeviceInfo());
        assertEquals("860000000000011", new DataCache(manager).getDevice().getImei());
    }

    private static boolean tableExists(Database db, String table) {
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{table});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
