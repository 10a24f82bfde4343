/*
 * Shows one row of the "mine" menu. bindData stores the row's id string and displays its title,
 * and a click then picks a destination from that stored id. Ids "1" to "7" each have a branch; "3"
 * and "7" only log the id, and any other id does nothing.
 */
package com.dorrelix.mine.function.home;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrelix.mine.R2;
import com.dorrelix.mine.base.BaseHolder;
import com.dorrelix.mine.bean.Mine;
import com.dorrelix.mine.function.device.DevicesActivity;
import com.dorrelix.mine.function.feedback.FeedbackActivity;
import com.dorrelix.mine.function.service.ServiceActivity;
import com.dorrelix.mine.function.sim.SimActivity;
import com.dorrelix.mine.utils.ActivityUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;

import java.util.List;

/**
 * 功能：列表Holder <p></p>
 */
class HomeListHolder extends BaseHolder<Mine> {

    private Context mContext;

    @BindView(R2.id.tvTitle)
    TextView mTvTitle;
    private String mId;


    /**
     * The row view's context is kept and used for every launch in onClick.
     */
    HomeListHolder(View view) {
        super(view);
        mContext = view.getContext();
    }

    @Override
    public void bindData(Mine data) {
        // The id must be stored here because onClick receives only the View and depends on the
        // last item bound to this holder.
        mId = data.getId();

        mTvTitle.setText(data.getTitle());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if ("1".equals(mId)) {
            //个人数据
            ActivityUtils.jump2ActivityByScheme(mContext, "joke://user_data");
        } else if ("2".equals(mId)) {
            //设备数据
            GreenDaoManager greenDaoManager = GreenDaoManager.getInstance();
            // Loads the local DeviceInfo rows whose openid matches the cached user's openid. With
            // exactly one row the device page opens directly through a scheme URI; with zero or
            // several rows DevicesActivity opens instead.
            List<DeviceInfo> list1 = greenDaoManager.getSession().getDeviceInfoDao().queryBuilder().where(DeviceInfoDao.Properties.Openid.eq(MyApplication.getAppComponent().getDataCache().getUser().getOpenid())).list();
            if (list1.size() == 1 ){
                ActivityUtils.jump2ActivityByScheme(mContext, "joke://device_data");
            }else {
                mContext.startActivity(new Intent(mContext, DevicesActivity.class));
            }
        } else if ("3".equals(mId)) {
            Log.d("tag", mId);
        } else if ("4".equals(mId)) {
            //绑定的SIM卡
            mContext.startActivity(new Intent(mContext, SimActivity.class));
        } else if ("5".equals(mId)){
            //意见反馈
            mContext.startActivity(new Intent(mContext, FeedbackActivity.class));
        } else if ("6".equals(mId)) {
            //客服中心
            mContext.startActivity(new Intent(mContext, ServiceActivity.class));
        }else if ("7".equals(mId)){
            Log.d("tag",mId);
        }
    }
}
