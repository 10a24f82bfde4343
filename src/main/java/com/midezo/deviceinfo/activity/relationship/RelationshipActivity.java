/*
 * Lets the user pick a relationship from nine presets in a grid and enter a name, and in some
 * modes a phone number. Intent extras choose the mode. With no watch flag, the choice goes back to
 * the caller with result code 123. With to_bind_watch, the presenter's getDeviceManger is called
 * with the phone encoded by DesUtil. With to_add_watch, AddWatchActivity is started with the
 * choice. currentPosition indexes the parallel arrays unclick_map, click_map, name_arr and
 * relation. DataExchange swaps icons between the first two so the selected cell shows its
 * highlighted icon.
 */
package com.midezo.deviceinfo.activity.relationship;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DesUtil;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

public class RelationshipActivity extends BasePresenterActivity<RelationshipPresenter> implements RelationshipContract.IView {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.phone_equipment_layout)
    LinearLayout phoneEquipmentLayout;
    private GridViewAdapter adapter;
    private String phone;
    private String relation_name;
    private int relationship_image_id;
    private int currentPosition;
    /**
     * click_map and unclick_map are changed in place by DataExchange. After a selection,
     * unclick_map holds the highlighted icon at the selected index and the plain icon everywhere
     * else.
     */
    private int click_map[] = {R.mipmap.icon_click_father_head_portrait, R.mipmap.icon_click_mother_head_portrait,
            R.mipmap.icon_click_uncle_head_portrait, R.mipmap.icon_click_aunt_head_portrait, R.mipmap.icon_click_grandfatherr_head_portrait,
            R.mipmap.icon_click_grandmotherr_head_portrait, R.mipmap.icon_click_grandfa_head_portrait, R.mipmap.icon_click_grandmo_head_portrait,R.mipmap.icon_click_relative_head_portrait};
    private int unclick_map[] = {R.mipmap.icon_unclick_father_head_portrait, R.mipmap.icon_unclick_mother_head_portrait,
            R.mipmap.icon_unclick_uncle_head_portrait, R.mipmap.icon_unclick_aunt_head_portrait, R.mipmap.icon_unclick_grandfatherr_head_portrait,
            R.mipmap.icon_unclick_grandmotherr_head_portrait, R.mipmap.icon_unclick_grandfa_head_portrait, R.mipmap.icon_unclick_grandmo_head_portrait,R.mipmap.icon_unclick_relative_head_portrait};
    private String[] name_arr = {"爸爸", "妈妈", "叔叔", "阿姨", "爷爷", "奶奶", "外公", "外婆","自定义"};
    private String[] name_arr2 = {"爸爸", "妈妈", "叔叔", "阿姨", "爷爷", "奶奶", "外公", "外婆","自定义"};
    @BindView(R.id.child_equipment_layout)
    LinearLayout childEquipmentLayout;
    /**
     * Relation id for each grid position, for example position 2 (叔叔) gives 7 and position 4 (爷爷)
     * gives 3. getCode maps an id back to a position.
     */
    private int[] relation = {1, 2, 7, 8, 3, 4, 5, 6,9};
    int data, lastdata;
    /**
     * -1 means no earlier selection, so DataExchange has no icon to swap back.
     */
    private int lastPosition = -1;
    @Inject
    GreenDaoManager greenDaoManager;
    private boolean toBindWatch = false;
    private String adminPhone = "";
    private String imei = "";
    private String adminOpenId = "";
    private boolean toAddWatch = false;
    @Inject
    DataCache cache;
    @Inject
    Picasso mPicasso;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read first, because init() branches on toBindWatch and toAddWatch.
        getTranSportData(getIntent());
        setContentView(R.layout.activity_relationship);
        // Injection must run before init(), which reads cache and sets up a listener that uses
        // mPresenter.
        DaggerRelationshipComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build()
                .inject(this);
        init();
        // Masks the admin phone by keeping the first three characters and everything from index 7
        // on, so "13812345678" becomes "138****5678". A phone of six characters or fewer leaves
        // phoneStr empty, and the dialog shows no number.
        if (toBindWatch && adminPhone != null && !TextUtils.isEmpty(adminPhone)) {
            String phoneStr = "";
            if (adminPhone != null && adminPhone.length() > 6) {
                CharSequence str1 = adminPhone.subSequence(0, 3);
                CharSequence str2 = adminPhone.subSequence(7, adminPhone.length());
                phoneStr = str1 + "****" + str2;
            }
            DialogUtils.showTextDialog(RelationshipActivity.this, "设备已被" + phoneStr + "绑定，请选择关系后向管理员申请关注");
        }

    }

    private void getTranSportData(Intent intent) {
        phone = intent.getStringExtra("phone");
        relation_name = intent.getStringExtra("relation_name");
        // The default 0 matches no entry in relation, so getCode falls back to position 0.
        relationship_image_id = intent.getIntExtra("relationship_image_id", 0);
        imei = intent.getStringExtra("bind_imei");
        adminOpenId = intent.getStringExtra("admin_open_id");
        adminPhone = intent.getStringExtra("admin_phone");
        toBindWatch = intent.getBooleanExtra("to_bind_watch", false);
        toAddWatch = intent.getBooleanExtra("to_add_watch",false);
    }

    @Override
    public int getTitleText() {
        return R.string.title_relationship;
    }

    private void init() {
        // In either watch mode, the phone row is shown and filled with the logged-in user's phone
        // from cache, which needs cache.getUser() to be non-null. The name starts as the first
        // preset. In add mode the phone field cannot be edited.
        if (toBindWatch||toAddWatch) {
            phoneEquipmentLayout.setVisibility(View.VISIBLE);
            phone = cache.getUser().getPhone();
            relation_name = name_arr[0];
            if (toBindWatch) {
                titlebarView.setRightBtnText(true, "申请关注");
            } else {
                titlebarView.setRightBtnText(true, "下一步");
                edPhone.setEnabled(false);
            }
        } else {
            phoneEquipmentLayout.setVisibility(View.GONE);
            titlebarView.setRightBtnText(true, "保存");
        }
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!toBindWatch&&!toAddWatch) {
                    String name = edName.getText().toString().trim();
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showShortToast("请输入完整的信息");
                        return;
                    }
                    // img_id is the value unclick_map holds now at the selected index, which after
                    // DataExchange is the highlighted icon for that cell.
                    int i = unclick_map[currentPosition];
                    int relation_id = relation[currentPosition];
                    Intent intent = new Intent();
                    intent.putExtra("name", name);
                    intent.putExtra("img_id", i);
                    intent.putExtra("relation_id", relation_id);
                    // The caller must check for result code 123 to read name, img_id and
                    // relation_id.
                    setResult(123, intent);
                    finish();
                } else {
                    if (toBindWatch) {
                        String name = edName.getText().toString().trim();
                        String myPhone = edPhone.getText().toString().trim();
                        int i = unclick_map[currentPosition];
                        int relation_id = relation[currentPosition];
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(myPhone)) {
                            ToastUtil.showShortToast("请输入完整的信息");
                            return;
                        }
                        // Nothing more happens here; what follows the request is up to the
                        // presenter.
                        mPresenter.getDeviceManger(imei, adminOpenId, DesUtil.encode(myPhone), name, relation_id);
                    }
                    //以二维码的形式添加新的设备
                    if (toAddWatch){
                        String name = edName.getText().toString().trim();
                        String myPhone = edPhone.getText().toString().trim();
                        int i = unclick_map[currentPosition];
                        int relation_id = relation[currentPosition];
                        Intent intent = new Intent();
                        // Targets AddWatchActivity by class name within this app's package. The
                        // result of getAppInfo is used directly, with no null check.
                        intent.setClassName(ApkUtils.getAppInfo(context).getPkName(),"com.midezo.deviceinfo.activity.equipment_data.AddWatchActivity");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.putExtra("BIND_WATCH", true);
                        intent.putExtra("imei",imei);
                        intent.putExtra("name",name);
                        intent.putExtra("my_phone",myPhone);
                        intent.putExtra("to_add_watch",toAddWatch);
                        intent.putExtra("relation_id",relation_id);
                        intent.putExtra("relation_img_socurce",i);
                        intent.putExtra("isFromQR",true);
                        context.startActivity(intent);
                    }
                }

            }
        });
        adapter = new GridViewAdapter(unclick_map, name_arr, this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The previous position is saved before currentPosition changes, so DataExchange
                // can restore that cell's icon. Tapping the same cell twice swaps it back and then
                // forward again, which leaves it highlighted.
                lastPosition = currentPosition;
                currentPosition = position;
                adapter.setClickPosition(position);
                DataExchange(position);

            }
        });
        // The first selection comes from relationship_image_id. lastPosition is still -1 here, so
        // only the new cell is swapped.
        currentPosition = getCode();
        DataExchange(currentPosition);

        adapter.setClickPosition(currentPosition);
        edPhone.setText(phone);
        // Overwrites the preset name that DataExchange just wrote, so a relation_name passed in
        // the intent takes precedence. A null extra leaves the field empty.
        edName.setText(relation_name);
        // Tapping anywhere on a row focuses its text field.
        childEquipmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickEditFocus(edName);
            }
        });
        phoneEquipmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickEditFocus(edPhone);
            }
        });
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean str = TextUtils.isEmpty(edName.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String str = edName.getText().toString().trim();
            }
        });
    }

    /**
     * The adapter must exist before the first call. Example: with lastPosition 0 and position 2,
     * unclick_map[0] goes back to the plain father icon, and unclick_map[2] takes the highlighted
     * uncle icon. Every grid tap then replaces the name field with the preset name.
     */
    private void DataExchange(int position) {
        if (lastPosition != -1) {
            lastdata = unclick_map[lastPosition];
            unclick_map[lastPosition] = click_map[lastPosition];
            click_map[lastPosition] = lastdata;
        }
        data = unclick_map[position];
        unclick_map[position] = click_map[position];
        click_map[position] = data;
        String s = name_arr[position];
        edName.setText(s);
        adapter.notifyDataSetChanged();
    }

    /**
     * Linear search over relation, so id 3 gives position 4. An id that is not in the array gives
     * 0.
     */
    private int getCode() {
        for (int i = 0; i < relation.length; i++) {
            if (relationship_image_id == relation[i]) {
                return i;
            }
        }
        return 0;
    }

    /**
     * If the window's soft input mode is not STATE_VISIBLE, toggles the keyboard and moves focus
     * and the cursor to the end of the field. Otherwise it only toggles the keyboard. The view
     * must be an EditText, or the cast throws an exception.
     */
    public void clickEditFocus(View view) {//点击输入框获取焦点
        InputMethodManager imm = (InputMethodManager) context.getSystemService(context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            EditText text = (EditText) view;
            text.setFocusable(true);
            text.setFocusableInTouchMode(true);
            text.requestFocus();
            text.setSelection(text.getText().length());
        } else {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void CloseActivity() {
        finish();
        // Finishes and also removes this activity from AppManager's records.
        AppManager.removeActivity(this);
    }
}
