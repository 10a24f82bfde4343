package com.midezo.deviceinfo.activity.moc_pacerborad;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.StepBean;

import java.util.List;

public interface MocBoradContract {

    interface IView extends IBaseView {
        void showMocBorad(List<StepBean> topThree, List<StepBean> others);
    }

    interface IPrestener {
        /**
         * One page of the step ranking of the watch's friends.
         */
        void queryMocBoradData(String send, String imei, String openID, String accessID, String idType, int page, int pageSize);
    }
}
