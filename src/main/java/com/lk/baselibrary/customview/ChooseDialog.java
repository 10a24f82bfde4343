/*
 * Shows a bottom-anchored dialog with two wheel pickers, both filled from the same caller-supplied
 * list of time strings, for choosing a start and an end time. The constructor inflates the layout,
 * wires the buttons and wheels, and stretches the window to the display width. Callers place the
 * wheels by string through setTimePoint, setStartTime or setEndTime, which turn a string into its
 * index in that list. On confirm, onClick requires the end index to be at least the start index
 * and, when a previous end time is set, the start index to be at least that time's index. It then
 * passes the picked strings to the subclass's onResult and dismisses the dialog.
 */
package com.lk.baselibrary.customview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.wheel.ListWheelAdapter;
import com.lk.baselibrary.customview.wheel.NumericWheelAdapter;
import com.lk.baselibrary.customview.wheel.OnWheelClickedListener;
import com.lk.baselibrary.customview.wheel.WheelView;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses implement onResult to receive the constructor's type and the two picked strings once
 * the confirm button passes validation.
 */
public abstract class ChooseDialog extends Dialog implements View.OnClickListener {
    /**
     * Base sizes that initDialog scales with ScreenUtil.getfontsize: 40 for the centred item and
     * 32 for the other items.
     */
    public final static int DEF_ITEM_TEXTSIZE = 32;
    public final static int DEF_CUR_TEXTSIZE = 40;
    private final static int WEIGHT_MAX = 157;
    /**
     * Lower bound that setWeightCurrent subtracts in its half-step mapping.
     */
    private final static int WEIGHT_MIN = 2;
    private final static int HEIGHT_MAX = 180;
    private final static int HEIGHT_MIN = 40;

    /**
     * Only under this dataType does onClick read the picked strings; with any other type both stay
     * null.
     */
    public final static int TYPE_TIME_CHOOSE = 1;    //选择上课时间
    //selectTime
    private String lastEndTime = "";  //上一节课下课时间
    private String startTime = "";  //开始时间
    private String endTime = "";  //结束时间



    private Context context;
    private NumericWheelAdapter adapter;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    private WheelView chooseWV;
    private WheelView chooseEndWV;

    private TextView tvCancel;
    private TextView tvOk;
    private TextView tvTitle;

    private String[] gradeList;
    private int minValue;
    private String weightUnit;
    private String hightUnit;
    private ListWheelAdapter<String> stringAdapter;
    private int dataType;

      /**
       * Backs both wheels and every getTimeIndex lookup; the constructor replaces it with the
       * caller's list.
       */
      private List<String> hourTimes = new ArrayList<>();


    /**
     * hourTimes is assigned before initDialog runs because the wheel adapters are built from it,
     * and the wheels exist by the time any setter is called.
     */
    public ChooseDialog(Context context, int dataType, List<String> hourTimes) {
        super(context, R.style.SW_Dialog);
        this.context = context;
        this.dataType = dataType;
        this.hourTimes = hourTimes;

        initDialog();
    }

    private void initDialog() {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.dialog_choose, null);


        chooseWV = (WheelView) view.findViewById(R.id.wv_choose);
        chooseEndWV = (WheelView) view.findViewById(R.id.wv_choose2);


        tvCancel = (TextView) view.findViewById(R.id.setting_cancel);
        tvOk = (TextView) view.findViewById(R.id.setting_ok);
        tvTitle = (TextView) view.findViewById(R.id.setting_title);
        tvOk.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        setContentView(view);

        int curText = ScreenUtil.getfontsize(context , DEF_CUR_TEXTSIZE);
        int itemText = ScreenUtil.getfontsize(context , DEF_ITEM_TEXTSIZE);



        chooseWV.setTextSize(curText, itemText);
        chooseWV.setOnClickListener(this);

        // Offset that setCurrent(String) subtracts from the parsed number to get a wheel index.
        minValue = 40;
        // stringAdapter is reassigned for the second wheel below; both adapters wrap the same
        // list, so getItem returns the same string for a given index on either wheel.
        stringAdapter = new ListWheelAdapter(hourTimes);
        chooseWV.setAdapter(stringAdapter);
        chooseWV.setVisibleItems(7);
        // Tapping an item scrolls it to the centre with animation, which makes it the current
        // item.
        chooseWV.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });
        //第二条数据
        chooseEndWV.setTextSize(curText, itemText);
        chooseEndWV.setOnClickListener(this);

        minValue = 40;
        stringAdapter = new ListWheelAdapter(hourTimes);
        chooseEndWV.setAdapter(stringAdapter);
        chooseEndWV.setVisibleItems(7);
        chooseEndWV.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(WheelView wheel, int itemIndex) {
                wheel.setCurrentItem(itemIndex, true);
            }
        });


        Window window = getWindow();
        // A colour value of 0 is fully transparent, so only the inflated layout's own background
        // is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width comes from the default display, so the bottom sheet spans the whole screen.
        layoutParams.width = d.getWidth();
        window.setAttributes(layoutParams);

    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }


    /**
     * 开始时间和上一节课下课时间
     * @param startTime
     * @param lastEndTime
     */
    public void setTimePoint(String startTime, String lastEndTime){
        this.startTime = startTime;
        this.lastEndTime = lastEndTime;
        int startTimePos = getTimeIndex(startTime);
        if(chooseWV != null)
        chooseWV.setCurrentItem(startTimePos);
        // The end wheel is placed 30 entries after the start: a start at index 10 puts the end at
        // index 40. The time span this represents depends on the spacing of the list.
        int endTimePos = getTimeIndex(startTime) + 30;
        if(chooseEndWV != null)
        chooseEndWV.setCurrentItem(endTimePos);
    }

    public void setStartTime(String startTime){
        this.startTime = startTime;
        int startTimePos = getTimeIndex(startTime);
        if(chooseWV != null)
            chooseWV.setCurrentItem(startTimePos);
    }
    public void setEndTime(String endTime){
        int endTimePos = getTimeIndex(endTime);
        if(chooseEndWV != null)
        chooseEndWV.setCurrentItem(endTimePos);
    }
    /**
     * Scans the whole list against the trimmed input, and the last match wins. Null, empty or
     * unmatched input returns 0, which selects the first entry.
     */
    private int getTimeIndex(String timeStr){
        int pos = 0;
        if(timeStr != null && !timeStr.equals("")){
            for (int i = 0; i < hourTimes.size(); i++) {
                String str = hourTimes.get(i);
                if(str.equals(timeStr.trim())){
                    pos = i;
                }
            }
        }
        return pos;
    }


    /**
     * 设置当前
     *
     * @param current
     */
    public void setCurrent(String current) {
        if (!StringUtil.isValid(current)) {
            return;
        }
        // Only the integer part is kept, or the text before hightUnit when that unit is set. For
        // example, "170.5" gives "170", and 170 minus 40 selects index 130. A negative result
        // leaves the wheel where it is.
        if (current.contains(".")) {
            current = current.split("\\.")[0];
        } else if (hightUnit != null && current.contains(hightUnit)) {
            current = current.split(hightUnit)[0];
        }
        int value = StringUtil.toInt(current.trim(), minValue) - minValue;
        if (value >= 0) {
            chooseWV.setCurrentItem(value);
        }
    }

    public void setCurrent(int current) {
        if (current >= 0) {
            chooseWV.setCurrentItem(current);
        }
    }

    public void setWeightCurrent(String current) {
        int value;
        if (StringUtil.isValid(current)) {
            // Values up to 10 map in half steps from WEIGHT_MIN minus one: "6" gives (6−2)/0.5−1 =
            // 7. Larger values map in whole steps: "12" gives 12−10+15 = 17. An empty value
            // selects index 25. Non-numeric text makes Float.valueOf throw NumberFormatException.
            Float curFloat = Float.valueOf(weightUnit == null ? current : current.replace(weightUnit, ""));
            if (curFloat <= 10) {
                value = (int) ((curFloat - WEIGHT_MIN) / 0.5) - 1;
            } else {
                value = (int) (curFloat - 10 + 15);
            }
        } else {
            value = 25;
        }

        chooseWV.setCurrentItem(value);

    }

    public void setGradeCurrent(String current) {
        if (StringUtil.isValid(current)) {
            int value = 0;
            // An exact match selects its index; no match, or a null gradeList, selects index 0.
            for (int i = 0; gradeList != null && i < gradeList.length; i++) {
                if (current.equals(gradeList[i])) {
                    value = i;
                    break;
                }
            }
            chooseWV.setCurrentItem(value);
        }
    }

    public String getCurrent() {
        String value = "";
        int position = chooseWV.getCurrentItem();
        if (position >= 0) {
            // Returns the part of the start wheel's item before its first space, so an entry "a b"
            // yields "a".
            value = stringAdapter.getItem(position).split(" ")[0];
        }
        return value;
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.setting_ok) {
                String startItem = null;
                String endItem = null;
                int position = chooseWV.getCurrentItem();
                int positionEnd = chooseEndWV.getCurrentItem();
                // stringAdapter belongs to the end wheel, but the shared list makes its lookup
                // valid for the start wheel's index as well.
                if (dataType == TYPE_TIME_CHOOSE) {
                    startItem = stringAdapter.getItem(position);
                    endItem = stringAdapter.getItem(positionEnd);
                }


                // With no previous end time, only the ordering is checked, and nothing happens
                // unless both strings were read. Equal indices are accepted.
                if(lastEndTime == null || lastEndTime.equals("")){
                    if(startItem != null && endItem != null){
                        if(positionEnd < position){
                            Toast.makeText(context, "结束时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                        }else{
                            onResult(dataType, startItem,endItem);
                            dismiss();
                        }
                    }
                }else{
                    // The previous end time is compared by list index, so a string missing from
                    // hourTimes counts as index 0 and allows any start.
                    if(position < getTimeIndex(lastEndTime)){
                        Toast.makeText(context, "开始时间必须要大于上一节课下课时间", Toast.LENGTH_SHORT).show();
                    }else if(positionEnd < position){
                        Toast.makeText(context, "结束时间必须大于开始时间", Toast.LENGTH_SHORT).show();
                    }else{
                        onResult(dataType, startItem,endItem);
                        dismiss();
                    }
                }

        } else if (id == R.id.setting_cancel) {
                dismiss();
        }
    }

    /**
     * @param type   类型
     * @param start  选择的开始时间
     * @param end    选择的结束时间
     */
    protected abstract void onResult(int type, String start, String end);


    /**
     * Only stores the value for onClick's check; neither wheel is moved.
     */
    public void setLastEndTime(String lastEndTime) {
        this.lastEndTime = lastEndTime;
    }





}
