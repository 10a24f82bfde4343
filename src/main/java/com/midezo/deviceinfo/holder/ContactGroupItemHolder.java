/*
 * Binds one group of contacts to a row made of a header text and a nested vertical RecyclerView.
 * bindData sets the header from the group's type and size, then builds a ContactAdapter on the
 * first bind and passes later groups to groupRefresh. Taps on inner rows go to
 * onItemClickListener. In normal mode it opens a DeviceContactUtils popup whose choices lead to a
 * transfer-admin dialog, the AddContactActivity screen or a delete dialog; in delete mode it hands
 * the row to the delete-from-list listener. The caller's identity is looked up again from the
 * current group on each tap, and setIsShowDelte needs bindData to have run first because it uses
 * the adapter.
 */
package com.midezo.deviceinfo.holder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.activity.add_contact.AddContactActivity;
import com.midezo.deviceinfo.adpter.ContactAdapter;
import com.midezo.deviceinfo.customview.LineDecoration;
import com.midezo.deviceinfo.utils.DeviceContactUtils;
import com.midezo.deviceinfo.utils.DialogUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.WhiteContactInfoUtli;

import java.util.List;

/**
 * @Description 联系人组
 */
public class ContactGroupItemHolder extends RecyclerView.ViewHolder {

    /**
     * Used to build the adapter and divider, show dialogs and toasts, and start
     * AddContactActivity.
     */
    private Context context;
    private TextView tvType;
    private RecyclerView rvGroup;
    /**
     * The group currently bound; replaced on each bind and read by the click listener and
     * getUserIndentity, so taps always act on the latest group.
     */
    private List<WhiteContactInfoUtli> whiteContactInfoUtlis;
    /**
     * Created once per holder on the first bind and reused for every later group.
     */
    private ContactAdapter contactAdapter;
    private OnDeleteContactFromListListener onDeleteContactFromListListener; //回调接口
    private OnDeleteContact onDeleteContact;  //删除这个人
    private OnTransferListener onTransferListener; //转让
    /**
     * Chooses which branch a tap takes in onItemClickListener; set through setIsShowDelte.
     */
    private boolean isShowDelete = false;    //是否显示删除图标

    public ContactGroupItemHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;

        tvType = itemView.findViewById(R.id.tv_contact_type);
        rvGroup = itemView.findViewById(R.id.list_item_rv_contact);
    }

    public void setOnDeleteContactFromListListener(OnDeleteContactFromListListener onDeleteContactFromListListener) {
        this.onDeleteContactFromListListener = onDeleteContactFromListListener;
    }

    public void setOnDeleteContact(OnDeleteContact onDeleteContact) {
        this.onDeleteContact = onDeleteContact;
    }

    /**
     * position indexes groupList; nothing changes when the outer list is null or empty or the
     * entry at position is null.
     */
    public void bindData(int position, List<List<WhiteContactInfoUtli>> groupList) {
        if (groupList == null || groupList.size() == 0 || groupList.get(position) == null) {
            return;
        }
        // The type is read from the group's first entry, so all entries of a group are treated as
        // one type. For example, three entries of type 1 give the header 家庭成员（3人）, and any other
        // type gives 联系人（3人）.
        int myType = groupList.get(position).get(0).getType();
        /* type1 为家庭成员组，其余为联系人组 */
        String typeS;
        if (myType == 1) {
            typeS = String.format("家庭成员（%d人）", groupList.get(position).size());
        } else {
            typeS = String.format("联系人（%d人）", groupList.get(position).size());
        }

        whiteContactInfoUtlis = groupList.get(position); //当前view的数组
        tvType.setText(typeS);

        // Setup runs once per holder because addItemDecoration adds a new decoration on every
        // call, so repeating it on rebinds would stack dividers.
        if (contactAdapter == null) {
            contactAdapter = new ContactAdapter(context, whiteContactInfoUtlis);

            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);

            rvGroup.setLayoutManager(manager);

            rvGroup.setAdapter(contactAdapter);

            rvGroup.addItemDecoration(new LineDecoration(context, context.getResources().getColor(R.color.line_color), 1));

            //adapter的监听事件处理 同时处理转让和删除两个大的使用情况
            contactAdapter.setOnItemClickListener(onItemClickListener);
        } else {
            // A later bind hands the adapter the group it now shows.
            contactAdapter.groupRefresh(whiteContactInfoUtlis);
        }
    }

    public OnTransferListener getOnTransferListener() {
        return onTransferListener;
    }

    public void setOnTransferListener(OnTransferListener onTransferListener) {
        this.onTransferListener = onTransferListener;
    }

    /**
     * Adpter的点击的监听事件
     */
    ContactAdapter.OnItemClickListener onItemClickListener = new ContactAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // position is the inner adapter's row index and indexes the same list the adapter was
            // given.
            WhiteContactInfoUtli contactInfo = whiteContactInfoUtlis.get(position);
            //判断点击的是否为自己且自己是管理员
            boolean isAdmin = contactInfo != null && (contactInfo.getOpenid() != null
                    && contactInfo.getOpenid().equals(MyApplication.getAppComponent().getDataCache().getUser().getOpenid())
                    && getUserIndentity().equals("admin"));

            // In this branch the popup opens when the tapped contact has an empty openid, the
            // caller's identity in this group is "admin", or the row is the first one; otherwise
            // the tap does nothing.
            if (!isShowDelete) {
                //非管理员只能操作首项和未绑定的联系人
                if (TextUtils.isEmpty(whiteContactInfoUtlis.get(position).getOpenid()) || getUserIndentity().equals("admin") || position == 0) {
                    DeviceContactUtils deviceContactUtils = new DeviceContactUtils(context, new DeviceContactUtils.PopupWindowOnClickListener() {
                        @Override
                        public void onClick(int type) {
                            // The popup reports the chosen action as 1 (transfer admin), 2 (open
                            // AddContactActivity) or 3 (delete); other values are ignored.
                            switch (type) {
                                case 1:
                                    String message1 = "确认将管理员转让给" + contactInfo.getName() + "吗?";
                                    DialogUtils.showNormalDialog(context, R.string.administrator_setting, message1, new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The transfer listener is called from the dialog
                                            // callback with type 1; if no listener is set,
                                            // confirming does nothing.
                                            if (onTransferListener != null) {
                                                onTransferListener.transferAdmin(contactInfo, 1);
                                            }
                                        }
                                    }, null);
                                    break;

                                case 2:
                                    // IdType is 1 when the tapped contact is the cached user and 2
                                    // otherwise, so a contact with a null openid gets 2.
                                    int IdType = 1;
                                    if (!MyApplication.getAppComponent().getDataCache().getUser().getOpenid().equals(contactInfo.getOpenid())) {
                                        IdType = 2;
                                    } else {
                                        IdType = 1;
                                    }
                                    Intent addContact = new Intent(context, AddContactActivity.class);
                                    // Passes type 2 together with the contact's id, avatar id,
                                    // name, phone, isAdmin and the cached device's IMEI, so the
                                    // screen receives the current values.
                                    addContact.putExtra("type", 2);
                                    addContact.putExtra("type2", IdType);
                                    addContact.putExtra("id", contactInfo.getId());
                                    addContact.putExtra("imei", MyApplication.getAppComponent().getDataCache().getDevice().getImei());
                                    addContact.putExtra("relationship_image_id", contactInfo.getRelationship_image_id());
                                    addContact.putExtra("name", contactInfo.getName());
                                    addContact.putExtra("phone", contactInfo.getPhone());
                                    addContact.putExtra("isAdmin", isAdmin);
                                    context.startActivity(addContact);
                                    break;

                                case 3:
                                    String message = "确认删除" + contactInfo.getName() + "吗?";
                                    DialogUtils.showNormalDialog(context, R.string.delete_contact, message, new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The toast is shown after confirmation even when no
                                            // delete listener is set.
                                            if (onDeleteContact != null) {
                                                onDeleteContact.deleteContact(contactInfo);
                                            }
                                            ToastUtil.showShortToast("删除成员");
                                        }
                                    }, null);
                                    break;
                            }
                        }
                    });
                    deviceContactUtils.showPopWin(MyApplication.getAppComponent().getDataCache().getUser(), contactInfo.getOpenid(), contactInfo.getName(), getUserIndentity(), contactInfo.getIdentity(), contactInfo.getType(), R.layout.activity_contact);
                }
            } else {
                //在显示删除时
                if (onDeleteContactFromListListener != null) {
                    // Runs only when a delete-from-list listener is set. It resets the adapter's
                    // delete dots with isControl false, then passes the contact with isAdmin
                    // false.
                    contactAdapter.showDeleteDot(true, false);
                    onDeleteContactFromListListener.deleteContactByList(whiteContactInfoUtlis.get(position), false);
                }
            }
        }

    };

    /**
     * 得到当前手机的身份
     */
    private String getUserIndentity() {
        // Scans the whole current group, and the last entry whose openid matches the cached user
        // wins. It returns "" when the user is not in the group, so the "admin" checks in the
        // click listener fail.
        String identity = "";
        for (int i = 0; i < whiteContactInfoUtlis.size(); i++) {
            UserInfo userInfo = MyApplication.getAppComponent().getDataCache().getUser();
            if (whiteContactInfoUtlis.get(i).getOpenid() != null && whiteContactInfoUtlis.get(i).getOpenid().equals(userInfo.getOpenid())) //找到自己
            {
                identity = whiteContactInfoUtlis.get(i).getIdentity();
            }
        }
        return identity;
    }

    /**
     * 设置是否显示删除图标
     * @param isShow
     * @param isControl
     */
    public void setIsShowDelte(boolean isShow, boolean isControl) {
        // Stores the mode for the click listener and forwards both flags to the adapter;
        // contactAdapter must already exist.
        isShowDelete = isShow;
        if (isShow) {
            contactAdapter.showDeleteDot(true, isControl);
        } else {
            contactAdapter.showDeleteDot(false, isControl);
        }
    }

    public ContactAdapter getContactAdapter() {
        return contactAdapter;
    }

    public interface OnTransferListener {
        /**
         * Called here from the transfer confirmation with type 1.
         */
        void transferAdmin(WhiteContactInfoUtli whiteContactInfoUtli, int type);
    }

    public interface OnDeleteContact {
        void deleteContact(WhiteContactInfoUtli whiteContactInfoUtli);
    }

    public interface OnDeleteContactFromListListener {
        /**
         * Called here from delete mode with isAdmin false.
         */
        void deleteContactByList(WhiteContactInfoUtli whiteContactInfoUtli, boolean isAdmin);
    }

}
