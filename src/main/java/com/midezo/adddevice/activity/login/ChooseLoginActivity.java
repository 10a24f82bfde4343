/*
 * Runs the login-choice screen. On creation it clears the cached user, the stored user and device
 * rows and the MQTT link. It then requires the privacy checkbox to be ticked before the WeChat
 * login starts or the login dialog opens. The WeChat button opens WXEntryActivity, and the result
 * comes back as an EventBus WxUserinfoResponse that openWxLogin forwards to the injected
 * presenter. The text link opens ChooseLoginDialog, which calls back onLoginTypeClick to start
 * account login. Events are only received between onStart and onStop, because that is the span of
 * the EventBus registration.
 */
package com.midezo.adddevice.activity.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.soltelix.tongxin.wxapi.WXEntryActivity;
import com.midezo.adddevice.R;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.dialog.ChooseLoginDialog;
import com.midezo.deviceinfo.bean.NowBindEvent;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.MyClickSpan;
import com.lk.baselibrary.customview.TimerbuttonLayout;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.push.MqttConfig;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLoginActivity extends BasePresenterActivity<ChooseLoginPresenter> implements ChooseLoginContract.IView, ChooseLoginDialog.ChooseLoginListener {

    @BindView(R.id.btn_login_wechat)
    TimerbuttonLayout btnLoginWeChat;
    @BindView(R.id.btn_login_phone)
    LinearLayout btnLoginPhone;
    @BindView(R.id.tv_user_book)
    TextView tvUserBook;
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.tv_agree_with_privacy)
    TextView tvAgreeWithPrivacy;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache dataCache;

    /**
     * Created once in init and reused: userBook shows it and onLoginTypeClick dismisses it.
     */
    private ChooseLoginDialog chooseLoginDialog;
    /**
     * Read from the "loginOffLine" intent extra; when true, init also clears the cached device.
     */
    private boolean loginOffLine;
    private SpHelper spHelper;
    /**
     * True for 2000 ms after a first back press; a second press inside that window leaves the
     * screen.
     */
    private boolean mIsExit = false;
    /**
     * Filled in onCreate from the application's manifest meta-data.
     */
    private String channel = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_wxenpty);
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is what makes appInfo.metaData populated; without that flag metaData
            // would be null.
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
        StatusBarUtil.immersiveOnlyStatus(this);
        // Views must be bound before setAgreeText and the checkbox listener below use
        // tvAgreeWithPrivacy and cbAgree.
        ButterKnife.bind(this);
        // Fills mPresenter, greenDaoManager and dataCache; this has to run before init, which
        // reads dataCache and greenDaoManager.
        DaggerChooseLoginComponent.builder().appComponent(MyApplication.getAppComponent()).activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        spHelper = SpHelper.init(this);
        init();
        setAgreeText();
        // Every change is stored under "is_check_privacy", but only a tick records agreement and
        // starts third-party SDK setup, so the SDKs are not started until the user has agreed.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                spHelper.putBoolean("is_check_privacy", isChecked);
                if (isChecked) {
                    spHelper.markPrivacyAgreed();
                    MyApplication.getInstance().initThirdPartSdks();
                }

            }
        });
        // The box starts unticked on this screen; setChecked notifies the listener only on a
        // change, so if the box is already unticked nothing is stored here.
        cbAgree.setChecked(false);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so openWxLogin and bindWxNow receive events only
        // while the screen is started.
        EventBus.getDefault().register(this);
        LogUtil.d("AppLife", "onStart--------->");
    }


    /**
     * Logs out locally: clears the cached user, runs the MQTT disconnect on a separate thread so
     * it stays off the main thread, and deletes every UserInfo and DeviceInfo row. The whole block
     * is skipped if dataCache was not injected.
     */
    private void init() {
        if (dataCache != null) {
            dataCache.setUser(null);
            new Thread(() -> MqttConfig.getInstance().disconet()).start();
            greenDaoManager.getSession().getUserInfoDao().deleteAll();
            greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
            loginOffLine = getIntent().getBooleanExtra("loginOffLine", false);
            if (loginOffLine) {
                dataCache.setDevice(null);
            }
        }
        // The dialog reports the picked login type back through onLoginTypeClick.
        chooseLoginDialog = new ChooseLoginDialog(this);
        chooseLoginDialog.setChooseLoginListener(this);
    }

    /**
     * Colours the two four-character phrases in the agreement text and makes them clickable; each
     * opens WebActivity in this app's package with isFromLogin true, WEBTYPE 3 for the user
     * agreement and 5 for the privacy policy.
     */
    private void setAgreeText() {
        if (tvAgreeWithPrivacy != null) {
            String text = tvAgreeWithPrivacy.getText().toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(text);
            ForegroundColorSpan fcs_ua = new ForegroundColorSpan(getResources().getColor(R.color.ThemeOrange2));
            ForegroundColorSpan fcs_p = new ForegroundColorSpan(getResources().getColor(R.color.ThemeOrange2));

            MyClickSpan span_ua = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    //跳转到H5页面
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(ChooseLoginActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("isFromLogin", true);
                    intent.putExtra("WEBTYPE", 3);
                    context.startActivity(intent);
                }
            });
            MyClickSpan span_p = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    //跳转到H5页面
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(ChooseLoginActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("isFromLogin", true);
                    intent.putExtra("WEBTYPE", 5);
                    context.startActivity(intent);
                }
            });

            // Each phrase is four characters long, hence the begin + 4 end offsets; for example, a
            // phrase found at index 7 gets the span from 7 to 11, exclusive at both ends.
            int begin_ua = text.indexOf("用户协议");
            int begin_p = text.indexOf("隐私政策");

            ssb.setSpan(fcs_ua, begin_ua, begin_ua + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcs_p, begin_p, begin_p + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span_ua, begin_ua, begin_ua + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span_p, begin_p, begin_p + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes touches to the click spans, without it the MyClickSpan
            // callbacks would not fire; the transparent highlight hides the tint shown on tap.
            tvAgreeWithPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreeWithPrivacy.setText(ssb);
            tvAgreeWithPrivacy.setHighlightColor(Color.TRANSPARENT);
        }


    }

    /**
     * Both buttons are bound here, but only the WeChat id has a branch. It refuses until the box
     * is ticked, then opens WXEntryActivity, disables the timer button and records a click event
     * with the value 2 and the phone brand.
     */
    @OnClick({R.id.btn_login_wechat, R.id.btn_login_phone})
    public void loginType(View view) {
        if (view.getId() == R.id.btn_login_wechat) {
            // 微信登录
            if (!cbAgree.isChecked()) {
                ToastUtil.toastShort("请先同意用户协议和隐私政策");
                return;
            }
            startActivity(new Intent(this, WXEntryActivity.class));
            btnLoginWeChat.disButton();
            MtaUtils.putClickLoginBtnEvent(this, 2, DeviceUtils.getPhoneBrand());
        }
    }

    @Override
    public void showShortToast(String msg) {
        // Posting to the UI thread lets the presenter call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShort(msg);
            }
        });
    }


    @OnClick(R.id.tv_user_book)
    public void userBook() {
        // The dialog opens only once the box is ticked, and the isShowing check stops a repeat tap
        // from showing it twice.
        if (!cbAgree.isChecked()) {
            ToastUtil.toastShort("请先同意用户协议和隐私政策");
            return;
        }
        if (null != chooseLoginDialog && !chooseLoginDialog.isShowing()) {
            chooseLoginDialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindWxNow(NowBindEvent nowBindWxEvent) {
        nowBindWxEvent.isBindWxNow();
    }

    /***
     *       微信登录的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openWxLogin(WxUserinfoResponse wxUserinfoResponse) {
        // An empty stored "registrationid" means no push id yet: it requests one and delays the
        // presenter call by 2000 ms; otherwise it calls at once. Both paths pass the stored openid
        // and accesstoken, the value 2 and the received response.
        if (SpHelper.init(MyApplication.getContext()).getString("registrationid", "").equals("")) {
            MyApplication.getRegistrationId();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.getWxUserInfo(spHelper.getString("openid", ""), spHelper.getString("accesstoken", ""), 2,
                            wxUserinfoResponse);
                }
            }, 2000);
        } else {
            mPresenter.getWxUserInfo(spHelper.getString("openid", ""), spHelper.getString("accesstoken", ""), 2,
                    wxUserinfoResponse);
        }
    }

    @Override
    protected void onStop() {
        // Unregistering pairs with the onStart registration; EventBus throws if the same
        // subscriber registers twice, which the next onStart would do without this.
        EventBus.getDefault().unregister(this);
        LogUtil.d("AppLife", "onStop--------->");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("AppLife", "onDestroy--------->");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Double-press exit: the first press toasts, sets mIsExit and starts an RxJava timer that
        // clears it after 2000 ms. A second press at, say, 1500 ms calls super.onBackPressed and
        // moves the whole task to the background, while a press at 2500 ms counts as a first press
        // again.
        if (mIsExit) {
            super.onBackPressed();
            moveTaskToBack(true);//将整个任务退到后台
        } else {
            showShortToast(getString(R.string.app_exit, getString(R.string.app_name)));
            mIsExit = true;
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    mIsExit = false;
                }
            });
        }
    }

    @Override
    public void onLoginTypeClick(int type) {
        // Called by ChooseLoginDialog. Type 101 needs the box ticked and opens LoginActivity with
        // LOGIN_TYPE 4; type 102 opens it with LOGIN_TYPE 3 without that check. Every type ends
        // with the dialog dismissed.
        switch (type) {
            case 101:
                if (!cbAgree.isChecked()) {
                    ToastUtil.toastShort("请先同意用户协议和隐私政策");
                    chooseLoginDialog.dismiss();
                    return;
                }
                Intent intent = new Intent();
                intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.midezo.adddevice.activity.login.accountlogin.LoginActivity");
                intent.putExtra("LOGIN_TYPE", 4);
                startActivity(intent);
                chooseLoginDialog.dismiss();
                break;
            case 102:
                Intent j = new Intent();
                j.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.midezo.adddevice.activity.login.accountlogin.LoginActivity");
                j.putExtra("LOGIN_TYPE", 3);
                startActivity(j);
                break;
        }
        if (chooseLoginDialog != null) {
            chooseLoginDialog.dismiss();
        }
    }

    @Override
    public Context getContext() {
        // Returns the activity itself as the Context that ChooseLoginContract.IView requires.
        return this;
    }

    @Override
    public int getTitleText() {
        return 0;
    }

    @Override
    public void jump2activity(Intent intent) {
    }

    @Override
    public void jump2activity(Class c) {
    }

    @Override
    public void jump2activityWithData(String intentName, Parcelable data, Class clazz) {

    }

    @Override
    public void showLongToast(String msg) {
    }

}
