/*
 * Binds one message row for a BaseHolder-based list, showing its formatted time and text. When the
 * text contains the "SOS！" marker, everything from the start of the text through the end of the
 * marker is colored red; otherwise the text is shown plain.
 */
package com.dorrelix.mine.function.msg;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrelix.mine.R2;
import com.dorrelix.mine.base.BaseHolder;
import com.dorrelix.mine.bean.Msg;
import com.dorrelix.mine.utils.DateUtils;

class MsgListHolder extends BaseHolder<Msg> {
    @BindView(R2.id.mTvTime)
    TextView mTvTime;
    @BindView(R2.id.mTvMsg)
    TextView mTvMsg;

    MsgListHolder(View itemView) {
        super(itemView);

    }

    @Override
    public void bindData(Msg data) {
        mTvTime.setText(DateUtils.stamp2Time(data.getStamp()));
        String msg = data.getMsg();
        int s = data.getMsg().indexOf("SOS！");
        if (s == -1) {
            mTvMsg.setText(msg);
        } else {
            // highlight everything up to and including "SOS！" in red
            SpannableString spannableString = new SpannableString(msg);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            // The marker has 4 characters, so the end s + 4 sits just past it: with the marker at
            // index 5, the red span covers [0,9).
            spannableString.setSpan(foregroundColorSpan, 0, s + 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mTvMsg.setText(spannableString);
        }
    }
}
