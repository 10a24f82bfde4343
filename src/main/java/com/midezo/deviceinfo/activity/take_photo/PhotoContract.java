package com.midezo.deviceinfo.activity.take_photo;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.PhotoListResponse;

import java.util.List;

public interface PhotoContract {

    interface IView extends IBaseView {
        void showPhotos(List<PhotoListResponse.PhotoBean> photos);

        void takePhotoSent();

        void photosDeleted();

        void queryFinished();
    }

    interface IPresenter extends IBasePresenter {
        void queryPhotos(String imei);

        void takePhoto(String imei);

        void deletePhotos(String imei, List<String> ids);
    }
}
