package com.midezo.deviceinfo.activity.moc_pacerborad;

import com.midezo.deviceinfo.base.mvp.IBasePresenter;
import com.midezo.deviceinfo.base.mvp.IBaseView;
import com.midezo.deviceinfo.bean.StepBean;

import java.util.List;

/**
 * The view and presenter contract for the step ranking board.
 */
public interface MocBoradContract {

    interface IView extends IBaseView {
        /** One page of the board, best first. */
        void showMocBorad(List<StepBean> list);
    }

    interface IPrestener extends IBasePresenter {
        /**
         * Asks for a page of the board of the day send (yyyy-MM-dd) for the watch imei; idType
         * is the kind of board.
         */
        void queryMocBoradData(String send, String imei, String openID, String accessID, String idType, int page, int pageSize);
    }
}
