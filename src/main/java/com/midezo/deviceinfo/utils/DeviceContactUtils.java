package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.lk.baselibrary.dao.UserInfo;
import com.midezo.deviceinfo.R;

/**
 * Bottom popup with what the user may do to a contact: 1 transfer admin (an admin, to another
 * family member with an account), 2 edit, 3 delete (an admin deleting someone else, or anyone
 * deleting a contact without an account). The chosen code goes to the listener.
 */
public class DeviceContactUtils {
    private final Context context;
    private final PopupWindowOnClickListener listener;
    private PopupWindow popupWindow;

    public DeviceContactUtils(Context context, PopupWindowOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showPopWin(UserInfo user, String openid, String name, String myIdentity, String identity,
                           int type, int parentLayout) {
        View view = LayoutInflater.from(context).inflate(R.layout.deviceinfo_popup_contact, null);
        boolean iAmAdmin = "admin".equals(myIdentity);
        boolean isMe = user != null && openid != null && openid.equals(user.getOpenid());
        boolean canTransfer = iAmAdmin && !isMe && !TextUtils.isEmpty(openid) && type == 1;
        boolean canDelete = (iAmAdmin && !isMe) || TextUtils.isEmpty(openid);
        bind(view.findViewById(R.id.tv_transfer_admin), canTransfer, 1);
        bind(view.findViewById(R.id.tv_edit_contact), true, 2);
        bind(view.findViewById(R.id.tv_delete_contact), canDelete, 3);
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        View parent = ((Activity) context).getWindow().getDecorView();
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    private void bind(View item, boolean visible, final int code) {
        item.setVisibility(visible ? View.VISIBLE : View.GONE);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onClick(code);
                }
            }
        });
    }

    public interface PopupWindowOnClickListener {
        void onClick(int type);
    }
}
