package com.lk.baselibrary.customview.wheel;

/**
 * 点击滚轮上某一项时回调。
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
