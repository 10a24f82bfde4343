/*
 * Shows the "mine" home screen: the user's avatar, name and phone, an update check, cache size and
 * clearing, and entries that open settings, devices, messages, feedback, web pages and logout.
 * onCreate injects the presenter, caches and network API, and createView calls init(), which
 * starts the update request and prepares the logout dialog. A found update stores its URL and
 * builds updateDialog, and the update button later shows that dialog. Confirming logout calls the
 * logout API, and only a normal response leads to clearAccount(), which wipes the cached user,
 * device rows and saved credentials before restarting at the login chooser.
 */
package com.dorrelix.mine.function.home;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.UpdateBean;
import com.dorrelix.mine.function.about_us.AboutActivity;
import com.dorrelix.mine.function.changepassword.ChangePasswordActivity;
import com.dorrelix.mine.function.device.DevicesActivity;
import com.dorrelix.mine.function.msg.MsgActivity;
import com.dorrelix.mine.function.normal_question.NormalQesActivity;
import com.dorrelix.mine.function.setting.SettingActivity;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.dorrelix.mine.utils.CleanMessageUtil;
import com.dorrelix.mine.utils.DialogUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseFragment;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.EdgeToEdgeHelper;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import dagger.internal.Preconditions;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 *  首页列表
 */

public class MineFragment extends BaseFragment implements MineContract.View {

    @Inject
    MinePresenter mMinePresenter;

    @BindView(R2.id.dot)
    ImageView dot;

    @BindView(R2.id.head)
    RoundedImageView head;
    @BindView(R2.id.name)
    TextView name;
    @BindView(R2.id.phonenumber)
    TextView phonenumber;

    /**
     * Null until getUpdate finds a differing server version. update() reads it to choose between
     * the "no update" toast and the dialog.
     */
    private String update_url;

    private SimpleDialog dialog;

    @Inject
    DataCache mDataCache;

    @Inject
    Picasso picasso;

    @BindView(R2.id.lin_change)
    LinearLayout lin_change;

    @Inject
    GreenDaoManager greenDaoManager;

    @Inject
    MineNetApi netApi;

    @BindView(R2.id.tvCacheSize)
    TextView tvCacheSize;//缓存大小

    @BindView(R2.id.rlClearCache)
    RelativeLayout rlClearCache;
    /**
     * Assigned only in the same branch that sets update_url, so a non-empty update_url implies
     * this dialog exists.
     */
    private SimpleNewDialog updateDialog;

    public MineFragment() {

    }

    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init() dereferences mDataCache and netApi, which only this inject call assigns, so
        // injection has to happen before init() runs.
        DaggerMineComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .minePresenterModule(new MinePresenterModule(this))
                .build().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null cached user leaves the header views as they are.
        UserInfo info = mDataCache.getUser();
        if (info == null) return;
        // An empty avatar string loads the bundled default head drawable. Any other value,
        // including null, is handed to Picasso as the image path, with the same drawable as
        // placeholder and error image.
        if (info.getAvator() != null && info.getAvator().equals("")) {
            picasso.load(R.drawable.icon_adult_head).placeholder(R.drawable.icon_adult_head)
                    .error(R.drawable.icon_adult_head).into(head);
        } else {
            picasso.load(info.getAvator()).placeholder(R.drawable.icon_adult_head)
                    .error(R.drawable.icon_adult_head).into(head);
        }
        name.setText(TextUtils.isEmpty(info.getName()) ? "未设置昵称" : info.getName());
        phonenumber.setText(TextUtils.isEmpty(info.getPhone()) ? "号码：未填写" : "号码：" + info.getPhone());

        // Any login type other than 3 hides lin_change. The same check runs in init(); the null
        // guard skips it when the view is not bound.
        if (mDataCache.getUser().getLoginType() != 3) {
            if (lin_change != null) {
                lin_change.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        View view = inflater.inflate(R.layout.module_mine_frag_home_new, container, false);
        return view;
    }

    private void init() {
        if (mDataCache.getUser().getLoginType() != 3) {
            if (lin_change != null) {
                lin_change.setVisibility(View.GONE);
            }
        }

        // Starts the asynchronous update check. Its result is delivered later, so update_url and
        // updateDialog stay null until it returns.
        getUpdate();

        dialog = new SimpleDialog(activity);
        // mDownloadUtils is read only inside the update dialog's sure() callback, which runs after
        // a user tap. Assigning it after getUpdate() starts therefore still comes before any use.
        mDownloadUtils = new DownloadUtils(context);
        dialog.setmCallback(new SimpleDialog.Callback() {
            @Override
            public void sure() {
                logOut();
            }

            @Override
            public void cancel(int position) {
                // Only position 1 dismisses the dialog; other positions leave it open.
                if (position == 1) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setText(R.string.module_mine_exit);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            EdgeToEdgeHelper.apply(getActivity());
        }
        // On any exception the stack trace is printed and tvCacheSize keeps its previous text. The
        // size is computed a second time just for the log line.
        try {
            tvCacheSize.setText(CleanMessageUtil.getTotalCacheSize(activity));
            LogUtil.d("cacheSize",  "缓存大小：" + CleanMessageUtil.getTotalCacheSize(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setPresenter(MinePresenter presenter) {
        // Replaces the injected presenter; checkNotNull throws on null.
        this.mMinePresenter = Preconditions.checkNotNull(presenter);
    }


    //点击头像跳转用户信息页面
    @OnClick({R2.id.head})
    void userInfo() {
        Intent intent = new Intent();
        // Opens an activity by its class name inside the package reported by ApkUtils, so no
        // compile-time reference to that class is needed.
        intent.setClassName(ApkUtils.getAppInfo(getActivity()).getPkName(), "com.midezo.deviceinfo.activity.user_data.UserDataActivity");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        getActivity().startActivity(intent);
    }

    //点击设置
    @OnClick({R2.id.rl_my_settings})
    void clickEvent(View view) {
        Jump2Activity(SettingActivity.class);
    }

    //my watch
    @OnClick({R2.id.rl_mywatch})
    void myWatch() {

        Jump2Activity(DevicesActivity.class);
    }

    //msg center
    @OnClick({R2.id.rl_msg_center})
    void msgCenter() {
        Jump2Activity(MsgActivity.class);
    }

    /**
     * 清除缓存
     */
    @OnClick({R2.id.rlClearCache})
    void clearCache() {
        // The check and clearing run only when the user confirms. Any exception while reading or
        // clearing shows a failure toast instead.
        DialogUtils.getConfirmDialog(activity, "是否清空缓存?", (dialogInterface, i) -> {
            try {
                String cacheSize = CleanMessageUtil.getTotalCacheSize(activity);
                // When the formatted size reads exactly "0K", nothing is cleared and only the
                // "already empty" toast appears.
                if (cacheSize.equals("0K")) {
                    ToastUtil.toastShort("缓存已清空");
                    return;
                }
                CleanMessageUtil.clearAllCache(activity);
                ToastUtil.toastShort("成功清除缓存:" + cacheSize);
                // The label is blanked rather than recomputed after clearing.
                tvCacheSize.setText("");
            } catch (Exception ignored) {
                ToastUtil.toastShort("清除失败");
            }
        }).show();
    }

    //opinion of feedback
    @OnClick({R2.id.rl_feedback})
    void feedBack() {

        String mailto = "mailto:feedback@mail.example";

        String[] strings = {"feedback@mail.example"};

        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps. The same address is
        // also put in CC, and the subject is the app name plus a feedback suffix.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(mailto));

        intent.putExtra(Intent.EXTRA_CC, strings);

        intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name) +"意见反馈");

        intent.putExtra(Intent.EXTRA_TEXT, "");

        startActivity(Intent.createChooser(intent, "请选择邮件类应用"));
    }

    //change password
    @OnClick({R2.id.rl_changepassword})
    void changePassword() {
        Jump2Activity(ChangePasswordActivity.class);
    }

    //user agreement
    @OnClick({R2.id.rl_user_agreement})
    void userAgreement() {
        // Passes the code 3 to WebActivity.newIntent; the privacy policy and tutorial entries pass
        // 5 and 2.
        WebActivity.newIntent(activity, 3);
    }

    //privacy policy
    @OnClick({R2.id.rl_privacy_policy})
    void privacyPolicy() {
        WebActivity.newIntent(activity, 5);
    }


    //点击关于我们
    @OnClick({R2.id.rl_about_us})
    void about_us() {
        Jump2Activity(AboutActivity.class);
    }

    @OnClick({R2.id.exit})
    void exit() {
        dialog.show();
    }

    @OnClick({R2.id.qestion})
    void question() {
        startActivity(new Intent(activity, NormalQesActivity.class));
    }

    //使用教程
    @OnClick({R2.id.jiaocheng})
    void how_to_use() {

        WebActivity.newIntent(activity, 2);

    }

    //点击软件更新
    @OnClick({R2.id.update})
    void update() {
        // An empty update_url, meaning no update found or the check has not returned yet, shows a
        // toast. Otherwise the dialog built in getUpdate is shown.
        if (TextUtils.isEmpty(update_url)) {
            ToastUtil.toastShort(context, R.string.module_mine_has_no_update);
        } else {

            updateDialog.show();
        }
    }


    private DownloadUtils mDownloadUtils;
    //自定义的软件弹框提示

    private void getUpdate() {
        ApkUtils.AppInfo appInfo = ApkUtils.getAppInfo(context);
        // Sends the installed package name and version name. bindToLifecycle ties the request to
        // the fragment's lifecycle, and io_main applies the module's scheduler setup. Abnormal
        // responses and errors are ignored, so the dot stays hidden.
        netApi.update(appInfo.getPkName(), appInfo.getVersionName())
                .compose(bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<UpdateBean>() {
                    @Override
                    public void onNormal(UpdateBean bean) {
                        LogUtil.d("downloadFileUri", "保存路径：" + bean.getApkURL());
                        // An update is offered when the server version is non-empty and differs as
                        // a string from the installed version name. For example, installed "2.1"
                        // against server "2.2" shows the dot; equal strings or an empty server
                        // version do nothing.
                        if (!TextUtils.isEmpty(bean.getPackageVersion()) && !appInfo.getVersionName().equals(bean.getPackageVersion())) {

                            update_url = bean.getApkURL();
                            // The dot view may be unbound when the response arrives, so it is
                            // null-checked.
                            if (dot != null) {
                                dot.setVisibility(View.VISIBLE);
                            }

                            // A new dialog is built on every qualifying response. Its sure() reads
                            // update_url at tap time, not the value captured here.
                            updateDialog = new SimpleNewDialog(context);

                            updateDialog.setTitleText("版本更新");
                            updateDialog.setSureText("立即更新");

                            updateDialog.setText(getString(R.string.module_mine_download_or_not, bean.getPackageVersion()));
                            updateDialog.setmCallback(new SimpleNewDialog.Callback() {
                                @Override
                                public void sure() {
                                    mDownloadUtils.downloadAPK(update_url, "tongxin");
                                    ToastUtil.toastShort(context, R.string.module_mine_downloading);
                                }

                                @Override
                                public void cancel(int position) {
                                    if (position == 1) {
                                        updateDialog.dismiss();
                                    }

                                }
                            });


                        }
                    }

                    @Override
                    public void onAbnormal(UpdateBean bean) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }


    /**
     * Starts the login chooser in a fresh task (NEW_TASK plus CLEAR_TASK) and then finishes every
     * activity tracked by AppManager. jump2Login differs only in finishing just the host activity.
     */
    public void jump2First() {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
        AppManager.finishAllActivity();
    }

    public void jump2Login() {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
        ((Activity) context).finish();
    }

    //退出登录,删除token
    private void logOut() {

        // The openid is sent as both the first and the third argument, along with the access
        // token. Only onNormal clears the account; a failed call just reaches the base error
        // handling, and the user stays logged in.
        netApi.logOut(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken(),mDataCache.getUser().getOpenid())
                .subscribeOn(Schedulers.io())
                .compose(RxHelper.io_main())
                .subscribe(new RxSubscriber<BaseResponse>() {
                    @Override
                    public void onNormal(BaseResponse response) {
                        clearAccount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    //清空账号挂载
    public void clearAccount() {
        // Both the injected cache and the app component's cache are cleared, so the user and
        // device are nulled whether or not the two are the same object.
        mDataCache.setDevice(null);
        mDataCache.setUser(null);
        MyApplication.getAppComponent().getDataCache().setDevice(null);
        MyApplication.getAppComponent().getDataCache().setUser(null);
        // Falls back to the singleton if injection never set the manager. Every DeviceInfo row is
        // then deleted, not only the current user's.
        if (greenDaoManager == null) {
            greenDaoManager = GreenDaoManager.getInstance();
        }
        greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
        // The saved account and password are removed only for login types 3 and 4 (-1 if none was
        // stored). The openid is removed for every login type.
        int loginType = pref.getInt("LOGIN_TYPE", -1);
        if (loginType == 3 || loginType == 4) {
            SpHelper.init(activity).remove("account");
            SpHelper.init(activity).remove("password");
        }
        SpHelper.init(activity).remove("openid");
        jump2First();
        // Runs after jump2First has already started the login task and asked the activities to
        // finish. It uses getContext() rather than activity.
        SpHelper.init(getContext()).remove("version_date");
        MyApplication.clearNotify();
    }


}
