/*
 * Implements the About screen: it shows the app name and installed version, checks the server for
 * a newer build, opens a mail app for feedback, links to the user agreement and privacy pages, and
 * uploads zipped local logs. onCreate runs the version check, which sets hasNewVersion and builds
 * updateDialog only when the server reports a higher version code; update() later reads that
 * state. Log reporting zips files on a worker thread, comes back to the UI thread for
 * confirmation, then report() uploads them. Twenty quick taps on the icon open a dialog that
 * toggles the stored server type.
 */
package com.dorrelix.mine.function.about_us;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.ExceptionResponseBean;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.bean.VersionResponse;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ServerSwitchUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.deviceid.TxOaidUtils;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.UpdateVersionDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/* 关于页面
 */

public class AboutActivity extends RxBaseActivity {
    @BindView(R2.id.tv_about_version)
    TextView tv_version;
    @BindView(R2.id.tv_module_mine_about_tip)
    TextView tv_about;
    /**
     * Set true only in the version-check success path, at the same moment updateDialog is built,
     * so update() can rely on the dialog existing whenever this is true.
     */
    private boolean hasNewVersion = false;
    private String update_url;
    @BindView(R2.id.iv_module_mine_update)
    ImageView dot;
    /**
     * Stays null until showUpdateVersion runs; it is built there but not shown until the user taps
     * the check-update row.
     */
    private UpdateVersionDialog updateDialog;
    private DownloadUtils mDownloadUtils;
    /**
     * Holds the device id sent with the version check; feedBack declares its own local of the same
     * name, so this field is not used for the email body.
     */
    private String phoneImei = "";

    /**
     * Filled by daggerInit; initUpdateNew, called from onCreate, dereferences both injected
     * fields, so injection must already have happened by then.
     */
    @Inject
    DataCache dataCache;
    @Inject
    MineNetApi netApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_about);
        // Produces text such as "AppName(V1.2.3)" from the app-name string and the installed
        // version name.
        tv_version.setText(getResources().getString(R.string.app_name) + "(V" + ApkUtils.getAppInfo(this).getVersionName() + ")");

        // Created before initUpdateNew so that the update dialog's confirm callback always finds a
        // downloader.
        mDownloadUtils = new DownloadUtils(this);
        initUpdateNew();
        initServerSwitch();
    }
    
    @BindView(R2.id.about_icon)
    RoundedImageView aboutIcon;
    
    // 关于页面切换服务器功能：连续点击图标20次，弹出切换服务器对话框
    private int clickCount = 0;
    /**
     * Time of the previous icon tap in epoch milliseconds; zero means no tap yet, so the first tap
     * always starts a fresh count.
     */
    private long lastClickTime = 0;
    private static final int CLICK_COUNT_THRESHOLD = 20;
    private static final long CLICK_TIMEOUT = 3000; // 3秒内需要连续点击
    private Handler clickHandler = new Handler(Looper.getMainLooper());
    
    private void initServerSwitch() {
        if (aboutIcon != null) {
            aboutIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleIconClick();
                }
            });
        }
    }
    
    /**
     * Counts icon taps that are each at most CLICK_TIMEOUT apart. Example: taps at 0, 1000 and
     * 2500 ms give a count of 3, but a tap at 6000 ms sees a 3500 ms gap and restarts at 1. The
     * 20th qualifying tap resets the count to 0 before opening the dialog, so holding the gesture
     * cannot reopen it on every later tap.
     */
    private void handleIconClick() {
        long currentTime = System.currentTimeMillis();
        
        // 如果距离上次点击超过3秒，重置计数
        if (currentTime - lastClickTime > CLICK_TIMEOUT) {
            clickCount = 0;
        }
        
        clickCount++;
        lastClickTime = currentTime;
        
        // 连续点击20次，显示切换服务器对话框
        if (clickCount >= CLICK_COUNT_THRESHOLD) {
            clickCount = 0;
            showServerSwitchDialog();
        }
        
        // 重置计时器
        clickHandler.removeCallbacksAndMessages(null);
        clickHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickCount = 0;
            }
        }, CLICK_TIMEOUT);
    }
    
    private void showServerSwitchDialog() {
        // The current boolean is captured once; the confirm callback stores its inverse, so the
        // dialog always offers the server other than the one in use, and the toast says a restart
        // is needed for it to take effect.
        boolean currentServer = ServerSwitchUtil.getServerType();
        String currentServerName = ServerSwitchUtil.getServerTypeName();
        String newServerName = currentServer ? "正式服" : "测试服";
        
        DialogUtils.showNormalDialog(this, "切换服务器", 
                "当前服务器：" + currentServerName + "\n是否切换到" + newServerName + "？",
                "确定", "取消", 
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // 切换服务器
                        ServerSwitchUtil.setServerType(!currentServer);
                        ToastUtil.toastShort(AboutActivity.this, 
                                "已切换到" + ServerSwitchUtil.getServerTypeName() + "，请重启应用生效");
                        dialog.dismiss();
                    }
                }, 
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void daggerInit() {
        // Builds the screen's component from the application-wide component plus a new
        // MineNetModule and injects dataCache and netApi into this activity.
        DaggerAboutUsComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mineNetModule(new MineNetModule())
                .build().inject(this);
    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle(R.string.module_mine_about);
    }

    @OnClick(R2.id.ll_feedback_feedback)
    void feedBack() {
        // The built-in address is used only when the cached user has no feedback email of its own.
        String mail = "feedback@support.example";
        if (dataCache != null && dataCache.getUser() != null && dataCache.getUser().getFeedbackEmail() != null) {
            mail = dataCache.getUser().getFeedbackEmail();
        }
        // Copied into a final local so the dialog callback can capture it.
        final String finalMail = mail;
        DialogUtils.showNormalDialog(activity, "意见反馈", "请确保手机已安装邮件应用，否则将无法反馈", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                // Stays empty when no device is cached, so the body then reads "imei:" followed
                // directly by the separator.
                String phoneImei = "";
                if(dataCache!=null&&dataCache.getDevice()!=null&&dataCache.getDevice().getImei()!=null) {
                    phoneImei = dataCache.getDevice().getImei();
                }
                Uri uri = Uri.parse("mailto:" + finalMail);
                String[] emailReciver = {finalMail};
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.putExtra(Intent.EXTRA_EMAIL, emailReciver);
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "意见反馈");
                intent.putExtra(Intent.EXTRA_TEXT, "imei:"+phoneImei+"---手机号码："+dataCache.getUser().getPhone());
                // 验证是否有安装邮件应用：
                if (isIntentAvailable(AboutActivity.this, intent)) {
                    startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
                } else {
                    DialogUtils.showTint2Dialog(AboutActivity.this, "童信意见反馈", "请先安装邮件类应用");
                }
            }
        },null);


    }

    /**
     * Returns true when at least one activity matches the intent under MATCH_DEFAULT_ONLY, which
     * is the filter used when starting an implicit intent; an empty list gives false.
     */
    public boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 用户服务协议
     */
    @OnClick(R2.id.lin_user_server)
    void userServer() {
        WebActivity.newIntent(activity, 3);
    }

    /**
     * 隐私政策
     */
    @OnClick(R2.id.lin_privacy_policy)
    void priacyPolicy() {
        WebActivity.newIntent(activity, 5);
    }

    /**
     * 检查软件更新
     */
    @OnClick(R2.id.ll_check_updata)
    void update() {
        // Without a newer version, updateDialog may still be null, so only a toast is shown.
        if (hasNewVersion) {
            updateDialog.show();
        } else
            ToastUtil.toastShort(context, R.string.module_mine_has_no_update);
    }

    /**
     * 异常上报
     */
    @OnClick(R2.id.ll_report_log)
    void reportLog() {
        showLoading(R.string.loding);
        // Compressing the logs touches the file system, so it runs on a plain background thread,
        // and the result is handed back through runOnUiThread before any dialog is touched.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File zipFile = TxLogUtil.getInstance().zipVideoLog(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null zip means there were no local logs to package, so the user is
                        // told and no upload is offered.
                        if (zipFile != null) {
                            dismissLoadingDialog();
                            DialogUtils.showNormalDialog(AboutActivity.this,
                                    "异常上报",
                                    getResources().getString(R.string.module_mine_crashlog),
                                    "确定",
                                    "取消",
                                    (dialog, which) -> report(zipFile),
                                    (dialog, which) -> {
                                    });
                        } else {
                            dismissLoadingDialog();
                            ToastUtil.toastShort("本地未发现异常日志文件");
                        }


                    }
                });
            }
        }).start();


    }

    private void report(File zipFile) {
        // Uploading requires a bound device; without one the method stops before showing the
        // loading dialog, so nothing needs dismissing.
        if (dataCache == null || dataCache.getDevice() == null || dataCache.getDevice().getImei() == null) {
            ToastUtil.toastShort("请先绑定设备");
            return;
        }
        showLoading(R.string.module_mine_uping_log);
        //单文件
        MultipartBody.Part bodyPart = null;
        // Sends the zip as a single multipart part named logzipFile, alongside the user's openid
        // as a text/plain part.
        bodyPart = MultipartBody.Part.createFormData("logzipFile", "logzipFile",
                RequestBody.create(MediaType.parse("multipart/form-data"), zipFile));

        netApi.reportLog(RequestBody.create(
                MediaType.parse("text/plain"), dataCache.getUser().getOpenid()), bodyPart)
                .compose(RxHelper.io_main())
                .compose(bindToLifecycle())
                .subscribe(new RxSubscriber<ExceptionResponseBean>() {
                    @Override
                    public void onNormal(ExceptionResponseBean exceptionResponseBean) {
                        // Local logs are deleted only after a normal server reply; on error or an
                        // abnormal reply they are kept, so the user can report them again.
                        TxLogUtil.getInstance().deleteLog();
                        dismissLoadingDialog();
                        DialogUtils.showTextDialog(AboutActivity.this,
                                exceptionResponseBean.getBackShowMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                        ToastUtil.toastShort("日志上报失败");
                    }

                    @Override
                    public void onAbnormal(ExceptionResponseBean bean) {
                        super.onAbnormal(bean);
                        dismissLoadingDialog();
                        ToastUtil.toastShort("日志上报失败");
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private boolean isHasNewVersion=false;

    private void initUpdateNew() {
        // The device id is read once per screen creation and sent with the openid, version name
        // and channel.
        phoneImei = TxOaidUtils.getDeviceId(this, getClass().getSimpleName());
        netApi.postVersion(dataCache.getUser().getOpenid(),
                getVerName(this),
                phoneImei,
        ApkUtils.getChannel(this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<VersionResponse>() {
                    @Override
                    public void onNormal(VersionResponse versionResponse) {
                        // Compares the server's version code with the installed one; equal or
                        // lower codes leave the dot hidden and hasNewVersion false. If the
                        // installed code cannot be read it is 0, so any positive server code
                        // counts as newer.
                        if (versionResponse.getVersion_code()>getVerCode(AboutActivity.this)) {
                            dot.setVisibility(View.VISIBLE);
                            hasNewVersion = true;
                            update_url = versionResponse.getAndroid_url();
                            showUpdateVersion(versionResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are passed only to the base subscriber, so the screen silently
                        // stays in the no-update state.
                        super.onError(e);
                    }
                });
    }

    /**
     * Configures the dialog without showing it: confirming starts the APK download and toasts,
     * cancelling dismisses it, and touches outside it are ignored.
     */
    public void showUpdateVersion(final VersionResponse versionResponse) {
        updateDialog = new UpdateVersionDialog(context);
        updateDialog.setTitleText("版本更新" + versionResponse.getAndroid_version());
        updateDialog.setText(versionResponse.getAndroid_content());
        updateDialog.setSureText("立即更新");
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setmCallback(new UpdateVersionDialog.Callback() {
            @Override
            public void sure() {
                mDownloadUtils.downloadAPK(versionResponse.getAndroid_url(), "tongxin.apk");
                ToastUtil.toastShort(context, R.string.module_mine_downloading);
            }

            @Override
            public void cancel(int value) {
                updateDialog.dismiss();
            }
        });
    }

    /**
     * 返回当前程序版本名称
     */
    public static String getVerName(Context context) {
        String verName = null;
        try {
            String pkName = context.getPackageName();
            verName = context.
                    getPackageManager().
                    getPackageInfo(pkName, 0).versionName;
            LogUtil.i("getVerCode", verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 返回当前程序版本号
     */
    public static int getVerCode(Context context) {
        int verCode = 0;
        try {
            verCode = context.
                    getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verCode;
    }

    /**
     * Reads a channel string from the application's manifest meta-data. It returns null when there
     * is no meta-data or the lookup throws; a missing key inside existing meta-data becomes the
     * text "null" through String.valueOf.
     */
    public String getChannelName() {
        String channel = null;
        try {
            PackageManager pm = getPackageManager();
            if (pm != null) {
                ApplicationInfo ai = pm.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (ai != null && ai.metaData != null) {
                    channel = String.valueOf(ai.metaData.get("BaiduMobAd_CHANNEL"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channel;

    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending tap-reset runnable so the handler does not run code against this
        // activity after it is destroyed.
        if (clickHandler != null) {
            clickHandler.removeCallbacksAndMessages(null);
        }
    }
}
