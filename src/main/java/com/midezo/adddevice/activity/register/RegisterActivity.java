/*
 * Screen where a user enters a phone number and a password twice, picks a country and agrees to
 * the terms before registering. onCreate injects the presenter through DaggerRegisterComponent,
 * and init fills in the country name and calling code from SpHelper, hooks up text watchers and
 * styles the agreement text. Each text change reruns initFB, which arms the register button only
 * when all three fields hold text. A click on that button goes through registAccounts for
 * validation and then on to the presenter, which reports back through registSuccess; that method
 * returns the entered details to the caller and closes the screen.
 */
package com.midezo.adddevice.activity.register;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.adddevice.R;
import com.midezo.adddevice.R2;
import com.midezo.adddevice.activity.import_address.ChoiceAddressActivity;
import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.MyClickSpan;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;

public class RegisterActivity extends BasePresenterActivity<RegisterPresenter> implements RegisterContract.IView ,View.OnClickListener{

    @BindView(R2.id.ed_register_phones)
    EditText edPhome;
    @BindView(R2.id.ed_register_psw)
    EditText edPSW;
    @BindView(R2.id.ed_register_confirm_psw)
    EditText edCFPSW;
    @BindView(R2.id.tv_register_address)
    TextView tvAddressName;
    @BindView(R2.id.tv_area_code)
    TextView tvAreaCode;
    @BindView(R2.id.fb_login2)
    FilletButton regist;

    @BindView(R2.id.tv_agree_with_privacy)
    TextView tvAgreeWithPrivacy;

    @BindView(R2.id.cb_agree)
    CheckBox cbAgree;

    /**
     * Numeric calling code sent with the register request. It starts from the stored
     * "country_code" (default 86) and is replaced whenever a country is picked.
     */
    private int AreaCode;
    private SpHelper spHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏黑色字体
        setContentView(R.layout.activity_register);
        // Runs after setContentView because the ActivityModule is built from this activity. It
        // must finish before any click can reach mPresenter.
        DaggerRegisterComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this,this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        init();
        // Attached after init so that spHelper exists when the listener writes to it. Checking the
        // box stores the flag, marks the privacy agreement and starts the third-party SDKs;
        // unchecking only stores false.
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
        // CompoundButton notifies only on a real change, so this call fires the listener (storing
        // false) only if the box starts out checked. Either way, registering needs a fresh tick.
        cbAgree.setChecked(false);
    }

    private void init() {
        titlebarView.setColor(R.color.white);
        titlebarView.setTitleColor(R.color.c_131313);
        titlebarView.setLeftBtnImage(R.drawable.icon_black_return);
        spHelper = SpHelper.init(this);
        // On first use the defaults apply: this name text and code 86. The stored code goes
        // through Integer.parseInt, so a non-numeric value would throw NumberFormatException here.
        String addressText = spHelper.getString("address", "中国");
        String areanCode = spHelper.getString("country_code", "86");
        AreaCode = Integer.parseInt(areanCode);
        tvAreaCode.setText("+" + areanCode);
        tvAddressName.setText(addressText);
        // Runs once so the button starts in the right state before any text has been typed.
        initFB();
        edPhome.addTextChangedListener(new MyTextWatcher());
        edPSW.addTextChangedListener(new MyTextWatcher());
        edCFPSW.addTextChangedListener(new MyTextWatcher());
        setAgreeText();
    }

    /**
     * Finds the two phrases in the layout's text and turns each into a colored, clickable link.
     * Both links open the same web activity, by class name, inside this app's package, each with a
     * different WEBTYPE extra: 3 for the first and 5 for the second.
     */
    private void setAgreeText() {
        if (tvAgreeWithPrivacy != null) {
            String mText = tvAgreeWithPrivacy.getText().toString();
            SpannableStringBuilder ssb = new SpannableStringBuilder(mText);
            int fontColor = getResources().getColor(R.color.ThemeOrange2);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(fontColor);
            ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(fontColor);
            MyClickSpan clickSpan1 = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(RegisterActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("isFromLogin", true);
                    intent.putExtra("WEBTYPE", 3);
                    context.startActivity(intent);
                }
            });
            MyClickSpan clickSpan2 = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(RegisterActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));
                    intent.putExtra("isFromLogin", true);
                    intent.putExtra("WEBTYPE", 5);
                    context.startActivity(intent);
                }
            });
            int start1 = mText.indexOf("用户协议");
            int start2 = mText.indexOf("隐私政策");
            // Each phrase is four characters long, so its span ends four positions past its start.
            int end1 = (start1 + 4);
            int end2 = (start2 + 4);
            ssb.setSpan(colorSpan, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(colorSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickSpan1, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(clickSpan2, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the click spans receive taps. The transparent
            // highlight stops tapped text from showing a colored background.
            tvAgreeWithPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreeWithPrivacy.setText(ssb);
            tvAgreeWithPrivacy.setHighlightColor(Color.TRANSPARENT);
        }
    }


    @Override
    public int getTitleText() {
        return R.string.register;
    }


    @OnClick(R2.id.tv_register_address)

    public void getAddressName() {
        // The picker is opened with the "register" flag, and request code 100 is the value
        // onActivityResult checks for.
        Intent intent = new Intent(this, ChoiceAddressActivity.class);
        intent.putExtra("register", true);
        startActivityForResult(intent, 100);
    }




    /**
     * 开始注册
     */
    public void registAccounts() {
        // Checks run in this order: phone not empty, password not empty, password 6 to 16
        // characters after trimming, confirmation equal, and agreement box ticked. The first
        // failure shows a toast and stops. For example, "12345" fails the length check even when
        // the confirmation matches.
        String phone = edPhome.getText().toString().trim();
        String psw = edPSW.getText().toString().trim();
        String cfPsw = edCFPSW.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入手机号码");
            return;
        }
        if (TextUtils.isEmpty(psw)) {
            ToastUtil.showShortToast(R.string.password_hint);
            return;
        }
        if (psw.length()<6||psw.length()>16){
            ToastUtil.showShortToast("密码为6~16位字符内");
            return;
        }
        if (!psw.equals(cfPsw)) {
            ToastUtil.showShortToast("密码不一致");
            return;
        }
        if (!cbAgree.isChecked()) {
            ToastUtil.showShortToast("请先同意用户协议和隐私政策");
            return;
        }

        // The click event is recorded only after every check has passed.
        MtaUtils.putClickRegisterBtnEvent(this,phone, DeviceUtils.getPhoneModel());

        // The two empty strings fill the presenter's areanCode and phoneType parameters. The
        // calling code is sent as text, so 86 becomes "86".
        mPresenter.registAccounts(RegisterActivity.this, "", "", phone, psw, AreaCode + "");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picker that returns no data is skipped. The "phone" extra holds the calling-code
        // digits, which are parsed into AreaCode and shown with a leading plus.
        if (data != null && requestCode == 100) {
            String country = data.getStringExtra("address");
            String phone = data.getStringExtra("phone");
            AreaCode = Integer.parseInt(phone);
            LogUtil.d("country", "country:" + country + "  code:" + AreaCode);
            tvAddressName.setText(country);
            tvAreaCode.setText("+" + phone);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Reached only through the listener set in initFB, so the button does nothing while any
        // field is empty.
        if (v.getId() == R.id.fb_login2) {
            registAccounts();
        }
    }

    @Override
    public void registSuccess() {
        // Hands the address, the displayed code (including its "+"), the phone and the password
        // back to the caller under result code 667, then closes the screen.
        ToastUtil.showShortToast("注册成功");
        String phone = edPhome.getText().toString().trim();
        String psw = edPSW.getText().toString().trim();
        Intent intent=new Intent();
        intent.putExtra("address",tvAddressName.getText().toString().trim());
        intent.putExtra("countryCode",tvAreaCode.getText().toString().trim());
        intent.putExtra("phone",phone);
        intent.putExtra("password",psw);
        setResult(667,intent);
        finish();
    }

    @Override
    public void registFailure() {
    }

    /**
     * Called once at start and again on every text change in any of the three fields. When all
     * three fields hold text, it attaches this activity as the click listener with the active
     * colors. Otherwise it removes the listener and uses one color for both states. refresh makes
     * the button redraw with the new colors.
     */
    private void initFB() {
        String phone = edPhome.getText().toString().trim();
        String psw = edPSW.getText().toString().trim();
        String cfPsw = edCFPSW.getText().toString().trim();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psw) && !TextUtils.isEmpty(cfPsw)) {
            regist.setOnClickListener(this);
            regist.setBackgroundColor(R.color.c_ff9933, R.color.TextNext_black_a);
            regist.refresh();
        } else {
            regist.setOnClickListener(null);
            regist.setBackgroundColor(R.color.TextNext_black_a, R.color.TextNext_black_a);
            regist.refresh();
        }
    }


    /**
     * Each field gets its own instance. Only onTextChanged acts, so the button is re-evaluated on
     * every keystroke.
     */
    private class MyTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            initFB();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }



}
