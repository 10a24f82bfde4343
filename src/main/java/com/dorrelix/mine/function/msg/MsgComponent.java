package com.dorrelix.mine.function.msg;

import com.dorrelix.mine.function.msg.notice.NoticePresenter;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

/**
 * Builds the presenter of one message list: alarms (MsgPresenter) or notices (NoticePresenter).
 */
@Component(dependencies = AppComponent.class, modules = {MsgModule.class, MineNetModule.class})
interface MsgComponent {
    MsgPresenter msgPresenter();

    NoticePresenter noticePresenter();
}
