package com.dorrelix.mine.function.normal_question;

import com.dorrelix.mine.bean.HoTQuestionResponse;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;

import javax.inject.Inject;

public class NormalQesPersenter implements NormalQContract.IPresenter {

    private NormalQContract.IView mView;
    private MineNetApi mApi;
    private DataCache mDataCache;

    @Inject
    public NormalQesPersenter(NormalQContract.IView view, MineNetApi api, DataCache dataCache) {
        mView = view;
        mApi = api;
        mDataCache = dataCache;
    }

    /**
     * 请求热点问题和问题分类
     */
    @Override
    public void queryAllQuestions() {
        mApi.queryAllQuestions(mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken())
                .compose(RxHelper.<HoTQuestionResponse>io_main())
                .subscribe(new RxSubscriber<HoTQuestionResponse>() {
                    @Override
                    public void onNormal(HoTQuestionResponse response) {
                        mView.showData(response);
                    }
                });
    }
}
