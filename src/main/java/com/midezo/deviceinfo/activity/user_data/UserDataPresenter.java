package com.midezo.deviceinfo.activity.user_data;

import android.net.Uri;
import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

import io.reactivex.Flowable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The user's own profile: loads it, saves name, phone and avatar, binds WeChat, leaves the current
 * watch's group and cancels the account. The stored user row follows each accepted change.
 */
public class UserDataPresenter extends RxBasePresenter<UserDataContract.IView, ActivityEvent>
        implements UserDataContract.IPresenter {

    private final JokeNetApi mNetApi;
    private final DataCache mDataCache;
    private final DaoSession mDaoSession;

    private UserInfoResponse mUserInfo;
    private Uri mHeadUri;

    @Inject
    public UserDataPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                             RxHelper<ActivityEvent> rxHelper, JokeNetApi netApi, DataCache dataCache,
                             DaoSession daoSession) {
        super(view, lifecycleProvider, rxHelper);
        mNetApi = netApi;
        mDataCache = dataCache;
        mDaoSession = daoSession;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    private String openid() {
        return mDataCache.getUser().getOpenid();
    }

    private String token() {
        return mDataCache.getUser().getAccesstoken();
    }

    @Override
    public void getUserInfo() {
        mRxHelper.getFlowable(mNetApi.getUserInfo(openid(), token()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<UserInfoResponse>() {
                    @Override
                    public void onSuccess(UserInfoResponse response) {
                        mUserInfo = response;
                        UserInfo user = mDaoSession.getUserInfoDao().load(openid());
                        if (user != null) {
                            user.setName(response.getName());
                            user.setPhone(response.getPhone());
                            user.setAvator(response.getAvator());
                            user.setWxName(response.getWx_name() == null ? "" : response.getWx_name());
                            user.setWxStatus(response.getWx_status());
                            user.setStatus(response.getStatus());
                            user.setAccountStatus(response.getAccountStatus());
                            mDaoSession.getUserInfoDao().insertOrReplace(user);
                            mDataCache.setUser(user);
                        }
                        if (mView != null) {
                            mView.hideBottomBtn();
                            mView.getUserInfoSuccess(response);
                        }
                    }
                });
    }

    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private boolean isChanged() {
        if (mUserInfo == null) {
            return false;
        }
        return mHeadUri != null || !TextUtils.equals(trim(mView.getName()), trim(mUserInfo.getName()))
                || !TextUtils.equals(trim(mView.getPhone()), trim(mUserInfo.getPhone()));
    }

    @Override
    public void save() {
        final String name = trim(mView.getName());
        final String phone = trim(mView.getPhone());
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请输入昵称");
            return;
        }
        if (name.length() > 8) {
            ToastUtil.showShortToast("昵称为8位字符内");
            return;
        }
        if (!isChanged()) {
            mView.finishSelf();
            return;
        }
        Flowable<BaseResponse> request = mNetApi.alterUserInfo(openid(), RequestBody.create(null, token()),
                RequestBody.create(null, name), RequestBody.create(null, phone));
        if (mHeadUri != null) {
            byte[] image = readHead();
            if (image == null) {
                ToastUtil.showShortToast("头像读取失败");
                return;
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData("avator", "avator.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), image));
            final Flowable<BaseResponse> textRequest = request;
            request = mNetApi.alterUserAvator(openid(), RequestBody.create(null, token()), part)
                    .flatMap(response -> response.getCode() == 0 ? textRequest : Flowable.just(response));
        }
        mView.showLoading(R.string.setting);
        mRxHelper.getFlowable(request, mLifecycleProvider).subscribeWith(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                UserInfo user = mDaoSession.getUserInfoDao().load(openid());
                if (user != null) {
                    user.setName(name);
                    user.setPhone(phone);
                    mDaoSession.getUserInfoDao().insertOrReplace(user);
                    mDataCache.setUser(user);
                }
                mHeadUri = null;
                ToastUtil.showShortToast("修改成功");
                if (mView != null) {
                    mView.dismissLoadingDialog();
                    mView.finishSelf();
                }
            }

            @Override
            public void onFailure(BaseResponse response) {
                super.onFailure(response);
                if (mView != null) {
                    mView.dismissLoadingDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mView != null) {
                    mView.dismissLoadingDialog();
                }
            }
        });
    }

    private byte[] readHead() {
        try (InputStream in = ((android.content.Context) mView).getContentResolver().openInputStream(mHeadUri)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void setHead(Uri uri) {
        mHeadUri = uri;
        mView.setHead(uri);
    }

    @Override
    public void bindWx(WxUserinfoResponse wxUserinfo) {
        mRxHelper.getFlowable(mNetApi.bindWx(openid(), token(), wxUserinfo.getOpenid(), wxUserinfo.getUnionid(),
                wxUserinfo.getNickname(), wxUserinfo.getHeadimgurl()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.bindWxSuccess();
                        }
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        if (mView != null) {
                            if (response != null && response.getMsg() != null) {
                                mView.bindWxFail(response.getMsg());
                            } else {
                                mView.bindWxFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.bindWxFail();
                        }
                    }
                });
    }

    @Override
    public void cancelAccount() {
        mRxHelper.getFlowable(mNetApi.cancelAccount(openid(), token()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (mView != null) {
                            mView.onCancelAccountSuccess();
                        }
                    }
                });
    }

    /**
     * Leaves the current watch's group: the account stops following it and its row is dropped.
     */
    @Override
    public void quickGroup() {
        final DeviceInfo device = mDataCache.getDevice();
        mRxHelper.getFlowable(mNetApi.deleteRelatedDevice(openid(), openid(), token(), device.getImei()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        mDaoSession.getDeviceInfoDao().deleteByKey(device.getImei());
                        mDataCache.setDevice(null);
                        if (mView != null) {
                            mView.finishSelf();
                        }
                    }
                });
    }

    /**
     * Only the user's own profile is opened (no "contact" extra), so there is no other member to
     * delete.
     */
    @Override
    public void deleteOthers() {
    }

    @Override
    public void deleteWhiteContact() {
    }

    @Override
    public boolean onBackPressed() {
        if (isChanged()) {
            mView.showIsSaveDialog();
            return false;
        }
        return true;
    }
}
