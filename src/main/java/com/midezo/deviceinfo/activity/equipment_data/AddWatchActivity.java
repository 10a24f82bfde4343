/*
 * Shows and edits one device's profile (name, sex, phone, birthday, height, weight, relationship
 * and avatar) in one of two modes picked by the BIND_WATCH intent extra. Bind mode fills the form
 * with defaults, and the add button submits a new device. Edit mode asks the presenter for stored
 * values, fills the form in getDevicesValue, and makes rows editable only after the edit button is
 * pressed. Field rows open dialogs on click; the IView getters expose the current values to the
 * presenter, which reports back through the success and failure callbacks. Those callbacks close
 * the screen after 800 ms and post a ChangeBindDeviceEvent on EventBus. Chat messages of type 100
 * or 101 arriving over EventBus are recorded too, and a DeviceBean built from them is posted after
 * a successful bind.
 */
package com.midezo.deviceinfo.activity.equipment_data;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.relationship.RelationshipActivity;
import com.midezo.deviceinfo.activity.show_code.ShowCodeActivity;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.DevicesData;
import com.midezo.deviceinfo.bean.DevicesValue;
import com.midezo.deviceinfo.utils.AvatarUtil;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.PopupWindowUtils;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.ChangeBindDeviceEvent;
import com.lk.baselibrary.bean.DeviceBean;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.gen.ChatMessageDao;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.PermissionSpHelper;
import com.lk.baselibrary.utils.PermissionUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.TxLogUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:设备信息
 */
public class AddWatchActivity extends BasePresenterActivity<AddWatchPersenter> implements AddWatchContract.IView, KeyValueView.OnValueClickListener {

    @BindView(R.id.rl_tool_watch)
    RelativeLayout rlToolWatch;

    /**
     * Injected by Dagger in onCreate; supplies the current device and user that the identity
     * checks, the local phone and the chat handler read.
     */
    @Inject
    DataCache cache;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;
    @BindView(R.id.ll_qrcode)
    LinearLayout llQrCode;

    @BindView(R.id.tv_right_control)
    TextView tvRightControl;

    @BindView(R.id.riv_child_header)
    RoundedImageView rivChildHeader;//设备头像

    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.ll_save)
    LinearLayout llSave;

    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;

    @Inject
    GreenDaoManager greenDaoManager;
    @BindView(R.id.ll_watch_msg)
    LinearLayout llWatchMsg;

    @BindView(R.id.rl_watch_relation)
    RelativeLayout rlWatchRelation;
    @BindView(R.id.iv_watch_relation)
    RoundedImageView rivWatchRelation;
    @BindView(R.id.relation_nick_tv)
    TextView relationNickTv;
    @BindView(R.id.fb_watch_unbind)
    FilletButton fbWatchUnbind;

    @BindView(R.id.watch_data_title)
    TextView watchDataTitle;

    @BindView(R.id.kv_watch_name)
    KeyValueView kvWatchName;

    @BindView(R.id.kv_watch_sex)
    KeyValueView kvWatchSeX;

    @BindView(R.id.kv_watch_phone_num)
    KeyValueView kvWatchPhoneNumber;

    @BindView(R.id.kv_watch_birthday)
    KeyValueView kvWatchBirthday;

    @BindView(R.id.kv_watch_height)
    KeyValueView kvWatchHeight;

    @BindView(R.id.kv_watch_weight)
    KeyValueView kvWatchWeight;

    @BindView(R.id.ll_watch_msg_return)
    LinearLayout llWatchMsgReturn;
    @BindView(R.id.ll_add_watch)
    LinearLayout llAddWatch;

    @BindView(R.id.ll_watch_child_msg)
    LinearLayout llChildMsg;

    @BindView(R.id.ll_finish_data)
    LinearLayout llFinishData;

    /**
     * Used for the avatar loads in the sex dialog, while getDevicesValue loads through
     * Picasso.with(this).
     */
    @Inject
    Picasso mPicasso;

    @BindView(R.id.ll_child_head)
    LinearLayout llChildHeader;

    /**
     * Taken from the BIND_WATCH extra; it chooses the mode and also decides the loading dialog
     * text, where the local phone comes from and whether a new avatar counts as a modification.
     */
    private boolean isAddWatch = false;
    /**
     * Set in edit mode by showBindWatch, and again whenever a new avatar or relationship is
     * chosen; together with editMessage it makes the back key ask whether to save.
     */
    private boolean modifyWatch = false;
    /**
     * Selects which entry of the presenter's device list fills the form, and is returned to the
     * presenter by getImeiValue.
     */
    private String imei = null;

    /**
     * Cropped avatar image returned by AvatarUtil; it stays null until the user picks one, and
     * getHeadImagePath turns null into an empty path.
     */
    private Uri uri;

    /**
     * Remote avatar address from the device record, normalised to "" when the server gives none;
     * in bind mode it is never filled, so it stays "".
     */
    private String avator = "";
    private AvatarUtil mAvatarUtil;

    /**
     * True between pressing edit and a successful modification; every row dialog, the avatar popup
     * and the relationship chooser require it or addWatch.
     */
    private boolean editMessage = false;
    /**
     * Assigned only in the bind branch of showBindWatch, so it must run before initListeners reads
     * it.
     */
    private boolean addWatch = false;//添加设备

    /**
     * Grants the same name, sex and phone editing as an admin, and makes a successful modification
     * return the device phone as the activity result.
     */
    private boolean setChildPhone = false; //是否是设置儿童手表号码的

    /**
     * Built by onChatMessage and posted only after a successful bind; it stays null if no matching
     * chat message arrived first.
     */
    private DeviceBean deviceEvent;
    String sexText = "";

    /**
     * Last parsed height and weight, used as the starting value of the number picker dialogs.
     */
    private int height, weight;
    /**
     * One-based index into click_map (id 3 shows click_map[2]), passed to RelationshipActivity so
     * it can mark the current choice.
     */
    private int relationshipImageId;
    private int color_2 = 0;

    /**
     * Set by the row dialogs when a value is accepted; only the toolbar return button reads it, so
     * avatar and relationship changes alone do not set it.
     */
    private boolean isDataChange = false;

    /**
     * These defaults are overwritten in onCreate from the intent extras, where a missing
     * relation_id becomes 0 and a missing name becomes null.
     */
    private String relation_name = "爸爸";//关系名称
    private int relation_id = 1;//关系ID

    /**
     * Used as the local phone only in bind mode; edit mode reads the cached user's phone instead.
     */
    private String myPhone = "";//自己的手机号码

    /**
     * Nine highlighted portraits indexed by relationship image id minus one, so valid ids run from
     * 1 to 9 and an empty stored image falls back to the last one.
     */
    private int[] click_map = new int[]{R.mipmap.icon_click_father_head_portrait, R.mipmap.icon_click_mother_head_portrait,
            R.mipmap.icon_click_grandfatherr_head_portrait, R.mipmap.icon_click_grandmotherr_head_portrait, R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait, R.mipmap.icon_click_uncle_head_portrait, R.mipmap.icon_click_aunt_head_portrait,
            R.mipmap.icon_click_relative_head_portrait};

    SpHelper spHelper;

    @BindView(R.id.ll_watch_msg_control)
    LinearLayout llRightControl;

    @BindView(R.id.ll_bottom_control)
    LinearLayout llBottonControl;

    /**
     * Read from the default shared preferences under LOGIN_TYPE, with -1 when absent; the value 3
     * unlocks the same rows as an admin identity.
     */
    private int loginType = -1;

    /**
     * Created in onCreate, dropped by hideLoading and rebuilt on demand by showWaitDialog.
     */
    private LoadingDialog myLoadDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_watch_data);
        // Injection must come before showBindWatch, which reads cache and calls mPresenter.
        DaggerAddWatchComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build().inject(this);
        // Views must be bound before showBindWatch and initListeners touch them; registration
        // follows so this activity receives ChatMessage events.
        ButterKnife.bind(this);

        // 注册订阅者
        EventBus.getDefault().register(this);
        myLoadDialog = new LoadingDialog(this);
        Intent intent = getIntent();
        isAddWatch = intent.getBooleanExtra("BIND_WATCH", false);
        imei = intent.getStringExtra("imei");
        // A missing relation_id or name gives 0 and null here, replacing the field defaults.
        relation_id = intent.getIntExtra("relation_id", 0);
        relation_name = intent.getStringExtra("name");
        myPhone = intent.getStringExtra("my_phone");
        setChildPhone = intent.getBooleanExtra("set_child_phone", false);
        // A drawable resource id shown as-is in bind mode; 0 when the caller passes none.
        relationshipImageSource = intent.getIntExtra("relation_img_socurce", 0);
        // In bind mode the image id starts as the passed relation_id; in edit mode getDevicesValue
        // sets it from the stored record.
        if (isAddWatch) {
            relationshipImageId = relation_id;
        }
        spHelper = SpHelper.init(this);
        mAvatarUtil = new AvatarUtil(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        loginType = sharedPreferences.getInt("LOGIN_TYPE", -1);
        // showBindWatch sets addWatch, which initListeners reads next, so this order is required.
        showBindWatch(isAddWatch);
        initListeners();
    }

    private int relationshipImageSource;

    /**
     * Attaches this activity as the row click listener. In bind mode all six rows get it. In edit
     * mode with a cached device, birthday, height and weight always get it, while name, sex and
     * phone need an admin identity, setChildPhone or loginType 3. Edit mode with no cached device
     * attaches none. Clicks still do nothing until editMessage or addWatch is true.
     */
    private void initListeners() {

        if (addWatch) { //添加设备
            kvWatchName.setOnValueClickListener(this);
            kvWatchSeX.setOnValueClickListener(this);
            kvWatchPhoneNumber.setOnValueClickListener(this);
            kvWatchBirthday.setOnValueClickListener(this);
            kvWatchHeight.setOnValueClickListener(this);
            kvWatchWeight.setOnValueClickListener(this);
        } else {//设备修改
            if (cache.getDevice() != null) {
                if ((cache.getDevice().getIdentity() != null && cache.getDevice().getIdentity().equals("admin")) || setChildPhone || loginType == 3) {//是主号
                    kvWatchName.setOnValueClickListener(this);
                    kvWatchSeX.setOnValueClickListener(this);
                    kvWatchPhoneNumber.setOnValueClickListener(this);
                }
                kvWatchBirthday.setOnValueClickListener(this);
                kvWatchHeight.setOnValueClickListener(this);
                kvWatchWeight.setOnValueClickListener(this);

            }
        }
    }

    /**
     * Switches every row to its edit-text display, then prepares one mode. Bind mode fills
     * defaults and labels the right control as add. Edit mode requests the stored values
     * asynchronously, greys all values and shows the edit and QR controls.
     */
    private void showBindWatch(boolean isBindWatch) {
        watchDataTitle.setText(isBindWatch ? "添加设备" : "设备资料");

        kvWatchName.setTvValueVisible(View.GONE);
        kvWatchName.setEtValueVisible(View.VISIBLE);

        kvWatchSeX.setTvValueVisible(View.GONE);
        kvWatchSeX.setEtValueVisible(View.VISIBLE);

        kvWatchBirthday.setTvValueVisible(View.GONE);
        kvWatchBirthday.setEtValueVisible(View.VISIBLE);

        kvWatchPhoneNumber.setTvValueVisible(View.GONE);
        kvWatchPhoneNumber.setEtValueVisible(View.VISIBLE);

        relationNickTv.setTextColor(getResources().getColor(R.color.c_333333));

        kvWatchHeight.setTvValueVisible(View.GONE);
        kvWatchHeight.setEtValueVisible(View.VISIBLE);

        kvWatchWeight.setTvValueVisible(View.GONE);
        kvWatchWeight.setEtValueVisible(View.VISIBLE);


        if (isBindWatch) {//绑定设备
            addWatch = true;
            initDevicesData();
            tvRightControl.setVisibility(View.VISIBLE);
            llRightControl.setVisibility(View.GONE);
            llChildMsg.setVisibility(View.VISIBLE);
            llFinishData.setVisibility(View.GONE);
            ivEdit.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.GONE);
            tvRightControl.setText("添加");

            rivWatchRelation.setImageResource(relationshipImageSource);
            relationNickTv.setText(relation_name);

        } else {
            modifyWatch = true;
            // The stored values arrive later through getDevicesValue(watcherList, families).
            mPresenter.getDevicesValue();

            tvRightControl.setVisibility(View.GONE);
            llWatchMsg.setVisibility(View.VISIBLE);
            llFinishData.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.VISIBLE);
            ivEdit.setVisibility(View.VISIBLE);
            // Grey marks values as read-only until the edit button turns them dark.
            setValueStatus(R.color.c_999999);
            if (cache.getDevice() != null) {
                // A null identity skips this block, so only a non-null identity other than admin
                // disables the phone row and the avatar row.
                if (cache.getDevice().getIdentity() != null && !cache.getDevice().getIdentity().equals("admin")) {
                    kvWatchPhoneNumber.setEnabled(false);
                    kvWatchPhoneNumber.setClickable(false);

                    kvWatchName.setValueColor(getResources().getColor(R.color.c_999999));
                    kvWatchPhoneNumber.setValueColor(getResources().getColor(R.color.c_999999));

                    //不是管理员 隐藏头像修改
                    llChildHeader.setEnabled(false);

                }
            }

            tvRightControl.setText("保存");
        }
    }

    /**
     * Applies one colour resource to all six value rows and the relationship nickname.
     */
    private void setValueStatus(int statusId) {

        kvWatchName.setValueColor(getResources().getColor(statusId));
        kvWatchSeX.setValueColor(getResources().getColor(statusId));
        kvWatchPhoneNumber.setValueColor(getResources().getColor(statusId));

        relationNickTv.setTextColor(getResources().getColor(statusId));
        kvWatchBirthday.setValueColor(getResources().getColor(statusId));
        kvWatchHeight.setValueColor(getResources().getColor(statusId));
        kvWatchWeight.setValueColor(getResources().getColor(statusId));
    }


    /**
     * Prompts to save only when the screen is in modify mode and edit was pressed; otherwise it
     * closes at once and unregisters from AppManager.
     */
    @Override
    public void onBackPressed() {

        //modifyWatch 是否进行修改
        //editMessage  是否可以修改
        if (modifyWatch && editMessage) {
            isSave();
        } else {
            finish();
            AppManager.removeActivity(this);
        }
    }

    /**
     * Closes directly when neither editing nor adding. Otherwise it shows a dialog whose confirm
     * button submits the edits and whose cancel button discards them. Both callers reach it only
     * with editMessage true, so the dialog path is the one taken.
     */
    public void isSave() {
        if (!editMessage && !addWatch) {
            finishSelf();
            AppManager.removeActivity(this);
        } else {
            DialogUtils.showNormalDialog(this, R.string.notify_title, R.string.user_msg_is_save_change, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    mPresenter.modifyDevicesValue();
                }
            }, new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    finishSelf();
                    AppManager.removeActivity(AddWatchActivity.this);
                }
            });
        }
    }

    /**
     * One ButterKnife handler for ten views, dispatched on the clicked view id.
     */
    @OnClick({
            R.id.iv_return,
            R.id.ll_watch_msg_return,
            R.id.fb_watch_unbind,
            R.id.ll_edit,
            R.id.ll_qrcode,
            R.id.rl_watch_relation,
            R.id.ll_save,
            R.id.ll_add_watch,
            R.id.ll_finish_data,
            R.id.ll_child_head
    })
    public void optionClick(View view) {
        switch (view.getId()) {
            case R.id.iv_return:

                // Unlike the back key, this also requires isDataChange, so pressing edit without
                // changing a row value closes without asking.
                if (modifyWatch && isDataChange && editMessage) {
                    isSave();
                } else {
                    finish();
                    AppManager.removeActivity(this);
                }
                break;
            // Closes without any save prompt, whatever has been edited.
            case R.id.ll_watch_msg_return:
                finish();
                AppManager.removeActivity(this);
                break;

            case R.id.ll_add_watch:

                // relation_name is not re-read from the nickname text here; it holds the intent
                // value or the last relationship picked.
                mPresenter.addDevicesValue();

                break;

            case R.id.ll_child_head:
                // Position 1 of the popup opens the camera and position 2 the album; any other
                // position does nothing.
                if (editMessage || addWatch) {
                    new PopupWindowUtils(this, new PopupWindowUtils.PopupWindowOnClickListener() {
                        @Override
                        public void onClick(int position) {
                            if (position == 1) {
                                getPhotoFromCamera();
                            } else if (position == 2) {
                                getPhotoFromAlbum();
                            }
                        }
                    }).showPopWin(R.layout.activity_equipment_data);
                }
                break;
            case R.id.fb_watch_unbind:
                break;

            // Enters edit mode by swapping the edit button for save and turning values dark.
            // Admin, setChildPhone or loginType 3 darkens every row. Other users get only
            // relationship, birthday, height and weight darkened, matching the split in
            // initListeners.
            case R.id.ll_edit:

                llEdit.setVisibility(View.GONE);
                llSave.setVisibility(View.VISIBLE);
                editMessage = true;
                // Because && binds tighter than ||, this reads (identity non-empty and admin) or
                // setChildPhone or loginType 3. It requires a cached device.
                if (!TextUtils.isEmpty(cache.getDevice().getIdentity()) && cache.getDevice().getIdentity().equals("admin") || setChildPhone || loginType == 3) {

                    setValueStatus(R.color.c_131313);

                } else { //不是管理员
                    relationNickTv.setTextColor(getResources().getColor(R.color.c_131313));
                    kvWatchBirthday.setValueColor(getResources().getColor(R.color.c_131313));
                    kvWatchHeight.setValueColor(getResources().getColor(R.color.c_131313));
                    kvWatchWeight.setValueColor(getResources().getColor(R.color.c_131313));


                }

                ToastUtil.showShortToast("修改信息");
                break;

            case R.id.ll_qrcode:
                jump2activity(new Intent(this, ShowCodeActivity.class));
                // Disabled so repeated taps cannot open several QR screens; onResume enables it
                // again on return.
                llQrCode.setEnabled(false);
                break;
            case R.id.ll_finish_data:
                llChildMsg.setVisibility(View.VISIBLE);
                llFinishData.setVisibility(View.GONE);
                break;

            case R.id.rl_watch_relation:

                // Passes the local phone, the current nickname and image id; the choice returns
                // under request code 123 in onActivityResult.
                if (editMessage || addWatch) {
                    Intent intent = new Intent(this, RelationshipActivity.class);
                    intent.putExtra("phone", getLocalPhoneValue().trim());
                    intent.putExtra("relation_name", relationNickTv.getText().toString().trim());
                    intent.putExtra("relationship_image_id", relationshipImageId);
                    LogUtil.d("relationshipImageId", "relationshipImageId:" + relationshipImageId);
                    startActivityForResult(intent, 123);
                }
                break;

            case R.id.ll_save:
                if (editMessage) {
                    // Copies the shown nickname into relation_name before submitting the
                    // modification.
                    modifyOrAddDevicesValue(true);
                } else {
                    ToastUtil.showShortToast("没有修改的内容");
                }
                break;
        }
    }

    /**
     * Scans the presenter's list for entries whose imei equals this screen's imei and copies each
     * match into the rows, so a later match overwrites an earlier one. A null list returns at
     * once, and the families list is not read. Each entry needs a non-null imei and sex, and
     * height and weight must be integer strings or parseInt throws. Any sex other than "girl" is
     * shown as a boy.
     */
    @Override
    public void getDevicesValue(ArrayList<DevicesValue> watcherList, ArrayList<DevicesValue> families) {
        if (null == watcherList) return;
        for (int i = 0; i < watcherList.size(); i++) {//修改设备
            if (watcherList.get(i).getImei().equals(imei)) {
                DevicesValue devicesData = watcherList.get(i);
                kvWatchName.setValue(devicesData.getName());
                kvWatchSeX.setValue(devicesData.getSex().equals("girl") ? "女孩" : "男孩");
                kvWatchPhoneNumber.setValue(devicesData.getPhone());
                kvWatchBirthday.setValue(devicesData.getBirthday());
                kvWatchHeight.setValue(devicesData.getHeight());
                kvWatchWeight.setValue(devicesData.getWeight());
                weight = Integer.parseInt(devicesData.getWeight());
                height = Integer.parseInt(devicesData.getHeight());
                relation_name = devicesData.getRelationship();
                relationNickTv.setText(devicesData.getRelationship());
                String relationship_image = devicesData.getRelationship_image();
                if (TextUtils.isEmpty(relationship_image)) {
                    // Without a stored image, the ninth (last) portrait is shown and
                    // relationshipImageId becomes its id, 9.
                    rivWatchRelation.setImageResource(click_map[8]);
                    relationshipImageId = 9;
                } else {
                    // Both ids take the stored number, which must be 1 to 9 to index click_map;
                    // for "2" the id becomes 2 and click_map[1] is shown.
                    relationshipImageId =  relation_id = Integer.parseInt(relationship_image);

                    rivWatchRelation.setImageResource(click_map[Integer.parseInt(relationship_image) - 1]);

                }
                LogUtil.d("relationshipImageId", " getDeviceValue relationshipImageId:" + relationshipImageId);
                avator = devicesData.getAvator();
                avator = avator == null ? "" : avator;
                String sex = devicesData.getSex();
                sexText = sex;
                // The tag keeps the raw "girl"/"boy" code that getSexValue returns, while the row
                // shows display text.
                kvWatchSeX.setTag(sex);
                // An empty avatar is passed as null, so Picasso shows the sex-specific placeholder
                // instead of loading anything.
                Picasso.with(this)
                        .load(TextUtils.isEmpty(avator) ? null : avator)
                        .error(sex.equals("girl") ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait)
                        .placeholder(sex.equals("girl") ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait)
                        .noFade()
                        .fit()
                        .into(rivChildHeader);
            }
        }

    }

    /**
     * Keeps the shown nickname as the relationship name when non-empty, then submits a
     * modification for true or an addition for false; this class calls it only with true.
     */
    private void modifyOrAddDevicesValue(boolean initModifyData) {
        String content = relationNickTv.getText().toString().trim();

        if ((!TextUtils.isEmpty(content))) {
            relation_name = content;
        }
        if (initModifyData) {
            mPresenter.modifyDevicesValue();
        } else {
            mPresenter.addDevicesValue();
        }
    }

    /**
     * Runs on the main thread for every ChatMessage posted on EventBus and ignores all types
     * except 100 and 101. It needs a cached device and user. It queries stored messages of type
     * 101 with Hcy_auth 0 in the current device's group, ordered by ChatId. For type 100 it sets
     * Hcy_auth to 1 on each of them and saves them; for type 101 it only logs the count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessage(ChatMessage newMessage) {
        if (newMessage.getType() == 101 || newMessage.getType() == 100) {
            TxLogUtil.getInstance().writeLog("暂存云相册消息", TxLogUtil.LOGTYPE.LOG_PAGE);

            SpHelper spHelper = SpHelper.init(MyApplication.getContext());
            spHelper.putInt("yunxiangce", 100);

            // Replaced on every matching message, so only the latest one is posted after a bind.
            deviceEvent = new DeviceBean(cache.getDevice().getImei(), cache.getUser().getAccesstoken(), cache.getUser().getOpenid(), newMessage.getType(), newMessage.getContent());

            ChatMessageDao chatMessageDao = GreenDaoManager.getInstance().getSession().getChatMessageDao();
            List<ChatMessage> temMessage = chatMessageDao.queryBuilder().where(
                    ChatMessageDao.Properties.Groupid.eq(cache.getDevice().getGroupid()),
                    ChatMessageDao.Properties.Type.eq(101),
                    ChatMessageDao.Properties.Hcy_auth.eq(0)
            ).orderAsc(ChatMessageDao.Properties.ChatId).list();

            if (temMessage != null) {
                Log.i("ceshi", "云相册推送: " + temMessage.size());
            }
            Log.i("ceshi", "云相册推送 message.getType(): " + newMessage.getType());
            if (newMessage.getType() == 100 && temMessage != null && temMessage.size() > 0) {
                for (ChatMessage chatMessage : temMessage) {
                    chatMessage.setHcy_auth(1);
                    chatMessageDao.save(chatMessage);
                }
            }
        }
    }

    @Override
    public void addDevicesSuccess() {
        // The runnable runs on the main thread after 800 ms. It opens this package's MainActivity
        // by class name and posts a ChangeBindDeviceEvent before starting it. It also posts the
        // stored DeviceBean, if any, and then closes this screen.
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                Intent intent = new Intent();
                intent.setClassName(ApkUtils.getAppInfo(AddWatchActivity.this).getPkName(), ApkUtils.getAppInfo(AddWatchActivity.this).getPkName() + ".activities.main.MainActivity");

                intent.addCategory(Intent.CATEGORY_DEFAULT);

                //不用重新登录
                ChangeBindDeviceEvent changeBindDeviceEvent = new ChangeBindDeviceEvent();
                changeBindDeviceEvent.setChange(true);
                EventBus.getDefault().post(changeBindDeviceEvent);
                startActivity(intent);
                ToastUtil.showLongToast("设备绑定成功");

                if (deviceEvent != null) {
                    TxLogUtil.getInstance().writeLog("发送云相册消息", TxLogUtil.LOGTYPE.LOG_PAGE);
                    EventBus.getDefault().post(deviceEvent);

                }

                finish();
                AppManager.removeActivity(AddWatchActivity.this);
            }
        }, 800);

    }

    /**
     * Hides the loading dialog and closes after 800 ms without showing any message.
     */
    @Override
    public void addDevicesFailure() {
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                finish();
                AppManager.removeActivity(AddWatchActivity.this);
            }
        }, 800);

    }

    /**
     * Same as the failure callback: hides loading and closes after 800 ms.
     */
    @Override
    public void addDevicesErorr() {
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                finish();
                AppManager.removeActivity(AddWatchActivity.this);
            }
        }, 800);

    }

    /**
     * After 800 ms it leaves edit mode, announces the change over EventBus and closes. setResult
     * runs before finish so the caller receives child_phone with RESULT_OK.
     */
    @Override
    public void modifyDevicesSuccess() {
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                editMessage = false;
                ToastUtil.showShortToast("设备信息修改成功");
                ChangeBindDeviceEvent changeBindDeviceEvent = new ChangeBindDeviceEvent();
                changeBindDeviceEvent.setChange(true);
                EventBus.getDefault().post(changeBindDeviceEvent);

                if (setChildPhone) {
                    Intent intent = new Intent();
                    intent.putExtra("child_phone", kvWatchPhoneNumber.getValue());
                    setResult(RESULT_OK, intent);

                }
                finish();
                AppManager.removeActivity(AddWatchActivity.this);

            }
        }, 800);


    }

    /**
     * Keeps editMessage true so the user can retry, and relabels the title bar's right button with
     * the save string.
     */
    @Override
    public void modifyFailure() {
        fbWatchUnbind.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                editMessage = true;
                titlebarView.setRightBtnText(true, R.string.device_data_save);
            }
        }, 800);

    }

    /**
     * Bind-mode defaults: today's date formatted as four-digit year, month and day joined by
     * dashes, a default name, girl with its matching tag, height 100 and weight 20.
     */
    private void initDevicesData() {

        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String string = simpleDateFormat.format(date);

        kvWatchName.setValue("宝贝");
        kvWatchSeX.setTag("girl");
        kvWatchSeX.setValue("女孩");
        kvWatchBirthday.setValue(string);
        kvWatchHeight.setValue("100");
        kvWatchWeight.setValue("20");
    }

    @Override
    public String getImeiValue() {
        return imei;
    }

    @Override
    public String getNameValue() {
        return kvWatchName.getValue().toString().trim();
    }

    /**
     * Returns the tag ("girl" or "boy"), not the displayed text.
     */
    @Override
    public String getSexValue() {

        return (String) kvWatchSeX.getTag();
    }

    @Override
    public String getBirthdayValue() {
        return kvWatchBirthday.getValue().toString().trim();
    }

    @Override
    public String getHeightValue() {
        return kvWatchHeight.getValue().toString().trim();
    }

    @Override
    public String getWeightValue() {
        return kvWatchWeight.getValue().toString().trim();
    }

    @Override
    public String getDevicePhoneValue() {
        return kvWatchPhoneNumber.getValue().toString().trim();
    }

    /**
     * Bind mode uses the phone passed in the intent; edit mode reads the cached user, which must
     * exist.
     */
    @Override
    public String getLocalPhoneValue() {

        return isAddWatch ? myPhone : cache.getUser().getPhone();
    }

    @Override
    public int getTitleText() {
        return 0;
    }

    @Override
    public String getRelationshipValue() {
        return relation_name;
    }

    @Override
    public int getRelationshipId() {
        return relation_id;
    }

    /**
     * Empty when no new avatar has been picked in this session.
     */
    @Override
    public String getHeadImagePath() {
        return uri == null ? "" : uri.getPath();
    }

    @Override
    @Deprecated
    public void getDevicesData(DevicesData devicesData) {

    }

    /**
     * Rebuilds the dialog when hideLoading has dropped it. The key listener consumes the back key
     * so the dialog cannot be dismissed while a request runs, and other keys go through. The text
     * depends on the mode.
     */
    @Override
    public void showWaitDialog() {
        if (myLoadDialog == null) {
            myLoadDialog = new LoadingDialog(this);
        }
        myLoadDialog.setCanceledOnTouchOutside(false);
        myLoadDialog.setCanceledOnTouchOutside(false);
        // 拦截返回键
        myLoadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                } else {
                    return false; // 默认返回 false
                }
            }
        });
        if (isAddWatch) {
            if (myLoadDialog != null) {
                myLoadDialog.setText("正在绑定设备...");
            }
        } else {
            if (myLoadDialog != null) {
                myLoadDialog.setText("正在更新设备信息...");
            }
        }

        myLoadDialog.show();
    }


    /**
     * Dropping the reference makes the next showWaitDialog build a fresh dialog.
     */
    @Override
    public void hideLoading() {
        if (myLoadDialog != null) {
            if (myLoadDialog.isShowing()) {
                myLoadDialog.dismiss();
            }
            myLoadDialog = null;
        }
    }

    /**
     * Opens the login chooser by class name within this app's package; the flags clear the task so
     * back cannot return here.
     */
    @Override
    public void JumpToLogin() {
        Intent intent = new Intent();
        intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), "com.midezo.adddevice.activity.login.ChooseLoginActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent
            data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes are handled by AvatarUtil's cropper; a non-null result is shown at
        // once and, in edit mode, marks the screen as modified.
        if (requestCode == 10 || requestCode == 20 || requestCode == 203) {
            uri = mAvatarUtil.resultWithCropper2(requestCode, resultCode, data);

            if (uri != null) { //改头像需要做修改的操作
                if (!isAddWatch) {
                    modifyWatch = true;//进行修改了 需要保存 和修改提示
                }
                rivChildHeader.setImageURI(uri);
            }
        }
        // The relationship result gives a drawable id to show, a name and relation_id (default 1),
        // which also becomes the image id.
        if (data != null && requestCode == 123) {
            int img_id = data.getIntExtra("img_id", 0);
            String name = data.getStringExtra("name");
            relation_id = data.getIntExtra("relation_id", 1);
            relation_name = name;
            relationshipImageId = relation_id;
            LogUtil.d("relationshipImageId", "onActivityResult:" + relationshipImageId);
            modifyWatch = true;
            rivWatchRelation.setImageResource(img_id);
            relationNickTv.setText(name);
        }

        // 10011 is the return from the app settings screen; the camera opens if permission was
        // granted there.
        if (requestCode == 10011 && PermissionUtil.isGranted(this, Manifest.permission.CAMERA)) {
            mAvatarUtil.Camera();
        }

        LogUtil.d("Result", "onActivityResult: uri:" + uri);

    }

    /**
     * Opens the camera when permission is already granted. Otherwise it first shows an explanation
     * dialog, then requests CAMERA through RxPermissions. A grant clears the stored
     * CAMERA_PER_TIME entry and opens the camera, and a denial sends the user to the app's
     * settings page.
     */
    private void getPhotoFromCamera() {
        if (PermissionUtil.isGranted(this, Manifest.permission.CAMERA)) {
            mAvatarUtil.Camera();
        } else {
            RxPermissionUtils.showWarmingDialog(this, getResources().getString(R.string.img_camera_permission_description_title), getResources().getString(R.string.img_camera_permission_description_context), null,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            RxPermissions rxPermissions = new RxPermissions(AddWatchActivity.this);
                            rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        PermissionSpHelper.init(context).remove("CAMERA_PER_TIME");
                                        mAvatarUtil.Camera();
                                    } else {
                                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        localIntent.setData(Uri.parse("package:" + getPackageName()));
                                        // A denial sends the user to the app's system settings;
                                        // request code 10011 is checked in onActivityResult
                                        // when the user returns.
                                        startActivityForResult(localIntent, 10011);
                                    }
                                }
                            });
                        }
                    });
        }
    }

    /**
     * isAllGranted ends true only when every result is granted: [GRANTED, DENIED] stops at the
     * second with false. An empty array skips all checks, and only request code 10011 opens the
     * camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isAllGranted = false;
        if (grantResults.length != 0) {
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = true;
                } else {
                    isAllGranted = false;
                    break;
                }
            }
            if (requestCode == 10011) {
                if (isAllGranted) {
                    mAvatarUtil.Camera();
                }
            }
        }

    }


    private void getPhotoFromAlbum() {
        mAvatarUtil.Album();
    }

    /**
     * Opens the date picker with selector 0 and writes the chosen string straight into the
     * birthday row.
     */
    public void selectTime() {
        int selected = 0;
        DialogUtils.showDatePickDialog(this, selected, new DialogUtils.OnDatePickerSetBackListener() {
            @Override
            public void datePickerBack(int selector, String datePick) {
                kvWatchBirthday.setValue(datePick);
                isDataChange = true;
            }
        });
    }

    /**
     * Builds a TxDialog through its chained setters and shows it; the callers use type 101 with
     * free text and type 103 with a min, max and current value.
     */
    public void showDialog(String title, String edContent, String hint, int type, int minValue, int maxValue, int currentValue, int keyType, TxDialog.OnDialogPostiveClick onPostiveClick, TxDialog.OnDialogCancelClick onCalceClick) {
        TxDialog TxDialog = new TxDialog(this);
        TxDialog.setType(type).setTitle(title).setEdContent(edContent).setHint(hint).setMaxValue(maxValue)
                .setMinValue(minValue).setCurrentValue(currentValue).setKeyBoradType(keyType).setPostiveClick(onPostiveClick).setCancelClick(onCalceClick);
        TxDialog.show();

    }

    /**
     * Routes a row click by view id, and every branch does nothing unless editMessage or addWatch
     * is true. The name and phone dialogs reject empty input or input longer than 8 and 11
     * characters, and stay open with isDataChange false. For example, a nine-character name is
     * refused with a toast.
     */
    @Override
    public void onValueClick(KeyValueView keyValueView) {
        if (keyValueView.getId() == R.id.kv_watch_name) {//名称

            if (editMessage || addWatch) {
                showDialog("修改名称", getNameValue(), "请输入名称", 101, 0, 0, 0, InputType.TYPE_CLASS_TEXT, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String inputText, TxDialog typeDialog) {
                        if (inputText.equals("")) {
                            ToastUtil.showShortToast("请先输入名称");
                            isDataChange = false;
                        } else if (inputText.length() > 8) {
                            ToastUtil.showShortToast("名称为8位字符内");
                            isDataChange = false;
                        } else {
                            kvWatchName.setValue(inputText);
                            isDataChange = true;
                            typeDialog.dismiss();
                        }
                    }
                }, null);
            }

        } else if (keyValueView.getId() == R.id.kv_watch_sex) {//性别
            // An untagged row is treated as "boy" for the dialog's initial choice.
            sexText = (String) kvWatchSeX.getTag();
            if (TextUtils.isEmpty(sexText)) {
                sexText = "boy";
            }
            if (editMessage || addWatch) {
                DialogUtils.showSexDialog(this, sexText, new DialogUtils.SexDialogListener() {
                    @Override
                    public void onSex(int sex) {
                        kvWatchSeX.setValue(sex == 0 ? "女孩" : "男孩");
                        kvWatchSeX.setTag(sex == 0 ? "girl" : "boy");
                        isDataChange = true;
                        // A newly selected avatar is kept. Otherwise the default portrait
                        // changes with the chosen sex.
                        if (addWatch) { //添加设备

                            // In bind mode avator is "", so with a picked image this reaches the
                            // inner else and reloads the uri; without one it shows the default
                            // portrait for the chosen sex.
                            if (uri != null && avator != null) {
                                if (avator != null && !TextUtils.isEmpty(avator)) {

                                    mPicasso.load(avator).error(sex == 0 ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait).into(rivChildHeader);

                                } else {
                                    if (uri != null) {
                                        mPicasso.load(uri).error(sex == 0 ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait).into(rivChildHeader);
                                    }
                                }

                            } else {
                                rivChildHeader.setImageResource(sex == 0 ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait);
                            }
                        }
                        // While editing, a picked image is reloaded; otherwise the cached device's
                        // avatar is re-read and an empty one falls back to the sex-specific
                        // portrait.
                        if (editMessage) { //正在编辑资料
                            if (uri != null) {
                                mPicasso.load(uri).error(sex == 0 ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait).into(rivChildHeader);
                            } else {

                                avator = cache.getDevice().getAvator();
                                if (avator == null || avator.equals("")) {
                                    rivChildHeader.setImageResource(sex == 0 ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait);
                                } else {
                                    mPicasso.load(avator).error(sex == 0 ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait).into(rivChildHeader);

                                }

                            }
                        }

                    }
                });
            }
        } else if (keyValueView.getId() == R.id.kv_watch_phone_num) {//设备电话号码

            if (editMessage || addWatch) {
                showDialog("设备电话号码", getDevicePhoneValue(), "请输入设备电话号码", 101, 0, 0, 0, InputType.TYPE_CLASS_PHONE, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String inputText, TxDialog typeDialog) {
                        if (inputText.equals("")) {
                            ToastUtil.showShortToast("请先输入设备电话号码");
                            isDataChange = false;
                        } else if (inputText.length() > 11) {
                            ToastUtil.showShortToast("设备电话号码为11位数字内");
                            isDataChange = false;
                        } else {
                            kvWatchPhoneNumber.setValue(inputText);
                            isDataChange = true;
                            typeDialog.dismiss();
                        }
                    }
                }, null);
            }

        } else if (keyValueView.getId() == R.id.kv_watch_birthday) {//生日

            if (editMessage || addWatch) {
                selectTime();
            }

        } else if (keyValueView.getId() == R.id.kv_watch_height) {//身高

            // The row's placeholder text counts as 0; any other value must be an integer string.
            // The picker then starts from that value within 50 to 200 cm.
            String heightValue = kvWatchHeight.getValue().toString().trim().equals("请输入身高") ? "0" : kvWatchHeight.getValue().toString().trim();
            int workValueInt = Integer.parseInt(heightValue);
            height = workValueInt;
            if (editMessage || addWatch) {
                showDialog("请选择身高（cm）", "", "", 103, 50, 200, height, InputType.TYPE_CLASS_TEXT, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String inputText, TxDialog typeDialog) {
                        kvWatchHeight.setValue(inputText);
                        isDataChange = true;
                        typeDialog.dismiss();
                    }
                }, null);
            }

        } else if (keyValueView.getId() == R.id.kv_watch_weight) {//体重

            // Same rule as height: the placeholder text gives 0, and the picker spans 10 to 100
            // kg.
            weight = Integer.parseInt(kvWatchWeight.getValue().toString().trim().equals("请输入体重") ? "0" : kvWatchWeight.getValue().toString().trim());
            String weightValue = kvWatchWeight.getValue().toString().trim().equals("请输入体重") ? "0" : kvWatchWeight.getValue().toString().trim();
            int weightValueInt = Integer.parseInt(weightValue);
            weight = weightValueInt;
            if (editMessage || addWatch) {
                showDialog("请选择体重（kg）", "", "", 103, 10, 100, weight, InputType.TYPE_CLASS_TEXT, new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String inputText, TxDialog typeDialog) {
                        kvWatchWeight.setValue(inputText);
                        isDataChange = true;
                        typeDialog.dismiss();
                    }
                }, null);
            }

        }

    }

    /**
     * Unregistering stops EventBus from delivering ChatMessage events to the destroyed activity,
     * and the activity is removed from AppManager's list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消注册订阅者
        finish();
        AppManager.removeActivity(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Re-enables the QR row that was disabled when ShowCodeActivity was launched; the null check
     * covers calls before views are bound.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (llQrCode != null) {
            llQrCode.setEnabled(true);
        }
    }
}
