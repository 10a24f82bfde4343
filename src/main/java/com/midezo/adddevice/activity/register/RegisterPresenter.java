/*
 * Sends the registration request and reports the outcome to the view. registAccounts encodes the
 * phone and password with DesUtil and calls the API through mRxHelper together with the activity's
 * lifecycle provider. On success it stores the returned openid and access token, logs an event and
 * calls registSuccess. On failure it calls registFailure after the base handling.
 */
package com.midezo.adddevice.activity.register;

import android.content.Context;

import com.midezo.adddevice.base.RxHelper;
import com.midezo.adddevice.base.mvp.IBaseView;
import com.midezo.adddevice.base.mvp.RxBasePresenter;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.RegistResponse;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.mtj.MtaUtils;
import com.lk.baselibrary.utils.DesUtil;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import javax.inject.Inject;

public class RegisterPresenter extends RxBasePresenter<RegisterContract.IView, ActivityEvent> implements RegisterContract.IPresenter {

    private JokeNetApi mNetApi;

    private SpHelper mSpHelper;


    @Inject
    public RegisterPresenter(IBaseView iBaseView, LifecycleProvider<ActivityEvent> activityLifecycleProvider, JokeNetApi jokeNetApi, RxHelper<ActivityEvent> rxUtils) {
        super(iBaseView, activityLifecycleProvider, rxUtils);
        mNetApi=jokeNetApi;
    }

    public void registAccounts(Context context, String areanCode, String phoneType, final String phone, String password, String countryCode) {
        // mSpHelper is set here, before subscribing, so it exists when onSuccess runs.
        mSpHelper=SpHelper.init(context);
        // Only phone, password and countryCode reach the request.
        mRxHelper.getFlowable(mNetApi.registAccounts(DesUtil.encode(phone),DesUtil.encode(password),countryCode),mLifecycleProvider).subscribe(new ResponseSubscriber<RegistResponse>() {
            @Override
            public void onSuccess(RegistResponse responseBody) {
                // Both values are saved before the view is told, because registSuccess finishes
                // the activity.
                mSpHelper.putString("openid",responseBody.getOpenid());
                mSpHelper.putString("accesstoken",responseBody.getAccesstoken());
                MtaUtils.putRegisterSuccessEvent(MyApplication.getContext(),phone, DeviceUtils.getPhoneModel());
                mView.registSuccess();
            }

            @Override
            public void onFailure(RegistResponse responseBody) {
                // The base ResponseSubscriber handling runs first, then the view is told.
                super.onFailure(responseBody);
                mView.registFailure();
            }
        });
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
