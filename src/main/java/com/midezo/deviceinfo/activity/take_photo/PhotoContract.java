package com.midezo.deviceinfo.activity.take_photo;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.PhotoResponse;

import java.util.List;

/**
 * The view and presenter contract for the watch photo screen.
 */
public interface PhotoContract {

    interface IView extends IBaseView {
        void showPhotos(List<PhotoResponse.PhotoBean> photos);

        /** The list could not be read. */
        void showLoadFailed();

        void takePhotoSuccess();

        void deleteSuccess();
    }

    interface IPresenter extends IBasePresenter {
        void getPhotos(String imei);

        void takePhoto(String imei);

        void deletePhotos(String imei, List<String> ids);
    }
}
