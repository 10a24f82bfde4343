/*
 * Picks out and remembers the current device and user from the local database, and uses shared
 * preferences to recall which device was last used. getDevice tries the remembered IMEI first,
 * then falls back to the last stored device row. setDevice and updateDevice keep the in-memory
 * device and the saved IMEI in step. The user is loaded once and then kept.
 */
package com.lk.baselibrary;

import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.SpHelper;

import java.util.List;

public class DataCache {

   private DeviceInfo device;

   private UserInfo user;

   private SpHelper sp;

   private GreenDaoManager greenDaoManager;

   public DataCache(GreenDaoManager greenDaoManager){

      this.greenDaoManager = greenDaoManager;

      sp = SpHelper.init(MyApplication.getContext());

   }

      public DeviceInfo getDevice()
      {

         // The key holds an IMEI written by setDevice. If it is missing or empty, any device
         // already held in the field is kept.
         String id = sp.getString("last_use_device", null);
         if (id != null && !id.equals(""))
         {
            // A stale IMEI loads null here, so the fallback below runs.
            device = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().load(id);
         }

         if (device == null){

            List<DeviceInfo> list = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().list();

            // With rows present, the last one in query order is used, e.g. three rows give index
            // 2.
            if (list.size()>0){

               device = list.get(list.size() - 1);

            }else {

               // Not stored in the field, so the next call queries again.
               return new DeviceInfo();

            }

         }

         return device;

      }

      public void setDevice(DeviceInfo device) {
         // A null device or IMEI clears the field but leaves the saved IMEI as it was.
         if (device != null&&device.getImei() != null){

            sp.putString("last_use_device", device.getImei());

         }
         this.device = device;

      }

      public UserInfo getUser() {

         if (user == null){

            // unique() yields the single limited row or null; a null result is queried again on
            // the next call.
            user =  greenDaoManager.getSession().getUserInfoDao()
               .queryBuilder().limit(1).unique();

         }


         return user;

      }

      public void setUser(UserInfo user) {

         this.user = user;

      }

   public void updateDevice(DeviceInfo deviceInfo){

      // Persisted before becoming current, so the saved IMEI can load it later.
      greenDaoManager.getSession().getDeviceInfoDao().insertOrReplaceInTx(deviceInfo);

      setDevice(deviceInfo);

   }

   @Override
   public String toString()
   {
      if (user!=null&&device!=null)
      return "user:"+ user.toString()+" device:"+device.toString();

      return super.toString();
   }
}
