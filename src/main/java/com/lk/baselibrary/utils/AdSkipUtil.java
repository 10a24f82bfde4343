/*
 * Sends an ad click, described by an AdSkipBean, to its target. The target can be an in-app web
 * page, a deeplink opened with ACTION_VIEW, a WeChat mini program launched through the WeChat open
 * SDK, or an SDK ad type. Each skip method returns on a null bean and checks the bean's type with
 * isSupportAdType. skipWebUrl, skipMiniProgram and skipSdk show the unsupported dialog when that
 * check fails, while skipDeepLink just returns. Callers share one instance through getInstance.
 * isWeChatAppInstalled asks the SDK first and falls back to a package lookup.
 */
package com.lk.baselibrary.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.lk.baselibrary.R;
import com.lk.baselibrary.bean.AdSkipBean;
import com.lk.baselibrary.customview.newVerisonDialog.CommonDialog;
import com.lk.baselibrary.inter.AdSkipInter;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdSkipUtil implements AdSkipInter {

    private static AdSkipUtil instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static AdSkipUtil getInstance() {
        if (instance == null) {
            instance = new AdSkipUtil();
        }
        return instance;
    }

    /**
     * 跳转到海报二维码链接
     */
    @Override
    public void skipPublicCodeUrl(AdSkipBean adBean, Activity context) {

    }

    /**
     * 跳转到普通网页链接h5,带title
     */
    @Override
    public void skipWebUrl(AdSkipBean adSkipBean, Activity context) {
        WeakReference<Activity> weakReference = new WeakReference<>(context);

        if (adSkipBean == null) {
            return;
        }

        // A null type, or any type other than web, small_program, ADSDK_jump or deeplink, shows
        // the unsupported dialog instead of jumping.
        if (!isSupportAdType(adSkipBean.getType())) {
            showUnSupport(adSkipBean, context);
            return;
        }

        String url = adSkipBean.getUrl();
        if (url != null) {
            Pattern urlPat = Pattern.compile("^((https|http|)?:\\/\\/)[^\\s]+");
            Matcher urlMat = urlPat.matcher(url);
            if (urlMat.matches()) {
                Properties props = new Properties();


                    Intent intentEx = new Intent();
                    // The web activity is named by class inside the caller's own package, so that
                    // activity must exist in the app that calls this method.
                    ComponentName cn = new ComponentName(weakReference.get().getPackageName(), "com.dorrelix.mine.function.web.AdTxWebActivity");
                    intentEx.setComponent(cn);

                    intentEx.putExtra("adUrl", adSkipBean.getUrl());
                    intentEx.putExtra("adTitle", adSkipBean.getTitle());
                    intentEx.putExtra("adId", adSkipBean.getId());
                    intentEx.putExtra("adType", "web");
                if(!(weakReference.get() instanceof Activity)){
                    intentEx.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                weakReference.get().startActivity(intentEx);
                Log.d("jumpType", "普通url跳转");

            }
        }
    }

    /**
     * 跳转到deeplink链接
     */
    @Override
    public void skipDeepLink(AdSkipBean adSkipBean, Activity activity) {
        if (adSkipBean == null) {
            return;
        }

        if (!isSupportAdType(adSkipBean.getType())) {
            return;
        }

        if (adSkipBean.getUrl() == null) {
            return;
        }
        // The URL is parsed without format checks. The activity starts only when isIntentAvailable
        // finds a handler; otherwise the click does nothing.
        Uri uri = Uri.parse(adSkipBean.getUrl());
        Intent  intent = new Intent(Intent.ACTION_VIEW, uri);
        if (isIntentAvailable(activity, intent)) {
            activity.startActivity(intent);
        }
    }

    /**
     * 判断一个intent是否可用
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT, which is
        // the set an implicit startActivity can reach.
        List resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }

    /**
     * Assigned by isWeChatAppInstalled; skipMiniProgram creates and uses its own local api
     * instead.
     */
    private static IWXAPI api;

    /**
     * 跳转到微信小程序
     */
    @Override
    public void skipMiniProgram(AdSkipBean adBean, Activity context) {
        WeakReference<Activity> weakReference = new WeakReference<>(context);

        if (adBean == null) {
            return;
        }

        if (!isSupportAdType(adBean.getType())) {
            showUnSupport(adBean, context);
            return;
        }


        // The id is trimmed before the blank check, so a whitespace-only id stops here.
        String smallProgramId = adBean.getSmallProgramId();
        if (smallProgramId != null) {
            smallProgramId = smallProgramId.trim();
        }
        if (smallProgramId == null || smallProgramId.equals("")) {
            return;
        }
        // The trimmed id is what goes into req.userName.
        String smallProgramId1 = smallProgramId;
        String path = adBean.getSmallProgramPath();

        Properties props = new Properties();
        // A new IWXAPI is created on each call, bound to the caller's activity.
        final IWXAPI api = WXAPIFactory.createWXAPI(weakReference.get(), "YOUR_WECHAT_APP_ID");
        //打开小程序
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = smallProgramId1; // 填小程序原始id
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

        if (path != null && !path.equals("")) {
            req.path = path;   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        }
        // The boolean from sendReq is only logged; a false result shows the user nothing.
        boolean result = api.sendReq(req);
        Log.d("jumpType", "小程序跳转" + result);

    }

    /**
     * sdk 类型的跳转
     */
    @Override
    public void skipSdk(AdSkipBean adBean, Activity context) {
        if (adBean == null) {
            return;
        }

        if (!isSupportAdType(adBean.getType())) {
            showUnSupport(adBean, context);
            return;
        }

        // This check passes only for sdkAdType "YQ", so the switch below is reached with that
        // value alone.
        if (!isSupportSdkType(adBean.getSdkAdType())) {
            showUnSupport(adBean, context);
            return;
        }

        Properties props = new Properties();
        switch (adBean.getSdkAdType()) {

            case "YQ":


                break;
            default:
        }
    }



    /**
     * 显示页面不支持跳转
     */
    @Override
    public void showUnSupport(AdSkipBean adBean, Activity context) {
        if (adBean == null) {
            return;
        }
        // Shows the same dialog whatever the bean holds; the bean is only checked for null above.
        DialogUtils.showNormalDialog(context, R.string.can_not_access_title, R.string.can_not_access_content, new CommonDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String content, CommonDialog dialog, int which) {
            }
        }, null, "立即更新", true);
    }

    /**
     * 设置支持的跳转类型
     */
    private boolean isSupportAdType(String adType) {
        // Matching is exact and case-sensitive, so "Web" or " web" count as unsupported.
        if (adType == null) {
            return false;
        }
        if (
                adType.equals("web")
                        || adType.equals("small_program")
                        || adType.equals("ADSDK_jump")
                        || adType.equals("deeplink")
        ) {
            return true;
        }
        return false;
    }

    /**
     * 设置支持的jssdk类型
     */
    private boolean isSupportSdkType(String sdkAdType) {
        if (sdkAdType == null) {
            return false;
        }
        // Exact, case-sensitive match; null and every other value are rejected.
        if (sdkAdType.equals("YQ")) {
            return true;
        }
        return false;
    }



    /**
     * 处理跳转类型
     */
    @Override
    public void dealSkipAd(AdSkipBean adSkipBean, String clickUrl, Context context) {
    }

    private static boolean isAppInstalled(Context context, String uri) {
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException means the package is absent. packageInfo then stays null and
            // false is returned.
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    //判断微信是否安装
    public static boolean isWeChatAppInstalled(Context context) {


        // Replaces the shared static api on every call. If the SDK reports WeChat as missing, a
        // direct lookup of the com.tencent.mm package decides the result.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            return true;
        } else {
            String uri = "com.tencent.mm";
            return isAppInstalled(context, uri);
        }

    }
    private void getNewAPKUpdate(Activity context) {
    }

}
