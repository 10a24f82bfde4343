/*
 * Screen for the WeChat notification setting, tied to OpenNotificationWxPresenter through
 * BasePresenterActivity, with fields filled by injection and view binding. onCreate runs the base
 * setup and then finishes the activity at once with the exit transition turned off. The three
 * click handlers and the refresh callback also just call finish. changeStatus shows a toast chosen
 * by the user's status. startShakeByProperty rotates a view back and forth and re-enables the
 * open-notify button when the animation ends.
 */
package com.midezo.deviceinfo.activity.open_wx_notification;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.util.Property;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.customview.CircleImageView;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.ToastUtil;

import javax.inject.Inject;

public class OpenWxNotificationActivity extends BasePresenterActivity<OpenNotificationWxPresenter> implements OpenNotificationWxContract.IView {

    /**
     * Filled by the injector after construction, so it is null until injection has run.
     */
    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;
    @BindView(R.id.iv_open_notify_back)
    ImageView ivOpenNotifyBack;
    @BindView(R.id.iv_open_notify_set)
    ImageView ivOpenNotifySet;
    @BindView(R.id.civ_baby_header)
    CircleImageView civBabyHeader;
    @BindView(R.id.tv_open_notify_baby_name)
    TextView tvOpenNotifyBabyName;
    @BindView(R.id.btn_open_notify)
    LinearLayout btnOpenNotify;
    @BindView(R.id.tv_btn_open_notify)
    TextView tvBtnOpenNotify;
    private UserInfo userInfo;

    @Override
    public int getTitleText() {
        return 0;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void cutScreenClosed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish runs right after the base setup. overridePendingTransition(0, 0), called after
        // it, removes the closing animation so the screen disappears without a visible transition.
        finish();
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.iv_open_notify_back)
    public void back(){
        finish();
    }

    @OnClick(R.id.iv_open_notify_set)
    public void setUp(){
         try {
             finish();
         } catch (ActivityNotFoundException e) {
             ToastUtil.toastShort("未安装微信");
         }
    }

    @OnClick(R.id.btn_open_notify)
    public void openNotify(){
        finish();
    }

    /**
     * Rotation keyframes at each tenth of the duration alternate between -shakeDegrees and
     * +shakeDegrees, starting and ending at 0. Example: shakeDegrees 5 and duration 1000 swing the
     * view to -5° at 100 ms and +5° at 200 ms, and so on, returning to 0° at 1000 ms.
     */
    private void startShakeByProperty(View v,
                                      float shakeDegrees, long duration) {
        Property<View, Float> rotation = View.ROTATION;
        ObjectAnimator shake = ObjectAnimator.ofPropertyValuesHolder(v,
                PropertyValuesHolder.ofKeyframe(rotation, /* Specify the keyframes here. */
                        Keyframe.ofFloat(0f, 0f),
                        Keyframe.ofFloat(.1f, -shakeDegrees),
                        Keyframe.ofFloat(.2f, shakeDegrees),
                        Keyframe.ofFloat(.3f, -shakeDegrees),
                        Keyframe.ofFloat(.4f, shakeDegrees),
                        Keyframe.ofFloat(.5f, -shakeDegrees),
                        Keyframe.ofFloat(.6f, shakeDegrees),
                        Keyframe.ofFloat(.7f, -shakeDegrees),
                        Keyframe.ofFloat(.8f, shakeDegrees),
                        Keyframe.ofFloat(.9f, -shakeDegrees),
                        Keyframe.ofFloat(1f, 0f)));
        shake.setDuration(duration);
        shake.start();
        // Once the shake ends, btnOpenNotify is enabled again.
        shake.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                btnOpenNotify.setEnabled(true);
            }
        });
    }

    @Override
    public void refresh() {
        finish();
    }

    @Override
    public void changeStatus() {
        // Reads status from this screen's userInfo field. A status of 1 selects the "closed
        // successfully" toast, and any other value selects the "opened successfully" toast.
        if (userInfo.getStatus() == 1) {
            ToastUtil.toastShort("关闭成功");
        } else {
            ToastUtil.toastShort("开启成功");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void jumpToWx(){
    }

}
