package com.dorrelix.mine.function.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * Message centre: the watch alarms and the system notices, one tab each. Extra "page" (or
 * "pending_intent" from a push prompt) picks the tab: 0 alarms, 1 notices.
 */
public class MsgActivity extends BaseActivity {
    private TextView tvAlarm;
    private TextView tvNotice;
    private MsgFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_msg);
        titlebarSetLeftFinish();
        titlebarView.setTitle("消息中心");
        titlebarView.setRightBtnText(true, "编辑");
        titlebarView.setBtnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFragment != null) {
                    titlebarView.setRightBtnText(true, mFragment.toggleEdit() ? "完成" : "编辑");
                }
            }
        });
        tvAlarm = findViewById(R.id.tv_msg_tab_alarm);
        tvNotice = findViewById(R.id.tv_msg_tab_notice);
        tvAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(MsgFragment.PAGE_ALARM);
            }
        });
        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPage(MsgFragment.PAGE_NOTICE);
            }
        });
        showPage(getIntent().getIntExtra("page", getIntent().getIntExtra("pending_intent", MsgFragment.PAGE_ALARM)));
    }

    private void showPage(int page) {
        tvAlarm.setTextColor(ContextCompat.getColor(this, page == MsgFragment.PAGE_NOTICE ? R.color.c_131313 : R.color.ThemeOrange2));
        tvNotice.setTextColor(ContextCompat.getColor(this, page == MsgFragment.PAGE_NOTICE ? R.color.ThemeOrange2 : R.color.c_131313));
        titlebarView.setRightBtnText(true, "编辑");
        mFragment = MsgFragment.newInstance(page);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_msg_container, mFragment).commit();
    }
}
