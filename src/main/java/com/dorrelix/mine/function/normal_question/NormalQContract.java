package com.dorrelix.mine.function.normal_question;

import com.dorrelix.mine.base.BaseView;
import com.dorrelix.mine.bean.HoTQuestionResponse;

/**
 * Frequently asked questions: the hot questions and the categories.
 */
public interface NormalQContract {

    interface IView extends BaseView<IPresenter> {
        void showToast(int msgId);

        void showData(HoTQuestionResponse hoTQuestionResponse);
    }

    interface IPresenter {
        void queryAllQuestions();
    }
}
