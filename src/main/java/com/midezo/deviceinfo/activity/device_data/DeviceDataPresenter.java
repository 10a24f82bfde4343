package com.midezo.deviceinfo.activity.device_data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.base.mvp.RxBasePresenter;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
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
 * Shows and saves the watch's avatar, name and phone. The stored watch row is updated after the
 * server accepts a change.
 */
public class DeviceDataPresenter extends RxBasePresenter<DeviceDataContract.IView, ActivityEvent>
        implements DeviceDataContract.IPresenter {

    private final Picasso mPicasso;
    private final DaoSession mDaoSession;
    private final DataCache mDataCache;
    private final JokeNetApi mNetApi;

    private DeviceInfo mDevice;
    private Uri mHeadUri;
    private final Target mHeadTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if (mView != null) {
                mView.setHead(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Inject
    public DeviceDataPresenter(IBaseView view, LifecycleProvider<ActivityEvent> lifecycleProvider,
                               RxHelper<ActivityEvent> rxHelper, Picasso picasso, DaoSession daoSession,
                               DataCache dataCache, JokeNetApi netApi) {
        super(view, lifecycleProvider, rxHelper);
        mPicasso = picasso;
        mDaoSession = daoSession;
        mDataCache = dataCache;
        mNetApi = netApi;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void setData() {
        String imei = mView.getExtraData();
        mDevice = imei == null ? null : mDaoSession.getDeviceInfoDao().load(imei);
        if (mDevice == null) {
            mDevice = mDataCache.getDevice();
        }
        mView.setName(mDevice.getName());
        mView.setPhoneNumber(mDevice.getPhone());
        if (!TextUtils.isEmpty(mDevice.getAvator())) {
            mPicasso.load(mDevice.getAvator()).into(mHeadTarget);
        }
    }

    private boolean isTextChanged() {
        return !TextUtils.equals(nullToEmpty(mView.getName()), nullToEmpty(mDevice.getName()))
                || !TextUtils.equals(nullToEmpty(mView.getPhone()), nullToEmpty(mDevice.getPhone()));
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    @Override
    public void save() {
        final String name = nullToEmpty(mView.getName());
        final String phone = nullToEmpty(mView.getPhone());
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShortToast("请先输入名称");
            return;
        }
        if (name.length() > 8) {
            ToastUtil.showShortToast("名称为8位字符内");
            return;
        }
        if (!isTextChanged() && mHeadUri == null) {
            mView.finishSelf();
            return;
        }
        String openid = mDataCache.getUser().getOpenid();
        String token = mDataCache.getUser().getAccesstoken();
        Flowable<BaseResponse> request;
        if (mHeadUri != null) {
            byte[] image = readHead();
            if (image == null) {
                ToastUtil.showShortToast("头像读取失败");
                return;
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData("avator", "avator.jpg",
                    RequestBody.create(MediaType.parse("image/jpeg"), image));
            request = mNetApi.altertDeviceAvator(mDevice.getImei(), RequestBody.create(null, openid),
                    RequestBody.create(null, token), part);
        } else {
            request = Flowable.just(okResponse());
        }
        final boolean textChanged = isTextChanged();
        mView.showLoading(R.string.setting);
        mRxHelper.getFlowable(request.flatMap(response -> {
            if (response.getCode() != 0 || !textChanged) {
                return Flowable.just(response);
            }
            return mNetApi.altertDeviceMsg(mDevice.getImei(), RequestBody.create(null, openid),
                    RequestBody.create(null, token), RequestBody.create(null, name), RequestBody.create(null, phone));
        }), mLifecycleProvider).subscribeWith(new ResponseSubscriber<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mDevice.setName(name);
                mDevice.setPhone(phone);
                if (mHeadUri != null) {
                    mDevice.setAvator(mHeadUri.toString());
                }
                mDaoSession.getDeviceInfoDao().insertOrReplace(mDevice);
                mHeadUri = null;
                ToastUtil.showShortToast("设备信息修改成功");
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

    private static BaseResponse okResponse() {
        BaseResponse response = new BaseResponse();
        response.setCode(0);
        return response;
    }

    private byte[] readHead() {
        try (InputStream in = mView.getContext().getContentResolver().openInputStream(mHeadUri)) {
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
        mPicasso.load(uri).into(mHeadTarget);
    }

    @Override
    public boolean onBackPressed() {
        if (mDevice != null && (isTextChanged() || mHeadUri != null)) {
            mView.showIsSaveDialog();
            return false;
        }
        return true;
    }
}
