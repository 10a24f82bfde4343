package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;

import javax.inject.Inject;

public class QuestionListPresenter implements QuestionListContract.IPresenter {

    private QuestionListContract.IView mView;
    private MineNetApi mApi;
    private DataCache mData;

    @Inject
    public QuestionListPresenter(QuestionListContract.IView mView, MineNetApi mApi, DataCache mData) {
        this.mView = mView;
        this.mApi = mApi;
        this.mData = mData;
    }

    /**
     * 按分类请求问题列表
     */
    @Override
    public void queryAllNQByClassify(String categoryid) {
        mApi.queryQuestionsByClassify(categoryid, mData.getUser().getOpenid(), mData.getUser().getAccesstoken())
                .compose(RxHelper.<HoTQuestionResponse>io_main())
                .subscribe(new RxSubscriber<HoTQuestionResponse>() {
                    @Override
                    public void onNormal(HoTQuestionResponse response) {
                        mView.showData(response.getTitles());
                    }
                });
    }
}
