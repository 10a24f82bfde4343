/*
 * Runs the profile screen where a signed-in user edits name, phone number and avatar, binds or
 * unbinds WeChat, changes password and cancels the account. Dagger injects the presenter and
 * caches in onCreate, and the presenter fetches user info and answers through getUserInfoSuccess.
 * That callback stores the account and WeChat status fields that click handling and setKvvEnable
 * later read. Camera, album, settings and unbind results all return through onActivityResult.
 * EventBus events arrive only between onStart and onStop, and account cancellation ends in
 * clearAccount, which wipes login data and restarts at the login screen.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.bind_wx.BindWxMessageActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.BindWxEvent;
import com.midezo.deviceinfo.bean.UnBindWxEvent;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.PermissionUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserDataActivity extends BasePresenterActivity<UserDataPresenter>
    implements UserDataContract.IView, KeyValueView.OnValueClickListener,
    TitlebarView.BtnClickListener {
  /**
   * Request code for the unbind screen; onActivityResult matches it to reset the WeChat status and
   * refetch user info.
   */
  public static final int BIND_WX_CODE = 1101;
  /**
   * Intent extra key read as a boolean in onCreate and also sent by openWx as an int extra with
   * value 1.
   */
  public static final String BIND_WX = "bind_wx";

  @BindView(R.id.activity_user_data_rounded_header) RoundedImageView rivImgHeader;
  @BindView(R.id.user_data_kvv_alert_head) KeyValueView kvvAlterAvator;
  @BindView(R.id.user_data_kvv_alert_name) KeyValueView kvvAlterName;

  @BindView(R.id.user_data_kvv_alert_phone_number) KeyValueView kvvAlterPhoneNumber;
  @BindView(R.id.btn_quick_kick) Button btnQuickKick;
  @BindView(R.id.ll_change_password) LinearLayout llChangePassword;

  @Inject DataCache mDatacache;
  @Inject GreenDaoManager greenDaoManager;
  @BindView(R.id.activity_user_data_head) LinearLayout llHead;
  @BindView(R.id.user_data_kvv_bindwechat_number) KeyValueView kvBindWxNick ;

  SpHelper spHelper;
  private AvatarUtil mAvatarUtil;
  private int loginType = -1;
  /**
   * WeChat bind state from the server; 1 is treated as bound, and any other value shows the bind
   * prompt and makes a tap start binding.
   */
  private int binWeChatStatus = 0;
  private String wxNick = "";
  private String phone = "";
  /**
   * Account type from the server, -1 until user info arrives; 1 selects the phone-account layout
   * with password change, and 0 keeps the phone field clickable in setKvvEnable.
   */
  private int accountStatus = -1;
  /**
   * Taken from the set_phone_number extra; when true, finishSelf reports RESULT_OK and posts a
   * device-change event.
   */
  private boolean setMonitorPhone = false;
  private boolean bindWxAble=false;
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_data);

    // Injection has to finish before mPresenter and mDatacache are touched below.
    DaggerUserDataComponent.builder()
        .appComponent(MyApplication.getAppComponent())
        .activityModule(new ActivityModule(this,this))
        .baseModule(new BaseModule())
        .build()
        .inject(this);
    SpHelper.init(this);
    setMonitorPhone = getIntent().getBooleanExtra("set_phone_number", false);
    bindWxAble = getIntent().getBooleanExtra(BIND_WX, false);
    // Read once at creation; clearAccount reads the preference again into a local rather than
    // using this field.
    loginType=PreferenceManager.getDefaultSharedPreferences(this).getInt("LOGIN_TYPE",-1 );
    // Views are set up before the fetch so the success callback finds listeners, hints and input
    // types already in place.
    initView();
    mPresenter.getUserInfo();
    mAvatarUtil = new AvatarUtil(this);

    // Confirming calls the presenter's cancelAccount, whose success callback leads to
    // clearAccount; the cancel callback dismisses only when which is 1.
    cancelAccountDialog=new SimpleDialog(this);
    cancelAccountDialog.setmCallback(new SimpleDialog.Callback() {
      @Override public void sure() {
        mPresenter.cancelAccount();
      }

      @Override public void cancel(int which) {
        if(which==1)
        cancelAccountDialog.dismiss();
      }
    });
    cancelAccountDialog.setText(R.string.str_cancel_account);

  }

  @Override protected void onStart() {
    super.onStart();
    // Registration covers only the visible span, so bind and unbind events posted while the screen
    // is stopped never reach these handlers.
    EventBus.getDefault().register(this);
  }

  @Override protected void onStop() {
    EventBus.getDefault().unregister(this);
    super.onStop();
  }

  private void initView() {
    titlebarView.setRightBtnText(true, R.string.user_data_save);
    titlebarView.setTitleBarClickListener(this);
    Picasso.with(context)
        .load(R.drawable.icon_adult_head)
        .error(R.drawable.icon_adult_head)
        .into(rivImgHeader);

    kvvAlterAvator.setOnValueClickListener(this);
    kvvAlterName.setOnValueClickListener(this);
    kvvAlterPhoneNumber.setOnValueClickListener(this);
    kvBindWxNick.setOnValueClickListener(this);

    kvvAlterPhoneNumber.setHint(getString(R.string.never_set));

    // Name and phone rows show their editable field and hide the text view; INVISIBLE keeps the
    // hidden view's layout space.
    kvvAlterName.setEtValueVisible(View.VISIBLE);
    kvvAlterName.setTvValueVisible(View.INVISIBLE);
    kvvAlterName.setHint(getString(R.string.user_data_never_set_nickname));

    kvvAlterPhoneNumber.setEtValueVisible(View.VISIBLE);
    kvvAlterPhoneNumber.setTvValueVisible(View.INVISIBLE);
    kvvAlterPhoneNumber.getEtView().setInputType(InputType.TYPE_CLASS_NUMBER);
    UIUtils.etInputLimited(kvvAlterPhoneNumber.getEtView(), 11, null);
  }

  @Override public int getTitleText() {
    return R.string.title_user_data;
  }

  /**
   * The header row and the avatar row open the same picker: position 0 takes a camera photo, 1
   * opens the album, any other does nothing.
   */
  @OnClick(R.id.activity_user_data_head) void changeHeader() {
    new MaterialDialog.Builder(this).items(R.array.photo_choose)
        .itemsCallback(new MaterialDialog.ListCallback() {
          @Override
          public void onSelection(MaterialDialog dialog, View itemView, int position,
              CharSequence text) {
            switch (position) {
              case 0:
                getPhotoFromCamera();
                break;
              case 1:
                getPhotoFromAlbum();
                break;
              default:
                break;
            }
          }
        })
        .show();
  }

  /**
   * Dispatches by view id; name and phone taps focus their field and raise the keyboard, and the
   * WeChat row opens the unbind screen when status is 1 and starts binding otherwise.
   */
  @Override public void onValueClick(KeyValueView kvv) {
    if (kvv.getId() == R.id.user_data_kvv_alert_head) {
      new MaterialDialog.Builder(this).items(R.array.photo_choose)
          .itemsCallback(new MaterialDialog.ListCallback() {
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position,
                CharSequence text) {
              switch (position) {
                case 0:
                  getPhotoFromCamera();
                  break;
                case 1:
                  getPhotoFromAlbum();
                  break;
                default:
                  break;
              }
            }
          })
          .show();
    } else if (kvv.getId() == R.id.user_data_kvv_alert_name) {
      kvvAlterName.setEtValueFocus(true);
      UIUtils.showSoftKeyBoard((Activity) kvv.getContext());
    } else if (kvv.getId() == R.id.user_data_kvv_alert_phone_number) {
      kvvAlterPhoneNumber.setEtValueFocus(true);
      UIUtils.showSoftKeyBoard((Activity) kvv.getContext());
    } else if (kvv.getId() == R.id.user_data_kvv_bindwechat_number) {
      if(binWeChatStatus==1){
        unBindWx(wxNick);
      }else{
        openWx();
      }
    }

  }

  /**
   * Opens the unbind screen with the current nickname; its result comes back under BIND_WX_CODE.
   */
  private void unBindWx(String weChat) {
    Intent intent = new Intent(this, BindWxMessageActivity.class);
    intent.putExtra("wxNick", weChat);
    startActivityForResult(intent,BIND_WX_CODE);
  }


  /**
   * Starts the WXEntryActivity class inside this app's own package with BIND_WX set to 1; plain
   * startActivity means no result returns here.
   */
  void openWx() {

    Intent intent = new Intent();
    intent.setClassName(ApkUtils.getAppInfo(this).getPkName(),
        ApkUtils.getAppInfo(this).getPkName()+".wxapi.WXEntryActivity");
    intent.putExtra(BIND_WX, 1);
    startActivity(intent);
  }

  /**
   * GONE hides both the WeChat row and its divider without leaving a gap, and disabling the row
   * stops taps while hidden; the null checks cover layouts lacking either view.
   */
  private void setBindWxEntryVisible(boolean visible) {
    final int visibility = visible ? View.VISIBLE : View.GONE;
    if (kvBindWxNick != null) {
      kvBindWxNick.setVisibility(visibility);
      kvBindWxNick.setEnabled(visible);
    }
    View bindWxLine = findViewById(R.id.user_data_line_bindwechat);
    if (bindWxLine != null) {
      bindWxLine.setVisibility(visibility);
    }

  }

  /**
   * 从相机获取图片
   */
  private void getPhotoFromCamera() {
    // With CAMERA already granted the camera starts at once; otherwise an explanation dialog comes
    // first and the system request runs only after its button is pressed.
    if (PermissionUtil.isGranted(this, Manifest.permission.CAMERA)) {
      mAvatarUtil.Camera();
    } else {
      RxPermissionUtils.showWarmingDialog(this,
          getResources().getString(R.string.img_camera_permission_description_title),
          getResources().getString(R.string.img_camera_permission_description_context),
          null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              RxPermissions rxPermissions = new RxPermissions(UserDataActivity.this);
              rxPermissions.request(Manifest.permission.CAMERA)
                  .subscribe(new Consumer<Boolean>() {
                    @Override public void accept(Boolean aBoolean) throws Exception {
                      // On denial the app's system settings page opens under request code 10011,
                      // and onActivityResult re-checks the grant when the user returns.
                      if (!aBoolean) {
                        Intent localIntent2 = new Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent2.setData(
                            Uri.parse("package:" + getPackageName()));
                        startActivityForResult(localIntent2, 10011);
                      }else{
                        mAvatarUtil.Camera();
                      }
                    }
                  });
            }
          });
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // An empty result array, as when a request is interrupted, is treated as no decision and does
    // nothing.
    if (grantResults.length == 0) {
      return;
    }

    boolean grantBoo = false;
    if (grantResults != null && grantResults.length != 0) {
      // grantBoo ends true only when every entry is granted; for GRANTED then DENIED the second
      // entry sets it false and stops the loop.
      for (int g : grantResults) {
        grantBoo = g == PackageManager.PERMISSION_GRANTED;
        if (grantBoo == false) {
          break;
        }
      }
    }
    switch (requestCode) {

      case 10011:
        if (grantBoo) {
          mAvatarUtil.Camera();
        }
        break;
    }
  }

  /**
   * 从图库获取图片
   */
  private void getPhotoFromAlbum() {
    mAvatarUtil.Album();
  }

  @Override public Bitmap getAvator() {
    return null;
  }

  @Override public Parcelable getContact() {
    return getIntent().getParcelableExtra("contact");
  }

  /**
   * Avatar and name follow the flag, but the phone row ignores it: only accountStatus 0 makes it
   * clickable, so before user info arrives, with status -1, it stays locked.
   */
  @Override public void setKvvEnable(boolean canable) {
    kvvAlterAvator.setEtValueClickable(canable);
    kvvAlterName.setEtValueClickable(canable);
    kvvAlterAvator.setClickable(canable);
    kvvAlterName.setClickable(canable);
    // UI上如果是手机号码账号登陆禁用，手机登陆不可用
    if(accountStatus==0){
      kvvAlterPhoneNumber.setEtValueClickable(true);
      kvvAlterPhoneNumber.setClickable(true);
    }else{
      kvvAlterPhoneNumber.setEtValueClickable(false);
      kvvAlterPhoneNumber.setClickable(false);
    }
  }

  @Override public String getName() {
    return kvvAlterName.getValue();
  }

  @Override public String getPhone() {
    return kvvAlterPhoneNumber.getValue();
  }

  /**
   * Copies server values into the views and status fields, then picks the layout: accountStatus 1
   * shows the phone-account label, greyed value, password row and WeChat entry, while any other
   * value hides the password and WeChat rows and calls setKvvEnable(true).
   */
  @Override public void getUserInfoSuccess(UserInfoResponse userInfo) {
    kvvAlterName.setValue(userInfo.getName());
    kvvAlterPhoneNumber.setValue(userInfo.getPhone());
    Picasso.with(context)
        .load(userInfo.getAvator())
        .error(R.drawable.icon_adult_head)
        .into(rivImgHeader);
    kvBindWxNick.setValue(userInfo.getWx_name());
    binWeChatStatus = userInfo.getWx_status();
    accountStatus = userInfo.getAccountStatus();
    wxNick = userInfo.getWx_name();
    phone = userInfo.getPhone();
    if (accountStatus == 1) {
      kvvAlterPhoneNumber.setKey("手机账号");
      llChangePassword.setVisibility(View.VISIBLE);
      kvvAlterPhoneNumber.setValueColor(getResources().getColor(R.color.c_999999));
      llChangePassword.setEnabled(true);
      setBindWxEntryVisible(true);

      // Bound accounts show the nickname in dark text; unbound ones show the bind prompt in the
      // theme orange.
      if (binWeChatStatus == 1) {
        kvBindWxNick.setValueColor(getResources().getColor(R.color.c_131313));
        kvBindWxNick.setValue(wxNick);
      } else {
        kvBindWxNick.setValueColor(getResources().getColor(R.color.ThemeOrange2));
        kvBindWxNick.setValue("立即绑定");
      }
    } else {
      kvvAlterPhoneNumber.setKey("手机号码");
      kvvAlterPhoneNumber.setEnabled(true);
      // setKvvEnable below overrides this clickability, so the phone row ends up clickable only
      // for accountStatus 0.
      kvvAlterPhoneNumber.setClickable(true);

      llChangePassword.setVisibility(View.GONE);
      llChangePassword.setEnabled(false);
      setBindWxEntryVisible(false);

      setKvvEnable(true);
    }
  }

  @Override public void setHead(Bitmap head) {
    kvvAlterAvator.setValueRightDrawable(head);
  }

  @Override public void setHead(Uri uri) {
    Picasso.with(context).load(uri).error(R.drawable.icon_adult_head).into(rivImgHeader);
  }

  @Override public void hideSaveBtn() {
    titlebarView.setRightBtnText(false, 0);
  }

  @Override public void hideBottomBtn() {
    btnQuickKick.setVisibility(View.GONE);
  }

  /**
   * Opens the login choice screen as the root of a fresh task, then finishes every activity
   * AppManager tracks so none stay behind it.
   */
  @Override public void jump2First() {
    Intent startIntent = new Intent();
    startIntent.setClassName(context.getPackageName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startIntent.addCategory(Intent.CATEGORY_DEFAULT);
    startActivity(startIntent);
    AppManager.finishAllActivity();
  }

  @Override public void showQuickGroupDialog(int msgId, final boolean auto) {
    DialogUtils.showNormalDialog(this, R.string.user_data_warning, msgId,
        new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            mPresenter.quickGroup();
          }
        }, null);
  }

  /**
   * Type 1 deletes others and type 2 deletes the white contact; any other type makes no presenter
   * call.
   */
  @Override public void showDeleteDialog(final int type) {
    DialogUtils.showNormalDialog(this, R.string.user_data_warning, R.string.user_data_delete_others,
        new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
            switch (type) {
              case 1:
                mPresenter.deleteOthers();
                break;
              case 2:
                mPresenter.deleteWhiteContact();
                break;
            }
          }
        }, null);
  }

  /**
   * Confirming saves through the presenter; declining goes through finishSelf, so the
   * phone-setting result is still reported.
   */
  @Override public void showIsSaveDialog() {
    DialogUtils.showNormalDialog(this, R.string.notify_title, R.string.user_msg_is_save_change,
        new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {

            mPresenter.save();
          }
        }, new MaterialDialog.SingleButtonCallback() {
          @Override
          public void onClick(MaterialDialog dialog, DialogAction which) {
           finishSelf();
          }
        });
  }


  /**
   * When the screen was opened to set a phone number, the result and a ChangeBindDeviceEvent with
   * change true go out before the base class finishes.
   */
  @Override public void finishSelf() {
    if( setMonitorPhone){
      setResult(RESULT_OK);
      ChangeBindDeviceEvent changeBindDeviceEvent=new ChangeBindDeviceEvent();
      changeBindDeviceEvent.setChange(true);
      EventBus.getDefault().post(changeBindDeviceEvent);
    }
    super.finishSelf();
  }

  /**
   * Refuses to close while the cached user has no phone number, showing a toast instead, so calls
   * to finish do nothing until a phone is cached.
   */
  @Override public void finish() {
    if(TextUtils.isEmpty(mDatacache.getUser().getPhone())){
      ToastUtil.showLongToast("请设置手机号码");
      return ;
    }
    super.finish();
  }

  /**
   * Resets to the unbound state and shows the row with the bind prompt in theme orange, so the
   * next tap on it starts binding.
   */
  @Override public void unBindWxSuccess() {
    binWeChatStatus = 0;
    setBindWxEntryVisible(true);
    kvBindWxNick.setValue("立即绑定");
    kvBindWxNick.setValueColor(getResources().getColor(R.color.ThemeOrange2));
  }

  @Override public void setButtonText(int resId) {
    btnQuickKick.setText(resId);
  }

  @Override public void leftClick() {
  }

  @Override public void rightClick() {
    UIUtils.hideSoftKeyBoard(this);
    mPresenter.save();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result passes through the avatar helper first; a non-null URI is sent to the presenter
    // as the new avatar.
    Uri uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);
    if (uri != null) {
      mPresenter.setHead(uri);
    }
    // Any return from the unbind screen marks WeChat unbound locally, then refetches user info so
    // the server's status replaces the local guess.
    if(requestCode==BIND_WX_CODE){
      unBindWxSuccess();
      mPresenter.getUserInfo();
    }
    // Return from the settings page opened after camera denial; the camera starts only if the
    // permission was granted there.
    if (requestCode == 10011 && PermissionUtil.isGranted(this, Manifest.permission.CAMERA)) {
      mAvatarUtil.Camera();
    }
  }
  private SimpleDialog cancelAccountDialog;

  @Override public void onBackPressed() {
    UIUtils.hideSoftKeyBoard(this);
    // Default back handling runs only when the presenter returns true; otherwise the screen stays
    // open.
    if(mPresenter.onBackPressed()){
      super.onBackPressed();
    }
  }
  @OnClick(R.id.ll_change_password) void changePassword(){
    Intent intent=new Intent();
    // Opens the password change screen by class name in this app's package, marked by the
    // changePassword extra.
    intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.dorrelix.mine.function.changepassword.ChangePasswordActivity");
    intent.putExtra("changePassword", true);
    startActivity(intent);
  }


  @Override public boolean onTouchEvent(MotionEvent event) {
    // Reached only when no view consumed the touch; each ACTION_DOWN then drops the keyboard from
    // the focused window.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
            InputMethodManager.HIDE_NOT_ALWAYS);
      }
    }
    return super.onTouchEvent(event);
  }


  /**
   * 此处重写主要是实现点击空白处关闭虚拟键盘的功能
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
    if (ev.getAction() == MotionEvent.ACTION_DOWN) {
      // Runs before any child sees the event, so a tap on another control also closes the keyboard
      // when it lands outside the focused text field.
      if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
        View v = this.getCurrentFocus();
        if (isShouldHideKeyboard(v, ev)) {

          hideKeyboard(v.getWindowToken());
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 判定当前是否需要隐藏
   */
  private boolean isShouldHideKeyboard(View v, MotionEvent ev) {
    if ((v != null) && (v instanceof EditText)) {//判断得到的焦点控件是否包含EditText
      int[] l = { 0, 0 };
      v.getLocationOnScreen(l);
      // Bounds use screen coordinates to match getRawX and getRawY; for a field at (100, 200)
      // sized 300 by 50, a tap at (150, 220) is inside and keeps the keyboard, while (150, 260) is
      // below 250 and hides it. Edges count as outside because the comparisons are strict.
      int left = l[0],
          top = l[1],
          bottom = top + v.getHeight(),
          right = left + v.getWidth();
      if (ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top
          && ev.getRawY() < bottom) {
        // 点击EditText的事件，忽略它。
        return false;
      } else {
        return true;
      }
    }
    // 如果焦点不是EditText则忽略，这个发生在视图刚绘制完，第一个焦点不在EditView上，和用户用轨迹球选择其他的焦点
    return false;
  }

  /**
   * 获取InputMethodManager，隐藏软键盘
   */
  private void hideKeyboard(IBinder token) {
    if (token != null) {
      InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      im.hideSoftInputFromWindow(token,
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }




  /**
   * Same reset as unBindWxSuccess with the orange given as a literal colour; only events whose
   * isUnbind is true change anything.
   */
  @Subscribe(threadMode = ThreadMode.MAIN) public void onUnBindWXEevent(UnBindWxEvent event) {
    if (event.isUnbind()) {
      binWeChatStatus = 0;
      setBindWxEntryVisible(true);
      kvBindWxNick.setValue("立即绑定");
      kvBindWxNick.setValueColor(Color.parseColor("#ff8201"));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onBindWXEevent(BindWxEvent event) {
    if (event.isBind()) {
      showShortToast("微信绑定成功");
    }
  }
  /**
   * Priority 10 delivers this ahead of lower-priority subscribers to the same event type; the
   * WeChat user data goes straight to the presenter for binding.
   */
  @Subscribe(priority = 10, threadMode = ThreadMode.MAIN)
  public void bindWxNoew(WxUserinfoResponse wxUserinfo){
    mPresenter.bindWx(wxUserinfo);
  }
  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * runOnUiThread lets the presenter call these bind callbacks from any thread; on success user
   * info is refetched so the row shows the new nickname.
   */
  @Override public void bindWxSuccess() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showShortToast("微信绑定成功");
        mPresenter.getUserInfo();
      }
    });

  }
  @Override public void bindWxFail() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showShortToast("微信绑定失败");
      }
    });
  }
  @Override public void bindWxFail(final String msg) {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        showShortToast(msg);
      }
    });
  }

  /**
   * Only shows the confirmation dialog built in onCreate; the cancel request itself is sent from
   * its sure callback.
   */
  @OnClick(R.id.btn_cancel_account) void cancelAccount(){
    cancelAccountDialog.show();
  }
  /**
   * Clears both the injected cache and the application component's cache, deletes all stored
   * device rows and the saved openid, and for stored login types 3 and 4 also the saved account
   * and password. jump2First runs before the last removals, so the login screen is already started
   * and tracked activities finished when version_date and notifications are cleared.
   */
  public void clearAccount(){
    mDatacache.setDevice(null);
    mDatacache.setUser(null);
    MyApplication.getAppComponent().getDataCache().setDevice(null); //Global Data
    MyApplication.getAppComponent().getDataCache().setUser(null);
    // Falls back to the singleton when injection left this field null.
    if(greenDaoManager==null){
      greenDaoManager= GreenDaoManager.getInstance();
    }
    greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
    int loginType=PreferenceManager.getDefaultSharedPreferences(this).getInt("LOGIN_TYPE",-1 );
    if(loginType==3||loginType==4){
      SpHelper.init(this).remove("account");
      SpHelper.init(this).remove("password");
    }
    SpHelper.init(this).remove("openid");
    jump2First();
    SpHelper.init(this).remove("version_date");
    MyApplication.clearNotify();
  }

  @Override public void onCancelAccountSuccess() {
    clearAccount();
  }
}
