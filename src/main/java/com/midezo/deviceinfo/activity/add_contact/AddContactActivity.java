/*
 * Shows a screen for adding or editing one contact on a device: a name field, a phone field and a
 * nine-cell grid of relationship icons with labels. Intent extras decide the mode, the contact's
 * values and which grid cell starts selected. Tapping a cell swaps that cell's icon into the
 * selected state, restores the previous cell, and may fill the name field with the cell's label.
 * The title bar's right button checks both fields and then sends either an edit or an add request.
 * The request is cancelled in onDestroy, and a successful response closes the screen.
 */
package com.midezo.deviceinfo.activity.add_contact;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.midezo.deviceinfo.utils.UIUtils;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.utils.LogUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import okhttp3.RequestBody;

public class AddContactActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.gridView)
    GridView gridView;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    JokeNetApi api;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;

    private Disposable mSaveDisposable;
    private String imei;
    private String name;
    private String phone;
    private String id;
    /**
     * The mode flag: 2 means edit an existing contact, and any other value means add a new one.
     */
    private int title;  //标题的标示
    private int type;



    /**
     * Sent unchanged with edit requests. It defaults to 1 when the extra is missing.
     */
    private int type2;

    /**
     * The index of the selected grid cell. It indexes click_map, unclick_map, name_arr and
     * relation in parallel, and all four hold nine entries.
     */
    private int currentPosition;
    private boolean isAdmin;

    @Inject
    DataCache mDataCache;
    //列表1
    private int []click_map={R.mipmap.icon_click_father_head_portrait,R.mipmap.icon_click_mother_head_portrait,
            R.mipmap.icon_click_uncle_head_portrait,R.mipmap.icon_click_aunt_head_portrait,
            R.mipmap.icon_click_grandfatherr_head_portrait,R.mipmap.icon_click_grandmotherr_head_portrait,R.mipmap.icon_click_grandfa_head_portrait,
            R.mipmap.icon_click_grandmo_head_portrait,R.mipmap.icon_click_relative_head_portrait};

    private int []unclick_map={R.mipmap.icon_unclick_father_head_portrait,R.mipmap.icon_unclick_mother_head_portrait,
            R.mipmap.icon_unclick_uncle_head_portrait,R.mipmap.icon_unclick_aunt_head_portrait,
            R.mipmap.icon_unclick_grandfatherr_head_portrait,R.mipmap.icon_unclick_grandmotherr_head_portrait,R.mipmap.icon_unclick_grandfa_head_portrait,
            R.mipmap.icon_unclick_grandmo_head_portrait,R.mipmap.icon_unclick_relative_head_portrait};

    private String [] name_arr={"爸爸","妈妈","叔叔","阿姨","爷爷","奶奶","外公","外婆","自定义"};
    private String [] name_arr2={"爸爸","妈妈","叔叔","阿姨","爷爷","奶奶","外公","外婆","自定义"};


    /**
     * Maps a grid index to the relation id sent to the server. For example, cell 2 sends 7 and
     * cell 4 sends 3.
     */
    private int[] relation = {1, 2, 7, 8, 3, 4, 5, 6, 9};

    MyGridViewAdapter adapter;
    int data;
    int lastdata;
    /**
     * The value -1 tells DataExchange that no earlier selection needs restoring.
     */
    private int lastPosition=-1;   //初始化没有上一个点

    private String relationship_image_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so type is already set if getTitleText is
        // called during base setup.
        type = getIntent().getIntExtra("type", 0);
        type2 = getIntent().getIntExtra("type2", 1);
        relationship_image_id= getIntent().getStringExtra("relationship_image_id");
        isAdmin=getIntent().getBooleanExtra("isAdmin",false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        // Injection must finish before any request runs, because saving reads api, mRxHelper and
        // mDataCache.
        DaggerAddContactComponent.builder().appComponent(MyApplication.getAppComponent()).baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);

        initTitle();
        initView();
        // initData runs after initView, so a name extra overwrites the label that DataExchange put
        // in the field.
        initData();


}

    @Override
    public int getTitleText() {
        // The edit title applies only when type is exactly 2.
        if (type == 2) {
            return R.string.title_modifi_address;
        } else {
            return R.string.title_add_address;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initData() {
        id = getIntent().getStringExtra("id");
        imei = getIntent().getStringExtra("imei");
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        etName.setText(name);
        etPhoneNum.setText(phone);

    }

    private void initTitle() {
        titlebarView.setRightBtnText(true, R.string.add_contact_save);
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {

            @Override
            public void rightClick() {
                //调用保存接口
                if (checkPhoneNumber(etPhoneNum.getText().toString()) && checkName(etName.getText().toString())) {
                    // Both branches use the relation id of the selected cell. saveContact looks it
                    // up again itself.
                    int relation_id = relation[currentPosition];
                    if (type == 2) {
                        alterContact(relation_id);
                    } else {
                        saveContact(etName.getText().toString(), etPhoneNum.getText().toString());
                    }
                }
            }

            @Override
            public void leftClick() {

            }
        });
        // Limits the phone input to 15 characters, which matches the upper bound in
        // checkPhoneNumber.
        UIUtils.etInputLimited(etPhoneNum, 15, null);
    }

    private void initView() {
        adapter =new MyGridViewAdapter(unclick_map,name_arr,this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //记录上一个点击的位置
                    lastPosition=currentPosition;
                //将当前点击的位置赋值
                    currentPosition=position;
                    //将点击的位置置为选中状态
                    adapter.setClickPosition(position);
                    DataExchange(position);
            }
        });
        if(isAdmin){
            etPhoneNum.setEnabled(false);
        }
        // The initial cell comes from the relationship_image_id extra. This first DataExchange
        // call runs while lastPosition is still -1, so only this cell is swapped.
        currentPosition = getCode();
        DataExchange(currentPosition);
        adapter.setClickPosition(currentPosition);

        etName.addTextChangedListener(new TextWatcher() {
            private boolean replacedAll;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This is true when the whole text is replaced at once, for example by setText in
                // DataExchange. Ordinary typing leaves it false.
                replacedAll = start == 0 && count == s.length();
            }
            @Override
            public void afterTextChanged(Editable s) {
                String editable = etName.getText().toString().trim();
                if (replacedAll && !TextUtils.isEmpty(editable)) {
                    // After a full replacement, the cursor moves to the end of the new text.
                    etName.setSelection(s.length());
                }
                adapter.notifyDataSetChanged();
            }
        });

    }



    /**
     * Edits the contact identified by the id extra. Unlike saveContact, it takes the device IMEI
     * from mDataCache instead of the imei extra.
     */
    private void alterContact(int relation_id) {
        showLoading(R.string.adding);
        // Each field is wrapped in a RequestBody with a null media type. Binding to DESTROY ends
        // the subscription when the activity is destroyed.
        mSaveDisposable = mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(api.alterDeviceContact(mDataCache.getDevice().getImei(), RequestBody.create(null, mDataCache.getUser().getOpenid()),RequestBody.create(null, mDataCache.getUser().getAccesstoken()),
                RequestBody.create(null, id),RequestBody.create(null, etPhoneNum.getText().toString()),RequestBody.create(null, etName.getText().toString()), RequestBody.create(null,type2+""), RequestBody.create(null, relation_id+"")), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtil.showShortToast("修改成功");
                        dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        dismissLoadingDialog();
                        if(baseResponse.getCode()==403){
                            ToastUtil.showShortToast(baseResponse.getMsg());
                        }else {
                            super.onFailure(baseResponse);
                        }
                        LogUtil.e("qqqqq","code:"+baseResponse.getCode()+"----"+baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoadingDialog();
                    }
                });
    }



    //生成亲情号码，成功后关闭当前界面
    private void saveContact(String name, String phone) {
        // The relation id comes from the selected grid cell, such as cell 0 giving 1.
        int relation_id = relation[currentPosition];
        showLoading(R.string.adding);
        mSaveDisposable = mRxHelper.setLifecycleEvent(ActivityEvent.DESTROY).getFlowable(api.addDeviceContact(imei, mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), name, phone, relation_id), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        ToastUtil.showShortToast("添加成功");
                        dismissLoadingDialog();
                        finish();
                    }

                    @Override
                    public void onFailure(BaseResponse baseResponse) {
                        dismissLoadingDialog();
                        if (baseResponse.getCode() == 4010) {
                            ToastUtil.showShortToast("号码数量不能超过50个");
                        } else if (baseResponse.getCode() == 600) {
                            ToastUtil.showShortToast("号码已存在，不能重复添加");
                        }else {
                            super.onFailure(baseResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissLoadingDialog();
                    }
                });
    }


    private boolean checkPhoneNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShortToast("请输入号码");
            return false;
        } else if (phone.length()<3||phone.length()>15) {
            ToastUtil.showShortToast("请输入正确的手机号。");
            return false;
        } else {
            return true;
        }
    }


    private boolean checkName(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入昵称");
            return false;
        } else if (name.length() <= 8) {
            return true;
        } else {
            ToastUtil.showShortToast("昵称为8位字符内");
            return false;
        }
    }

    private void cancelAllRequest() {
        // Disposing only when the request is still live makes this a no-op if nothing was sent or
        // the request has already finished.
        if (mSaveDisposable != null && !mSaveDisposable.isDisposed()) {
            mSaveDisposable.dispose();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAllRequest();
    }


    //交换图片交换文字
    private void DataExchange(int position) {
        //将上一次点击选中的图片交换为未选中状态
        if(lastPosition!=-1){
            // lastdata holds the value briefly so the two entries can trade places.
            lastdata = unclick_map[lastPosition];
            unclick_map[lastPosition] = click_map[lastPosition];
            click_map[lastPosition] = lastdata;
        }
        //本次选中的交换为选中状态
        data = unclick_map[position];
        unclick_map[position] = click_map[position];
        click_map[position] = data;
        // This guards against etName not being bound yet. In that case only the icons are swapped.
        if(etName!=null){
            //如果etName的内容不为空，并且它与任一数组元素一样，那么取当前所点击的数组元素的字符串
            if(!etName.getText().toString().equals("")){
                String str = etName.getText().toString();
                for(int i=0;i< name_arr.length;i++){
                    if(str.equals(name_arr[i])){
                        etName.setText(name_arr[position]);
                    }
                }
            }else {
                //否则即为空则直接取当前点击的数组元素的字符串
                etName.setText(name_arr[position]);
            }
        }
        //刷新当前列表的adapter
        adapter.notifyDataSetChanged();
    }

    //根据关系图片id获取初始选中的位置
    private int getCode() {
        // The id is parsed and matched against relation, so "7" gives index 2. A missing or
        // non-numeric id throws and falls through to 0. A number that is not in relation returns
        // 0.
        try {
            int code = Integer.parseInt(relationship_image_id);
            for (int i = 0; i < relation.length; i++) {
                if (code == relation[i]) {
                    return i;
                }
            }
            return 0;
        } catch (Exception e) {
        }
        return 0;
    }


}
