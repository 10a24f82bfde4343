package com.midezo.deviceinfo.activity.equipment_data;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.DevicesValue;
import com.midezo.deviceinfo.customview.ItemValueView;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

/**
 * 设备信息：手表的资料（头像、名字、性别、号码、生日、身高、体重、关系）
 */
public class EquipmentDataActivity extends BasePresenterActivity<EquipmentDataPresenter>
        implements EquipmentDataContract.IView {

    @Inject
    DataCache cache;
    @Inject
    GreenDaoManager greenDaoManager;
    @Inject
    Picasso mPicasso;

    @BindView(R.id.iv_equipment_head)
    ImageView ivHead;
    @BindView(R.id.ivv_equipment_name)
    ItemValueView ivvName;
    @BindView(R.id.ivv_equipment_sex)
    ItemValueView ivvSex;
    @BindView(R.id.ivv_equipment_phone)
    ItemValueView ivvPhone;
    @BindView(R.id.ivv_equipment_birthday)
    ItemValueView ivvBirthday;
    @BindView(R.id.ivv_equipment_height)
    ItemValueView ivvHeight;
    @BindView(R.id.ivv_equipment_weight)
    ItemValueView ivvWeight;
    @BindView(R.id.ivv_equipment_relation)
    ItemValueView ivvRelation;

    private String imei;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_data);
        DaggerEquipmentDataComponent.builder()
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .appComponent(MyApplication.getAppComponent())
                .build().inject(this);
        imei = getIntent().getStringExtra("imei");
        if (TextUtils.isEmpty(imei) && cache.getDevice() != null) {
            imei = cache.getDevice().getImei();
        }
        mPresenter.getDevicesValue(imei);
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_equipment_data;
    }

    @Override
    public void showDevicesValue(DevicesValue devicesValue) {
        boolean girl = "girl".equals(devicesValue.getSex());
        ivvName.setValueText(devicesValue.getName());
        ivvSex.setValueText(girl ? "女孩" : "男孩");
        ivvPhone.setValueText(devicesValue.getPhone());
        ivvBirthday.setValueText(devicesValue.getBirthday());
        ivvHeight.setValueText(devicesValue.getHeight());
        ivvWeight.setValueText(devicesValue.getWeight());
        ivvRelation.setValueText(devicesValue.getRelationship());
        int head = girl ? R.drawable.icon_girl_head_portrait : R.drawable.icon_boy_head_portrait;
        if (TextUtils.isEmpty(devicesValue.getAvator())) {
            ivHead.setImageResource(head);
        } else {
            mPicasso.load(devicesValue.getAvator()).placeholder(head).error(head).fit().into(ivHead);
        }
    }
}
