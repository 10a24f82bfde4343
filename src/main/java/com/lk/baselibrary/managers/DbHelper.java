/*
 * Opens the greenDAO database and handles schema upgrades. When onUpgrade sees a higher version,
 * it drops and recreates six entity tables, so their stored rows are discarded rather than
 * migrated. Otherwise it only makes sure a LOCATION table exists. A private helper looks in
 * sqlite_master for a table whose CREATE statement text contains a given column name.
 */
package com.lk.baselibrary.managers;

import android.content.Context;
import android.database.Cursor;

import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DeviceHeartRecordDao;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.dao.gen.DeviceTemperatureRecordDao;
import com.lk.baselibrary.dao.gen.HistoryRemarkDao;
import com.lk.baselibrary.dao.gen.JuHuoDeviceInfoDao;
import com.lk.baselibrary.dao.gen.UserInfoDao;
import com.lk.baselibrary.utils.LogUtil;

import org.greenrobot.greendao.database.Database;

public class DbHelper extends DaoMaster.OpenHelper {

    public DbHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * 数据库版本升级时删除并重建各表；否则确保 LOCATION 表存在
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtil.i(
                "greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion);

        // Any increase, such as 3 to 4, takes this branch and loses every row in these tables. The
        // true flag lets the drop pass over a table that does not exist yet.
        if (newVersion > oldVersion) {
            DeviceInfoDao.dropTable(db, true);
            DeviceInfoDao.createTable(db, true);

            JuHuoDeviceInfoDao.dropTable(db, true);
            JuHuoDeviceInfoDao.createTable(db, true);

            UserInfoDao.dropTable(db, true);
            UserInfoDao.createTable(db, true);

            HistoryRemarkDao.dropTable(db, true);
            HistoryRemarkDao.createTable(db, true);

            DeviceHeartRecordDao.dropTable(db, true);
            DeviceHeartRecordDao.createTable(db, true);

            DeviceTemperatureRecordDao.dropTable(db, true);
            DeviceTemperatureRecordDao.createTable(db, true);

        } else {
            // Runs when newVersion is not greater than oldVersion. "if not exists" makes the
            // statement harmless when it is repeated.
            db.execSQL("CREATE TABLE if not exists LOCATION (_id INTEGER primary key autoincrement,ISSELECT INTEGER);");
            LogUtil.i("greenDAO", "创建成功");
        }
    }

    private boolean checkColumnExists2(Database db, String tableName, String columnName) {
        boolean result = false;
        Cursor cursor = null;

        try {
            // This is a substring match on the stored CREATE text. For columnName "ID" the pattern
            // is "%ID%", which also matches a table with a column like "DEVICE_ID".
            cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?",
                    new String[]{tableName, "%" + columnName + "%"});
            // True when at least one sqlite_master row matched. An exception leaves the result
            // false.
            result = null != cursor && cursor.moveToFirst();
        } catch (Exception e) {
            // 查询失败时视为列不存在
        } finally {
            // Closing in finally releases the cursor even when the query threw.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }
}
