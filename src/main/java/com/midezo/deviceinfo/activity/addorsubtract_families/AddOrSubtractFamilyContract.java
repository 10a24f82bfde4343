package com.midezo.deviceinfo.activity.addorsubtract_families;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;

interface AddOrSubtractFamilyContract {

    interface IView extends IBaseView {
        void showDeleteResult();

        void showAddResult();
    }

    interface IPresenter extends IBasePresenter {
        /**
         * uuidList is a JSON array of the members' uuids.
         */
        void addVideoFamily(String uuidList);

        void removeVideoFamily(String uuidList);
    }
}
