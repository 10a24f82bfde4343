/*
 * Shows a list of strings in a drop-down popup anchored to a target view. The popup is a quarter
 * of the screen width wide and 250dp tall. Everything is inflated and configured in the
 * constructor, so showPosition only has to display it. Tapping a row reports the row index to the
 * registered OnItemClickListener and closes the popup.
 */
package com.midezo.deviceinfo.customview;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.adpter.MocItemAdapter;
import com.midezo.deviceinfo.utils.DisplayUtil;

import java.util.Arrays;

public class MocTypePopupWindow extends PopupWindow {
    private Context context;
    private View traget;
    private String[] types;

    private LayoutInflater layoutInflater;
    private ListView listView;

    private MocItemAdapter mocItemAdapter;
    private OnItemClickListener listener;

    public MocTypePopupWindow(Context context, View traget, String[] types) {
        this.context = context;
        this.traget = traget;
        this.types = types;

        layoutInflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the root's XML layout params. The popup's size
        // therefore comes only from setWidth and setHeight below.
        View view = layoutInflater.inflate(R.layout.moc_popup_layout,null);
        setContentView(view);
        initPop(view);
    }

    private void initPop(View view) {
        // Arrays.asList wraps the types array as the adapter's list, so a null types array fails
        // here.
        mocItemAdapter = new MocItemAdapter(Arrays.asList(types),context);
        listView = view.findViewById(R.id.list_view);
        listView.setAdapter(mocItemAdapter);

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        // For example, a 1080 px wide screen gives 270 px. That value is converted to dp and back
        // to px through DisplayUtil.
        int width = outMetrics.widthPixels/4;
        setWidth(DisplayUtil.dip2px(context,DisplayUtil.px2dip(context,width)));
        setHeight(DisplayUtil.dip2px(context,250));
        setOutsideTouchable(true);
        // Outside touches are allowed, and a non-null background is set, so a touch outside the
        // popup can close it.
        setBackgroundDrawable(new BitmapDrawable());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // With no listener, a tap neither reports a position nor closes the popup.
                if(listener!=null){
                    listener.onItemClick(i);
                    dismiss();
                }
            }
        });
    }

    public void showPosition(){
        // Drops down from the target with a 0dp x offset and 0 y offset, using Gravity.CENTER as
        // the anchor gravity.
        showAsDropDown(traget, DisplayUtil.dip2px(context, 0), 0, Gravity.CENTER);
    }

    public void setListener(OnItemClickListener listener){
        this.listener=listener;
    }


    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
