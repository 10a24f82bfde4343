package com.lk.baselibrary.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lk.baselibrary.bean.ChooseActionBean;

import java.util.List;

/**
 * 标题栏右键下方弹出的操作菜单，每项是图标加文字，点击后回调并关闭。
 */
public class ChooseActionWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(int position, ChooseActionBean chooseActionBean);
    }

    private final View anchor;
    private OnItemClickListener listener;

    public ChooseActionWindow(Context context, View anchor, List<ChooseActionBean> beans) {
        super(context);
        this.anchor = anchor;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < beans.size(); i++) {
            final int position = i;
            final ChooseActionBean bean = beans.get(i);
            TextView item = new TextView(context);
            item.setText(bean.getActionName());
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setCompoundDrawablesWithIntrinsicBounds(bean.getIconRes(), 0, 0, 0);
            item.setCompoundDrawablePadding((int) (8 * density));
            int pad = (int) (12 * density);
            item.setPadding(pad, pad, pad * 2, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, bean);
                    }
                    dismiss();
                }
            });
            content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 在右键下方、右对齐显示。
     */
    public void showPosition() {
        showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
