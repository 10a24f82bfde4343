/*
 * Runs the login screen in one of three modes, chosen by the LOGIN_TYPE extra, and passes
 * credentials to the injected presenter. On creation and on every new intent, init drops the MQTT
 * connection, clears the cached user and the stored user and device tables, restores the saved
 * account and region, and wires the field listeners. The login button reacts only when both fields
 * hold non-blank text, and a login starts only after the privacy box is ticked. Mode 3 logs in by
 * device number and mode 4 by phone with country code. Results from the region picker,
 * registration and QR scan screens fill the fields, and presenter callbacks store the account and,
 * when remember is on, the password.
 */
package com.midezo.adddevice.activity.login.accountlogin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.adddevice.R;
import com.midezo.adddevice.activity.import_address.ChoiceAddressActivity;
import com.midezo.adddevice.activity.qr_code.QrCodeActivity;
import com.midezo.adddevice.activity.register.RegisterActivity;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.utils.DisplayUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.MyClickSpan;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.push.MqttConfig;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import javax.inject.Inject;

public class LoginActivity extends BasePresenterActivity<LoginPresenter> implements LoginContract.IView, IWXAPIEventHandler, View.OnClickListener {

    @BindView(R.id.ed_imei)
    EditText ed_imei;
    @BindView(R.id.ed_password)
    EditText ed_password;
    @BindView(R.id.iv_left_password)
    ImageView ivLeftPassword;
    @BindView(R.id.iv_password_show)
    ImageView ivShowPsd;
    @BindView(R.id.iv_left_account)
    ImageView ivLeftAccount;
    @BindView(R.id.toggleButton)
    ToggleButton toggleButton;
    @BindView(R.id.fb_login)
    FilletButton fbLogin;
    @BindView(R.id.lin_login)
    LinearLayout linLogin;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.tvCountryCode)
    TextView tvCountryCode;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvAgreeWithPrivacy)
    TextView tvAgreeWithPrivacy;

    @BindView(R.id.remeberTv)
    TextView remeberTv;

    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    DataCache dataCache;

    @BindView(R.id.iv_login_scan)
    ImageView ivLoginScan;
    @BindView(R.id.rl_other_layout)
    RelativeLayout rlOtherLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.checkPasswordLayout)
    LinearLayout checkPasswordLayout;
    @BindView(R.id.right_account_img)
    ImageView rightAccountImg;
    /**
     * Set in init from the "loginOffLine" extra. When it is true, the cached device is cleared as
     * well as the user.
     */
    private boolean loginOffLine;
    /**
     * Flipped on each tap of the eye icon. True means the password is currently shown as plain
     * text.
     */
    boolean psdIsShow;
    private SpHelper sp;
    private boolean mIsExit = false;
    /**
     * Mirrors the toggle button. The login success callbacks use it to decide whether the password
     * is written to preferences or removed.
     */
    private boolean remember;
    /**
     * Taken from the LOGIN_TYPE extra, and -1 when the extra is absent. Modes 2, 3 and 4 change
     * the layout, but only 3 and 4 start a login.
     */
    private int loginType = -1;

    @Override
    public int getTitleText() {
        return R.string.title_login;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before showWhatLoginType and init, because both branch on it.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", -1);
        StatusBarUtil.setColorNoTranslucent(LoginActivity.this, getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_login);
        // Injection has to run before init, which uses dataCache and greenDaoManager, and before
        // any use of mPresenter.
        DaggerLoginComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build().inject(this);
        sp = SpHelper.init(this);
        showWhatLoginType(loginType);
        // Sets remember directly and without a listener, because the toggle listener is registered
        // only afterwards. Later setChecked calls in init and onResume go through that listener.
        checkPassword();
        toggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                remember = isChecked;
            }
        });
        init();
        setAgreeText();
        // The box starts unticked on every creation, so imeiLogin refuses to log in until the user
        // ticks it again.
        cbAgree.setChecked(false);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Ticking the box records consent and starts the third-party SDKs. Unticking
                    // it does nothing, so consent already recorded stays in place.
                    sp.markPrivacyAgreed();
                    MyApplication.getInstance().initThirdPartSdks();
                }
            }
        });
    }

    /**
     * Turns two phrases inside the existing label text into orange, tappable spans. Each span
     * opens the same web screen with a different WEBTYPE.
     */
    private void setAgreeText() {
        if (null != tvAgreeWithPrivacy) {
            String src = tvAgreeWithPrivacy.getText().toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(src);
            ForegroundColorSpan colorSpanAgreement = new ForegroundColorSpan(Color.parseColor("#ff9000"));
            ForegroundColorSpan colorSpanPrivacy = new ForegroundColorSpan(Color.parseColor("#ff9000"));
            MyClickSpan clickSpanAgreement = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    // The web screen is addressed by class name inside this app's own package, so
                    // it opens without a compile-time reference. WEBTYPE 3 and 5 select which page
                    // it shows.
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(LoginActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("WEBTYPE", 3);
                    LoginActivity.this.context.startActivity(intent);
                }
            });
            MyClickSpan clickSpanPrivacy = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(LoginActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("WEBTYPE", 5);
                    LoginActivity.this.context.startActivity(intent);
                }
            });
            // indexOf finds the first occurrence of each four-character phrase, and each span ends
            // at start + 4. For example, a phrase at index 10 gets spans covering indices 10 to
            // 13, because the end index 14 is exclusive.
            int agreementStart = src.indexOf("用户协议");
            int privacyStart = src.indexOf("隐私政策");
            ssb.setSpan(colorSpanAgreement, agreementStart, agreementStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(colorSpanPrivacy, privacyStart, privacyStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickSpanAgreement, agreementStart, agreementStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickSpanPrivacy, privacyStart, privacyStart + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The click spans only receive taps when LinkMovementMethod is set. The transparent
            // highlight hides the press background on the tapped text.
            tvAgreeWithPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreeWithPrivacy.setText(ssb);
            tvAgreeWithPrivacy.setHighlightColor(Color.TRANSPARENT);
        }
    }

    /**
     * Re-evaluates the login button on every edit in either field, because both fields register
     * their own instance.
     */
    private class MyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            initFB();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    /**
     * Derives remember from whether a password is stored. A missing key and an empty string are
     * treated the same, and both turn remember off.
     */
    private void checkPassword() {
        if (sp.getString("password", "").equals("")) {
            toggleButton.setChecked(false);
            remember = false;
        } else {
            toggleButton.setChecked(true);
            remember = true;
        }
    }

    /**
     * Styles the title bar the same way for all modes, then adjusts the layout per mode. Values
     * other than 2, 3 and 4 keep the default layout.
     */
    private void showWhatLoginType(final int loginType) {
        titlebarView.setColor(R.color.white);
        titlebarView.setTitleColor(R.color.c_131313);
        titlebarView.setLeftBtnImage(R.drawable.icon_black_return);
        switch (loginType) {
            case 2:

                titlebarView.setTitle("微信登录");
                break;
            case 3:
                // 3. 密码登录imei号
                titlebarView.setTitle("设备号登录");
                ivLeftAccount.setImageResource(R.drawable.icon_imei);
                ivLoginScan.setVisibility(View.VISIBLE);
                ivLoginScan.setImageResource(R.drawable.icon_scan);
                ed_imei.setHint("请输入设备imei/meid号");
                ed_password.setHint("默认密码123456");
                tvCountryCode.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkPasswordLayout.getLayoutParams();
                layoutParams.bottomMargin = DisplayUtil.dip2px(this, 30);
                checkPasswordLayout.setLayoutParams(layoutParams);
                rightAccountImg.setVisibility(View.GONE);
                rlOtherLayout.setVisibility(View.GONE);
                remeberTv.setVisibility(View.GONE);
                toggleButton.setVisibility(View.GONE);
                break;
            case 4:
                // 4. 密码登录手机号
                titlebarView.setTitle("手机号登录");
                ivLeftAccount.setImageResource(R.drawable.icon_phone);
                break;
        }
    }

    /**
     * Runs from both onCreate and onNewIntent, so every login-screen entry starts with no
     * connection and no logged-in user.
     */
    private void init() {
        MqttConfig.getInstance().disconet();
        dataCache.setUser(null);
        // The extra is assigned to loginOffLine inside the condition, so the field is refreshed on
        // each call.
        if ((loginOffLine = getIntent().getBooleanExtra("loginOffLine", false))) {
            dataCache.setDevice(null);
        }
        // The table deletions run on a separate thread that nothing waits for. The UI setup below
        // therefore continues while the deletions may still be running.
        new Thread(new Runnable() {
            @Override
            public void run() {
                greenDaoManager.getSession().getUserInfoDao().deleteAll();
                greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
            }
        }).start();
        // Fields are prefilled only in phone mode, and the password is restored only when a saved
        // account exists. setChecked(true) goes through the toggle listener and sets remember to
        // true.
        if (loginType == 4) {
            this.ed_imei.setText(sp.getString("account", null));
            if (!TextUtils.isEmpty(sp.getString("account", null))) {
                ed_password.setText(sp.getString("password", null));
                toggleButton.setChecked(true);
            }
        }

        // The defaults apply before any region has been picked. For example, a stored "86" is
        // shown as "+86", while a stored empty string is shown as nothing and not as a lone "+".
        tvAddressName.setText(sp.getString("address", "中国"));
        String countryCode = sp.getString("country_code", "86");
        LogUtil.d("countryCode", "首次:" + countryCode);
        countryCode = TextUtils.isEmpty(countryCode) ? "" : "+" + countryCode;
        LogUtil.d("countryCode", "再次" + countryCode);
        tvCountryCode.setText(countryCode);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, ChoiceAddressActivity.class);
                // Request code 666 is handled in onActivityResult, which stores the picked region.
                startActivityForResult(intent, 666);
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                // Request code 667 is handled in onActivityResult, which copies the new account
                // into the fields.
                startActivityForResult(intent, 667);
            }
        });
        ivShowPsd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // psdIsShow is flipped first, and the new value decides between the two input
                // types and icons.
                if ((psdIsShow = !psdIsShow)) {
                    ivShowPsd.setImageResource(R.drawable.icon_password_show);
                    ed_password.setInputType(0x00000090);
                } else {
                    ivShowPsd.setImageResource(R.drawable.icon_password_hidden);
                    ed_password.setInputType(0x00000081);
                }

            }
        });
        ed_imei.addTextChangedListener(new MyTextWatcher());
        ed_password.addTextChangedListener(new MyTextWatcher());
        // Sets the initial button state, because the restored text may already fill both fields
        // before any edit happens.
        initFB();
    }


    @OnClick(R.id.tv_qqlogin)
    void qqLogin() {
        mPresenter.qqLogin(this);
    }

    @OnClick(R.id.tv_weixinlogin)
    void wechatLogin() {
    }

    @OnClick(R.id.tv_forgetPassword)
    void forgetPassword() {
        Intent intent = new Intent();
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(),
                "com.dorrelix.mine.function.fogetpassword.ForgetPasswordActivity");
        startActivity(intent);
    }

    @OnClick(R.id.iv_login_scan)
    void scan() {
        Intent intent = new Intent(this, QrCodeActivity.class);
        intent.putExtra("GETIMEI", true);
        intent.putExtra("fromLogin", true);
        startActivityForResult(intent, 10000);
    }


    /**
     * Runs from both the ButterKnife binding and onClick. initFB replaces the button's listener
     * with this activity's or with null, so in practice it runs only while both fields are filled.
     */
    @OnClick(R.id.fb_login)
    void imeiLogin() {
        if (!cbAgree.isChecked()) {
            ToastUtil.toastShort("请先同意用户协议和隐私政策");
            return;
        }

        // Device mode sends the number and password. Phone mode also reports a click event and
        // sends the stored country code, which defaults to "86".
        switch (this.loginType) {
            case 3:
                mPresenter.imeiLogin(this.ed_imei.getText().toString(), this.ed_password.getText().toString());
                break;
            case 4:
                MtaUtils.putClickLoginBtnEvent(this, loginType, DeviceUtils.getPhoneBrand());
                // Without a push registration id yet, request one and log in after a delay
                if (SpHelper.init(MyApplication.getContext()).getString("registrationid", "").equals("")) {
                    MyApplication.getRegistrationId();
                    // The delayed call reads the fields after 2000 ms, so it sends whatever they
                    // hold at that moment, not at the time of the click.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.loginAccounts(ed_imei.getText().toString(), ed_password.getText().toString(), sp.getString("country_code", "86"));
                        }
                    }, 2000);
                } else {
                    mPresenter.loginAccounts(this.ed_imei.getText().toString(), this.ed_password.getText().toString(), sp.getString("country_code", "86"));
                }
                return;
            default:
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11101) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 10000) {
            // -1 is Activity.RESULT_OK, so a cancelled scan leaves the field unchanged.
            if (resultCode == -1) {
                this.ed_imei.setText(data.getStringExtra("imei"));
            }
        } else if (requestCode == 666) {
            // The region is stored only when the result carries a non-empty address. The stored
            // country code is the one phone login sends next.
            if (data != null) {
                String address = data.getStringExtra("address");
                String countryCode = data.getStringExtra("phone");
                if (!TextUtils.isEmpty(address)) {
                    sp.putString("address", address);
                    sp.putString("country_code", countryCode);
                    tvAddressName.setText(address);
                    tvCountryCode.setText("+" + countryCode);
                }

            }
        } else if (requestCode == 667) {
            // Registration results fill the fields and labels but are not written to preferences.
            // Phone login therefore still sends the stored country_code.
            if (data != null) {
                String address = data.getStringExtra("address");
                String phone = data.getStringExtra("phone");
                String countryCode = data.getStringExtra("countryCode");
                String pwd = data.getStringExtra("password");

                ed_password.setText(pwd);
                ed_imei.setText(phone);
                tvAddressName.setText(address);
                tvCountryCode.setText(countryCode);

            }
        }


        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes init read the new intent's extras. loginType is not re-read and keeps
        // the value from onCreate.
        setIntent(intent);
        init();
        mPresenter.onNewIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void finishAndRemove() {
        // Finishes the activity and also drops it from the app's activity stack.
        finish();
        AppManager.removeActivity(this);
    }

    @Override
    public void imeiLoginSuccess() {
        if ("123456".equals(ed_password.getText().toString())) {

        }
        // Always stores the account. The password is saved only when remember is on and is removed
        // otherwise, so checkPassword reflects the last choice.
        sp.putString("account", this.ed_imei.getText().toString());
        if (remember)
            sp.putString("password", this.ed_password.getText().toString());
        else
            sp.remove("password");
    }


    @Override
    public void accountsLoginSuccess() {
        // Applies the same save-or-remove rule as device login, using the phone number typed in
        // ed_imei.
        sp.putString("account", this.ed_imei.getText().toString());
        if (remember)
            sp.putString("password", this.ed_password.getText().toString());
        else
            sp.remove("password");
    }

    @Override
    public void disFbEnable() {
        // Returns quietly when the button field is null, and disables the button otherwise.
        if (fbLogin == null) {
            return;
        }
        fbLogin.disButton();
    }


    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful response is cast to SendAuth.Resp, and its auth code is passed to the
        // presenter. Failures are only logged.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) (baseResp)).code;
            mPresenter.getWxInfo(code);
        } else {
            LogUtil.e("qqq", "error:" + baseResp.errStr);
            LogUtil.e("qqq", "errorcode:" + baseResp.errCode);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super.
        finish();
    }

    @Override
    public void onClick(View view) {
        // This is the target of the listener that initFB installs on the login button.
        if (view.getId() == R.id.fb_login) {
            imeiLogin();
        }
    }

    /**
     * Both fields are trimmed first. For example, a password of "   " counts as empty, so the
     * listener is cleared and the button stays grey. Otherwise the button gets an orange colour
     * and this activity as its listener.
     */
    private void initFB() {
        String imei = ed_imei.getText().toString().trim();
        String password = ed_password.getText().toString().trim();
        if (TextUtils.isEmpty(imei) || TextUtils.isEmpty(password)) {
            fbLogin.setOnClickListener(null);
            fbLogin.setBackgroundColor(R.color.TextNext_black_a, R.color.TextNext_black_a);
            fbLogin.refresh();
        } else {
            fbLogin.setOnClickListener(this);
            fbLogin.setBackgroundColor(R.color.c_ff9933, R.color.TextNext_black_a);
            fbLogin.refresh();
        }
    }

    @Override
    protected void onResume() {
        // Re-applies remember to the toggle before super, so the switch matches the stored choice
        // when the screen returns.
        toggleButton.setChecked(remember);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Re-reads the stored password into remember and the toggle after super.onDestroy.
        checkPassword();
    }

    @Override
    public Context getContext() {
        // Returns the activity itself for the view contract's context.
        return this;
    }

}
