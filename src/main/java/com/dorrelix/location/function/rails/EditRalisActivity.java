/*
 * Hosts the screen that adds or edits one Rails record for a device. onCreate reads the optional
 * Rails and the required device id from the intent. It then reuses or adds the EditRailsFragment
 * and builds the Dagger component around that fragment to inject the presenter. The presenter is
 * then given the id, the Rails and the add/edit flag. The title bar's save button asks the
 * fragment to check its input before the presenter saves.
 */
package com.dorrelix.location.function.rails;

import android.os.Bundle;

import com.dorrelix.location.R;
import com.dorrelix.location.bean.Rails;
import com.dorrelix.location.dao.DaoManager;
import com.dorrelix.location.dao.DaoModule;
import com.dorrelix.location.rxfamily.RxFragProviderModule;
import com.dorrelix.location.utils.ActivityUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.customview.TitlebarView;

import dagger.internal.Preconditions;

import javax.inject.Inject;

public class EditRalisActivity extends BaseActivity implements TitlebarView.BtnClickListener {
    @Inject RailsPresenter mRailsPresenter;
    private EditRailsFragment fragment;
    private Rails myRails;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_location_act_rails);
        // This is null when the screen was opened to add a new Rails. Both initTitleBar and the
        // modify flag below branch on it.
        myRails = getIntent().getParcelableExtra("query_radils");
        initTitleBar();
        // Throws NullPointerException when the intent carries no query_deviceid, which ends
        // onCreate.
        String imei = Preconditions.checkNotNull(getIntent().getStringExtra("query_deviceid"));
        fragment = (EditRailsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_rails);
        // After recreation the fragment is already in the container, so it is reused rather than
        // added a second time.
        if (fragment == null){
            fragment = EditRailsFragment.newInstance(myRails);
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),fragment,R.id.fragment_container_rails);
        }

        // This must run after fragment is set, because the presenter module and the Rx module are
        // both built from it.
        DaggerEditRailsComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .railsPresenterModule(new RailsPresenterModule(fragment))
                .rxFragProviderModule(new RxFragProviderModule(fragment))
                .daoModule(new DaoModule(DaoManager.getInstance().getDaoSession()))
                .build()
                .inject(this);

        mRailsPresenter.setImei(imei);

        if (myRails != null){
            mRailsPresenter.setRails(myRails);
            mRailsPresenter.setIsModifyRails(true);
        }else {
            mRailsPresenter.setIsModifyRails(false);
        }

    }

    public RailsPresenter getmRailsPresenter() {
        return mRailsPresenter;
    }

    public void setmRailsPresenter(RailsPresenter mRailsPresenter) {
        this.mRailsPresenter = mRailsPresenter;
    }

    private void initTitleBar(){
        titlebarSetLeftFinish();
        if (myRails == null){
            titlebarView.setTitle("添加上学守护");
        }else {
            titlebarView.setTitle("编辑上学守护");
        }
        titlebarView.setTitleBarClickListener(this);
        titlebarView.setRightBtnText(true,"保存");
    }

    @Override
    public void leftClick() {
        finish();
    }

    @Override
    public void rightClick() {
        save();
    }

    /**
     * Saves only when fragment.save() returns true; otherwise nothing reaches the presenter.
     */
    private void save() {
        if (fragment.save()){
            mRailsPresenter.saveRails();
        }
    }
}
