package com.lk.baselibrary.customview.wheel;

/**
 * 滚轮的数据源。
 */
public interface WheelAdapter {
    int getItemsCount();

    String getItemText(int index);
}
