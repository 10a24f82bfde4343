package com.dorrelix.location.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.location.R;

/**
 * Dialogs of the location module.
 */
public class DialogUtils {
    /**
     * A message with one confirm button.
     */
    public static MaterialDialog showTextDialog(Activity activity, String content) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return new MaterialDialog.Builder(activity)
                .content(content)
                .positiveText(R.string.sure)
                .positiveColorRes(R.color.ThemeOrange)
                .show();
    }

    /**
     * Asks the user to grant a permission in the app's system settings; confirm opens them.
     */
    public static MaterialDialog.Builder permissionDialog(final Context context, String title, String content) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .cancelable(false)
                .positiveText(R.string.sure)
                .positiveColorRes(R.color.ThemeOrange)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.ThemeOrange)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
    }
}
