package com.lk.baselibrary.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.net.Uri;

/**
 * 桌面图标角标（未读微聊数）。
 */
public class BadgeCountUtils {

    /**
     * 华为桌面通过其 content provider 设置，其他桌面发送通用的角标广播。
     */
    public static void setBadgeCount(Context context, int count) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String launcherClass = launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
        if (Build.MANUFACTURER.equalsIgnoreCase("huawei") || Build.MANUFACTURER.equalsIgnoreCase("honor")) {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcherClass);
            extra.putInt("badgenumber", count);
            try {
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass);
        context.sendBroadcast(intent);
    }

    /**
     * 小米桌面的角标跟随通知：用带数量的微聊通知（id 1001）替换原通知，点开进入该群聊。
     */
    public static void setBadgeCount(Context context, int count, String content, String groupId) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("groupId", groupId);
        intent.setComponent(new ComponentName(context.getPackageName(), "com.lk.chatlibrary.activities.chat.ChatActivity"));
        NotificationUtil.simpleNotify2(context, count, 1001, content, intent);
    }

    public static void removeBadge(Context context) {
        setBadgeCount(context, 0);
    }
}
