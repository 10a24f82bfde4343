package com.midezo.deviceinfo.activity.user_data;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;

interface UserDataContract {

    interface IView extends IBaseView {
        Bitmap getAvator();

        /**
         * The member shown when it is not the user's own profile ("contact" extra), else null.
         */
        Parcelable getContact();

        void setKvvEnable(boolean canable);

        String getName();

        String getPhone();

        void getUserInfoSuccess(UserInfoResponse userInfo);

        void setHead(Bitmap head);

        void setHead(Uri uri);

        void hideSaveBtn();

        void hideBottomBtn();

        void jump2First();

        void showQuickGroupDialog(int msgId, boolean auto);

        /**
         * type 1 deletes another member, 2 a white-list contact.
         */
        void showDeleteDialog(int type);

        void showIsSaveDialog();

        void unBindWxSuccess();

        void setButtonText(int resId);

        void bindWxSuccess();

        void bindWxFail();

        void bindWxFail(String msg);

        void onCancelAccountSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void getUserInfo();

        void save();

        void setHead(Uri uri);

        void bindWx(WxUserinfoResponse wxUserinfo);

        void cancelAccount();

        void quickGroup();

        void deleteOthers();

        void deleteWhiteContact();

        boolean onBackPressed();
    }
}
