/*
 * Creates the app's notification channels, decides at startup how to handle the API 33+ runtime
 * notification permission, and posts the app's own notifications.
 * requestNotificationPermissionOnMain stores "asked" and "denied" flags in SpHelper, and
 * shouldCreatePushChannelEarly reads the same flags back. On the first run without permission it
 * posts a silent probe notification; a later call to the same method, or to
 * onMainResumeForNotificationPermission, cancels the probe and deletes its channel once the state
 * is settled. The simpleNotify variants all build through creatBuilder, which targets the
 * "tongxin" channel, and all except simpleNotify(Context, int, String) create that channel on API
 * 26+ before posting.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;

import com.lk.baselibrary.R;

import java.lang.reflect.Method;

public class NotificationUtil {

    /** 通知权限探针通知所用的通道与通知 id */
    private static final String PERMISSION_PROBE_CHANNEL_ID = "tongxin_notify_permission";
    /**
     * This fixed id lets the probe be cancelled later through clear, and a second post with the
     * same id replaces the first rather than adding another.
     */
    private static final int NOTIFICATION_PERMISSION_PROBE_ID = 9001;

    /** 小米厂商推送（MiPush）通道 */
    public static final String XIAOMI_PUSH_CHANNEL_ID = "145588";

    /* 创建小米厂商推送对应的 Channel，与业务通知 tongxin 通道分开。 */
    public static void createXiaomiPushChannel(Context context) {
        // A null context is a no-op, and so is any device below API 26, where channels do not
        // exist and notifications need none.
        if (context == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Creating a channel with an id that already exists does not add a second channel, so this
        // can run on every start.
        NotificationChannel channel = new NotificationChannel(
                XIAOMI_PUSH_CHANNEL_ID,
                context.getResources().getString(R.string.app_name) + "消息通知",
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.enableVibration(true);
        channel.setVibrationPattern(new long[]{500, 500, 500});
        manager.createNotificationChannel(channel);
    }

    // 直接用系统 API 判断通知是否已开启
    public static boolean areNotificationsEnabled(Context context) {
        if (context == null) {
            return false;
        }
        // This reflects the system switch for the whole app, not for any single channel.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Returns true when the push channel may be made right away: on a null context, below API 33,
     * after a recorded denial, or when permission was asked and is now granted. On API 33+ it
     * returns false before the first ask, and also when permission was asked, is not granted and
     * no denial is recorded.
     */
    public static boolean shouldCreatePushChannelEarly(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        // These key strings must match the ones requestNotificationPermissionOnMain writes.
        SpHelper spHelper = SpHelper.init(context);
        if (spHelper.getBoolean("notification_permission_denied", false)) {
            return true;
        }
        return spHelper.getBoolean("notification_permission_asked", false)
                && areNotificationsEnabled(context);
    }

    /**
     * 启动时统一决策通知权限状态与通道初始化：
     * - API < 33 只需创建通道
     * - API ≥ 33 根据 SP 记录的「已询问 / 已拒绝」状态和系统当前授权状态，
     *   创建通道、记录状态，并在首次需要时发出权限探针通知
     */
    public static void requestNotificationPermissionOnMain(Activity activity) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // API < 33 不需要运行时权限，只建通道即可
            createXiaomiPushChannel(activity);
            return;
        }

        SpHelper spHelper = SpHelper.init(activity);
        // 用户早已拒绝过：只建通道
        if (spHelper.getBoolean("notification_permission_denied", false)) {
            createXiaomiPushChannel(activity);
            return;
        }

        // 已授通知权限：建通道 + 清掉上次遗留的探针通知
        if (areNotificationsEnabled(activity)) {
            createXiaomiPushChannel(activity);
            clearNotificationPermissionProbe(activity);
            // The asked flag is set even when permission was granted without any probe. A later
            // revocation then lands in the denial branch below instead of probing again.
            if (!spHelper.getBoolean("notification_permission_asked", false)) {
                spHelper.putBoolean("notification_permission_asked", true);
            }
            return;
        }

        // SP 标记说已询问过，但当前仍未授权 → 记为已拒绝
        if (spHelper.getBoolean("notification_permission_asked", false)) {
            // Once denied is stored, the first check here and in shouldCreatePushChannelEarly
            // returns early on every later launch. Nothing in this class clears the flag.
            spHelper.putBoolean("notification_permission_denied", true);
            createXiaomiPushChannel(activity);
            clearNotificationPermissionProbe(activity);
            return;
        }

        // 首次：标记为已询问并发出探针通知
        createXiaomiPushChannel(activity);
        // The flag is written before the probe is posted. A next start with permission still off
        // is then treated as a denial, not as a second first run.
        spHelper.putBoolean("notification_permission_asked", true);
        postNotificationPermissionProbe(activity);
    }

    /** App 回到前台后，若通知已开启则清理通知权限探针通知 */
    public static void onMainResumeForNotificationPermission(Context context) {
        // The probe is only posted on API 33+. While notifications stay off, nothing is cleared.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (!areNotificationsEnabled(context)) {
            return;
        }
        clearNotificationPermissionProbe(context);
    }

    /**
     * 发一条最低优先级的探针通知，只有在系统允许显示通知时才能送达。
     */
    private static void postNotificationPermissionProbe(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // The probe gets its own silent, minimum-importance channel so it does not disturb the
        // user. Below API 26 the channel id passed to the builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    PERMISSION_PROBE_CHANNEL_ID,
                    context.getResources().getString(R.string.app_name) + "通知权限",
                    NotificationManager.IMPORTANCE_MIN
            );
            channel.setSound(null, null);
            channel.enableVibration(false);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder probe = new NotificationCompat.Builder(context, PERMISSION_PROBE_CHANNEL_ID);
        probe.setSmallIcon(R.mipmap.appicon);
        probe.setContentTitle(context.getString(R.string.app_name));
        probe.setContentText(context.getString(R.string.notification_permission_probe));
        probe.setAutoCancel(true);
        probe.setPriority(NotificationCompat.PRIORITY_MIN);
        // If notifications are blocked the system drops this post.
        // clearNotificationPermissionProbe removes it once the state is settled.
        manager.notify(NOTIFICATION_PERMISSION_PROBE_ID, probe.build());
    }

    /** 清除探针通知；API 26+ 连同专用 Channel 一起删掉 */
    private static void clearNotificationPermissionProbe(Context context) {
        // The notification is cancelled first, and then on API 26+ its channel is deleted, so the
        // probe leaves no entry in the app's channel list.
        clear(context, NOTIFICATION_PERMISSION_PROBE_ID);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.deleteNotificationChannel(PERMISSION_PROBE_CHANNEL_ID);
        }
    }

    /**
     * This posts with no tap action and does not create the "tongxin" channel itself, unlike the
     * other overloads.
     */
    public static void simpleNotify(Context mContext, int position, String content) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService
                (Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification = creatBuilder(mContext, content, true);
        manager.notify(position, notification.build());
    }

    /**
     * com is a class name inside this app's package. The intent targets it explicitly and is
     * passed on to the Intent overload below.
     */
    public static void simpleNotify(Context mContext, int position, String content, String com) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName componentName = new ComponentName(mContext.getPackageName(), com);
        intent.setComponent(componentName);
        simpleNotify(mContext, position, content, intent);
    }

    /**
     * position is both the notification id and the PendingIntent request code, so each position
     * keeps its own tap intent.
     */
    public static void simpleNotify(Context mContext, int position, String content, Intent intent) {
        if (mContext == null) return;
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context
                .NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification = creatBuilder(mContext, content, true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        stackBuilder.addNextIntent(intent);
        // FLAG_IMMUTABLE meets the mutability rule for API 31+ targets. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing PendingIntent with the same request code and an equal
        // intent.
        PendingIntent pintent = PendingIntent.getActivity(mContext, position, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        notification.setContentIntent(pintent);
        // The channel is created just before each post so that the "tongxin" id the builder uses
        // exists on first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//确保能在8.0的手机能正常显示通知栏
            String channel = "tongxin";
            NotificationChannel channel1 = new NotificationChannel(channel,
                    mContext.getResources().getString(R.string.app_name) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel1.enableVibration(true);
            //设置震动模式
            channel1.setVibrationPattern(new long[]{500, 500, 500});
            manager.createNotificationChannel(channel1);
            manager.notify(position, notification.build());
        } else {
            manager.notify(position, notification.build());
        }
    }

    //小米系统角标的设置：通过反射 miui 的 extraNotification 设置消息数
    public static void simpleNotify2(Context mContext,int myCount ,int position, String content, Intent intent) {
        if (mContext == null) return;
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = creatBuilder(mContext, content, true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        LogUtil.i("tryNewMiuiBadge", "55");
        stackBuilder.addNextIntent(intent);
        // Request code 0 is used on every call, so posts whose intents compare equal share one
        // PendingIntent, and FLAG_UPDATE_CURRENT gives all of them the latest extras.
        PendingIntent pintent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pintent);
        // The Notification is built before the reflection step because the count has to sit on the
        // exact object that is posted.
        Notification notification = builder.build();
        try {
            LogUtil.i("tryNewMiuiBadge", "33");
            // The field is looked up on the Notification class. Where it does not exist,
            // getDeclaredField throws and the catch only logs.
            Object miuiNotification = notification.getClass().getDeclaredField("extraNotification").get(notification);
            Method method = miuiNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(miuiNotification, myCount);
        } catch (Exception e) {
            LogUtil.i("tryNewMiuiBadge", "44");
        }
        // The notification that carries the count is posted whether or not the phone has the
        // badge field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//确保能在8.0的手机能正常显示通知栏
            String channel = "tongxin";
            NotificationChannel channel1 = new NotificationChannel(channel,
                    mContext.getResources().getString(R.string.app_name) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel1.enableVibration(true);
            //设置震动模式
            channel1.setVibrationPattern(new long[]{500, 500, 500});
            manager.createNotificationChannel(channel1);
        }
        manager.notify(position, notification);

    }

    /**
     * A tap reopens the given activity's current intent. The method returns silently if act is
     * null, while mContext must be non-null.
     */
    public static void simpleNotify(Context mContext, int position, String content, Activity act) {
        if (act == null) return;
        Intent intent = act.getIntent();
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context
                .NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = creatBuilder(mContext, content, true);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        stackBuilder.addNextIntent(intent);
        PendingIntent pintent = stackBuilder.getPendingIntent(0, PendingIntent
                .FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.setContentIntent(pintent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//确保能在8.0的手机能正常显示通知栏
            String channel = "tongxin";
            NotificationChannel channel1 = new NotificationChannel(channel,
                    mContext.getResources().getString(R.string.app_name) + "APP推送通知", NotificationManager.IMPORTANCE_HIGH);
            channel1.enableVibration(true);
            //设置震动模式
            channel1.setVibrationPattern(new long[]{500, 500, 500});
            manager.createNotificationChannel(channel1);
            manager.notify(position, builder.build());
        } else {
            manager.notify(position, builder.build());
        }

    }

    /**
     * autocancle removes the notification when it is tapped, and every caller here passes true.
     * DEFAULT_ALL asks for default sound, vibration and lights, which matter only below API 26; on
     * newer devices the channel settings govern these.
     */
    private static NotificationCompat.Builder creatBuilder(Context mContext, String content,
                                                           boolean autocancle) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(mContext, "tongxin");
        notification.setContentText(content);
        notification.setAutoCancel(autocancle);
        notification.setContentTitle(mContext.getString(R.string.app_name));
        notification.setSmallIcon(R.mipmap.appicon);
        // The app icon is decoded into a new bitmap on every call.
        notification.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap
                .appicon));
        //提醒方式默认
        notification.setDefaults(Notification.DEFAULT_ALL);
        return notification;
    }

    /**
     * Cancels the notification posted under the id position. Cancelling an id that is not showing
     * does nothing.
     */
    public static void clear(Context mContext, int position) {
        NotificationManager manager = (NotificationManager) mContext.getSystemService(Context
                .NOTIFICATION_SERVICE);
        manager.cancel(position);
    }
}
