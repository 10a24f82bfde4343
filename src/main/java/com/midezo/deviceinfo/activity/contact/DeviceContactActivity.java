package com.midezo.deviceinfo.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.base.RxHelper;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BaseActivity;
import com.midezo.deviceinfo.bean.DeviceContactResponse;
import com.midezo.deviceinfo.holder.ContactGroupItemHolder;
import com.midezo.deviceinfo.rxretrofit.JokeNetApi;
import com.midezo.deviceinfo.rxretrofit.ResponseSubscriber;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The watch's contacts in two groups, family members (type 1) first, then the other contacts.
 * A row's popup transfers admin, edits (AddContactActivity) or deletes; the title bar adds a
 * contact. The list reloads each time the screen comes back.
 */
public class DeviceContactActivity extends BaseActivity {

    @BindView(R.id.rv_contact_group)
    RecyclerView rvContactGroup;
    @Inject
    RxHelper<ActivityEvent> mRxHelper;
    @Inject
    JokeNetApi api;
    @Inject
    LifecycleProvider<ActivityEvent> mLifecycleProvider;
    @Inject
    DataCache mDataCache;

    private final List<List<WhiteContactInfoUtli>> groupList = new ArrayList<>();
    private GroupAdapter groupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        DaggerDeviceContactComponent.builder().appComponent(MyApplication.getAppComponent()).baseModule(new BaseModule())
                .activityModule(new ActivityModule(this, this))
                .build().inject(this);
        titlebarView.setRightBtnText(true, R.string.title_add_address);
        titlebarView.setTitleBarClickListener(new TitlebarView.BtnClickListener() {
            @Override
            public void leftClick() {
                finish();
            }

            @Override
            public void rightClick() {
                Intent intent = new Intent(DeviceContactActivity.this, AddContactActivity.class);
                intent.putExtra("imei", mDataCache.getDevice().getImei());
                startActivity(intent);
            }
        });
        groupAdapter = new GroupAdapter();
        rvContactGroup.setLayoutManager(new LinearLayoutManager(this));
        rvContactGroup.setAdapter(groupAdapter);
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_contact;
    }

    @Override
    protected void onStart() {
        super.onStart();
        queryContacts();
    }

    private void queryContacts() {
        mRxHelper.getFlowable(api.queryDeviceContact(mDataCache.getDevice().getImei(),
                mDataCache.getUser().getOpenid(), mDataCache.getUser().getAccesstoken()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<DeviceContactResponse>() {
                    @Override
                    public void onSuccess(DeviceContactResponse response) {
                        showContacts(response.getData());
                    }
                });
    }

    private void showContacts(List<WhiteContactInfoUtli> contacts) {
        List<WhiteContactInfoUtli> families = new ArrayList<>();
        List<WhiteContactInfoUtli> others = new ArrayList<>();
        if (contacts != null) {
            for (WhiteContactInfoUtli contact : contacts) {
                if (contact.getType() == 1) {
                    families.add(contact);
                } else {
                    others.add(contact);
                }
            }
        }
        groupList.clear();
        if (!families.isEmpty()) {
            groupList.add(families);
        }
        if (!others.isEmpty()) {
            groupList.add(others);
        }
        groupAdapter.notifyDataSetChanged();
    }

    private void transferAdmin(WhiteContactInfoUtli contact) {
        showLoading(R.string.setting);
        mRxHelper.getFlowable(api.transferAdmin(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), contact.getOpenid()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        dismissLoadingDialog();
                        ToastUtil.showShortToast("转让成功");
                        queryContacts();
                    }

                    @Override
                    public void onFailure(BaseResponse response) {
                        dismissLoadingDialog();
                        super.onFailure(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    private void deleteContact(WhiteContactInfoUtli contact) {
        mRxHelper.getFlowable(api.deleteDeviceContact(mDataCache.getDevice().getImei(), mDataCache.getUser().getOpenid(),
                mDataCache.getUser().getAccesstoken(), contact.getId()), mLifecycleProvider)
                .subscribeWith(new ResponseSubscriber<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        queryContacts();
                    }
                });
    }

    private class GroupAdapter extends RecyclerView.Adapter<ContactGroupItemHolder> {

        @Override
        public ContactGroupItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ContactGroupItemHolder holder = new ContactGroupItemHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_contact_group, parent, false), DeviceContactActivity.this);
            holder.setOnTransferListener(new ContactGroupItemHolder.OnTransferListener() {
                @Override
                public void transferAdmin(WhiteContactInfoUtli whiteContactInfoUtli, int type) {
                    DeviceContactActivity.this.transferAdmin(whiteContactInfoUtli);
                }
            });
            holder.setOnDeleteContact(new ContactGroupItemHolder.OnDeleteContact() {
                @Override
                public void deleteContact(WhiteContactInfoUtli whiteContactInfoUtli) {
                    DeviceContactActivity.this.deleteContact(whiteContactInfoUtli);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ContactGroupItemHolder holder, int position) {
            holder.bindData(position, groupList);
        }

        @Override
        public int getItemCount() {
            return groupList.size();
        }
    }
}
