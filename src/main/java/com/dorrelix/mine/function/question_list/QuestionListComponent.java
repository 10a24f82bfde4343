package com.dorrelix.mine.function.question_list;

import com.dorrelix.mine.retrofit.MineNetModule;
import com.lk.baselibrary.dagger.ActivityModule;
import com.lk.baselibrary.dagger.AppComponent;

import dagger.Component;

@Component(dependencies = AppComponent.class, modules = {QuestionListModule.class, ActivityModule.class, MineNetModule.class})
public interface QuestionListComponent {
    void inject(QuestionListActivity questionListActivity);
}
