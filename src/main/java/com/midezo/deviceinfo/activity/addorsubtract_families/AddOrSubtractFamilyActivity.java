/*
 * Lets the user pick family members from a list passed in by intent and sends the picked UUIDs to
 * the presenter, to add or to remove them depending on the "do_option" extra. onCreate reads the
 * extras, injects the presenter, binds the views and sets up the list. Taps on rows toggle entries
 * in familySet. The title-bar right button turns that set into a JSON array of UUIDs and hands it
 * to the presenter. When the presenter reports success, the activity returns RESULT_OK and closes.
 */
package com.midezo.deviceinfo.activity.addorsubtract_families;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.R2;
import com.midezo.deviceinfo.adpter.AddOrSubtractAdapter;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.VideoFamilyResponse;
import com.midezo.deviceinfo.customview.LineDecoration;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.StatusView;
import com.lk.baselibrary.customview.TitlebarView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddOrSubtractFamilyActivity extends BasePresenterActivity<AddOrSubtractFamilyPresenter> implements AddOrSubtractFamilyContract.IView, AddOrSubtractAdapter.OnMemeberItemClick, TitlebarView.BtnClickListener {

    private AddOrSubtractAdapter addOrSubtractAdapter;
    @BindView(R2.id.rv_a_or_s_family)
    RecyclerView rvAorSFamily;
    @BindView(5526)
    StatusView statusView;

    /**
     * Members from the "memebers" extra, which may be null. Row positions from the adapter index
     * into this same list.
     */
    private List<VideoFamilyResponse.UuidListBean> uuidListBeanList;
    //add subtract
    private String option;
    /**
     * Members currently selected. Because it is a HashSet, membership follows the bean's equals
     * and hashCode, and one member can be held only once.
     */
    private Set<VideoFamilyResponse.UuidListBean> familySet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are read first because initSet and the adapter below use them.
        uuidListBeanList = getIntent().getParcelableArrayListExtra("memebers");
        option = getIntent().getStringExtra("do_option");
        setContentView(R.layout.activity_add_or_subtract_family);
        DaggerAddOrSubtractFamilyComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);
        // Binding must come before any access to statusView or rvAorSFamily further down.
        ButterKnife.bind(this);
        initSet();
        titlebarView.setRightBtnText(true,"确定");
        titlebarView.setTitleBarClickListener(this);
        // A missing or empty member list shows the status view instead of the list. The adapter is
        // still created in both cases.
        if (uuidListBeanList == null || uuidListBeanList.size() == 0) {
            statusView.setVisibility(View.VISIBLE);
            statusView.show(14, false);
            rvAorSFamily.setVisibility(View.GONE);
        } else {
            statusView.setVisibility(View.GONE);
            rvAorSFamily.setVisibility(View.VISIBLE);
            for (VideoFamilyResponse.UuidListBean uuidBean : uuidListBeanList) {
                Log.d("uuidBean", uuidBean.getRelationship() + uuidBean.getPhone());
            }
        }
        addOrSubtractAdapter = new AddOrSubtractAdapter(this, uuidListBeanList, option);

        addOrSubtractAdapter.setOnMemeberItemClick(this);
        rvAorSFamily.setLayoutManager(new LinearLayoutManager(this));
        LineDecoration lineDecoration = new LineDecoration(this, context.getResources().getColor(R.color.line_color), 1);
        lineDecoration.setMarginLeft(10);
        rvAorSFamily.addItemDecoration(lineDecoration);
        rvAorSFamily.setAdapter(addOrSubtractAdapter);
    }

    /**
     * Every screen starts with an empty selection, whichever option was passed.
     */
    private void initSet() {
        familySet = new HashSet<>();
        if (uuidListBeanList == null) {
            return;
        } else {
            if (option.equals("subtract")) {//如果是删除
                familySet.clear();
            } else if (option.equals("add")) {
                familySet.clear();
            }
        }
    }

    @Override
    public int getTitleText() {
        if (option != null && option.equals("subtract")) {
            return R.string.title_delete_memeber;
        } else {
            return R.string.title_add_or_subtract_family;
        }
    }

    /**
     * Toggles the tapped member: the first tap adds it to familySet and a second tap removes it.
     * Only that row is then rebound.
     */
    @Override
    public void memeberItemClick(int position) {
        if (!familySet.contains(uuidListBeanList.get(position))) {
            familySet.add(uuidListBeanList.get(position));
        } else {
            familySet.remove(uuidListBeanList.get(position));
        }
        addOrSubtractAdapter.notifyItemChanged(position);
    }

    @Override
    public void leftClick() {
        finish();
    }

    /**
     * Refuses to send when nothing is selected. Otherwise it maps the selection to UUIDs,
     * serializes them with Gson and calls add or remove according to option. For example, two
     * selected members with UUIDs u1 and u2 give the string ["u1","u2"], in HashSet order. Any
     * other option value sends nothing.
     */
    @Override
    public void rightClick() {
        if (familySet.size() == 0 || familySet.isEmpty()) {
            ToastUtil.showShortToast("请先选择成员");
        } else {
            Set<String> uuidSet = getUUidList();
            String uuidList = new Gson().toJson(uuidSet);
            if (option.equals("add")) {
                mPresenter.addVideoFamily(uuidList);
                Log.d("uuidList", "添加人员：" + uuidList);
            } else if (option.equals("subtract")) {
                mPresenter.removeVideoFamily(uuidList);
                Log.d("uuidList", "删除人员：" + uuidList);
            }
        }
    }

    /**
     * UUIDs are collected into a set, so two selected members that share a UUID are sent only
     * once.
     */
    private Set<String> getUUidList() {
        Set<String> uuidList = new HashSet<>();
        for (VideoFamilyResponse.UuidListBean uuidBean : familySet) {
            uuidList.add(uuidBean.getUuid());
        }
        return uuidList;
    }

    /**
     * Called by the presenter after a removal succeeds. RESULT_OK is returned to the caller before
     * the screen closes.
     */
    @Override
    public void showDeleteResult() {
        ToastUtil.showShortToast("删除成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Same as showDeleteResult, for a successful add.
     */
    @Override
    public void showAddResult() {
        ToastUtil.showShortToast("添加成功");
        setResult(RESULT_OK);
        finish();
    }
}
