package com.dorrelix.mine.function.msg;

import com.dorrelix.mine.base.BaseView;
import com.dorrelix.mine.bean.Decoration;
import com.dorrelix.mine.bean.Msg;
import com.lk.baselibrary.customview.StatusView;

import java.util.List;

/**
 * Message centre: View/Presenter for the watch alarms, NView/NPresenter for the system notices.
 * Both lists are paged by timestamp and can delete one message or all of them.
 */
public interface MsgContract {

    interface View extends BaseView<Presenter> {
        void dismissLoading();

        void updateMsgList(List<Msg> msgList, List<Decoration> decorationList, boolean isRefresh);

        StatusView getStatusView();

        void noMsgData();

        void deleteSuc();

        void deleteFail();
    }

    interface Presenter {
        void start();

        void refreshMsg(double stamp, boolean isRefresh);

        void loadMoreMsg();

        void deleteMessage(String id);

        void deleteMessage();
    }

    interface NView extends View {
    }

    interface NPresenter extends Presenter {
    }
}
