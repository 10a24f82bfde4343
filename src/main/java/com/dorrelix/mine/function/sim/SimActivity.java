package com.dorrelix.mine.function.sim;

import android.os.Bundle;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * 绑定的SIM卡: opens with its title only; the screen's content is not part of this module's tree.
 */
public class SimActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_plain);
        titlebarSetLeftFinish();
        titlebarView.setTitle("绑定的SIM卡");
    }
}
