package com.soltelix.tongxin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.utils.LoginUtils;
import com.lk.baselibrary.utils.SpHelper;
import com.midezo.adddevice.rxretrofit.JokeNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;
import com.midezo.adddevice.rxretrofit.response.WXLoginResponse;
import com.midezo.adddevice.utils.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat sign-in. Started by the app, it asks WeChat to sign the user in; started by WeChat with
 * the answer, it trades the code for the user's WeChat profile and posts that on the EventBus for
 * the screen that asked (login or binding).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, LoginUtils.WX_APP_ID, false);
        api.registerApp(LoginUtils.WX_APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wx_login_ypb";
            if (!api.sendReq(req)) {
                ToastUtil.showShortToast("请先安装微信");
            }
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWxUserinfo(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void getWxUserinfo(String code) {
        final JokeNetApi netApi = MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build().create(JokeNetApi.class);
        final SpHelper spHelper = SpHelper.init(this);
        netApi.getWechatToken(LoginUtils.WX_SECRET, LoginUtils.WX_APP_ID, code)
                .flatMap(new Function<WXLoginResponse, Flowable<WxUserinfoResponse>>() {
                    @Override
                    public Flowable<WxUserinfoResponse> apply(final WXLoginResponse token) {
                        spHelper.putString("openid", token.getOpenid());
                        spHelper.putString("accesstoken", token.getAccess_token());
                        return netApi.getWeChatUserInfo(token.getAccess_token(), token.getOpenid())
                                .map(new Function<WxUserinfoResponse, WxUserinfoResponse>() {
                                    @Override
                                    public WxUserinfoResponse apply(WxUserinfoResponse userinfo) {
                                        userinfo.setLocalAccesstoken(token.getAccess_token());
                                        return userinfo;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<WxUserinfoResponse>() {
                    @Override
                    public void onSuccess(WxUserinfoResponse response) {
                        EventBus.getDefault().post(response);
                        finish();
                    }

                    @Override
                    public void onFailure(WxUserinfoResponse response) {
                        super.onFailure(response);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finish();
                    }
                });
    }
}
