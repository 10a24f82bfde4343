package com.midezo.deviceinfo.activity.love_reward;

import android.os.Bundle;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.mvp.BaseActivity;

/**
 * Opens with its title; the screen has no other content.
 */
public class LoveRewardActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deviceinfo_activity_plain);
    }

    @Override
    public int getTitleText() {
        return R.string.deviceinfo_title_love_reward;
    }
}
