package com.dorrelix.mine.function.service;

import android.os.Bundle;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * 客服中心: hosts ServiceFragment and its presenter.
 */
public class ServiceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_service);
        titlebarSetLeftFinish();
        titlebarView.setTitle("客服中心");
        ServiceFragment fragment = (ServiceFragment) getSupportFragmentManager().findFragmentById(R.id.fl_service_container);
        if (fragment == null) {
            fragment = ServiceFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_service_container, fragment).commit();
        }
        new ServicePresenter(fragment);
    }
}
