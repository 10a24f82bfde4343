package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.base.BaseView;
import com.dorrelix.mine.bean.HoTQuestionResponse;

import java.util.List;

/**
 * Questions of one category.
 */
public interface QuestionListContract {

    interface IView extends BaseView<IPresenter> {
        void showToast(int str);

        void showData(List<HoTQuestionResponse.TitlesBean> titlesBeans);
    }

    interface IPresenter {
        void queryAllNQByClassify(String categoryid);
    }
}
