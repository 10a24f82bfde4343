package com.midezo.deviceinfo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.midezo.deviceinfo.R;

/**
 * Bottom popup to pick a photo source: 1 camera, 2 album; the choice goes to the listener.
 */
public class PopupWindowUtils {
    private final Context context;
    private final PopupWindowOnClickListener listener;
    private PopupWindow popupWindow;

    public PopupWindowUtils(Context context, PopupWindowOnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void showPopWin(int parentLayout) {
        View view = LayoutInflater.from(context).inflate(R.layout.deviceinfo_popup_photo, null);
        bind(view.findViewById(R.id.tv_popup_camera), 1);
        bind(view.findViewById(R.id.tv_popup_album), 2);
        view.findViewById(R.id.tv_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void bind(View item, final int position) {
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    public interface PopupWindowOnClickListener {
        void onClick(int position);
    }
}
