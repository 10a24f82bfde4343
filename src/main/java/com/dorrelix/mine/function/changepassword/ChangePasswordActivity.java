package com.dorrelix.mine.function.changepassword;

import android.os.Bundle;

import com.dorrelix.mine.R;
import com.lk.baselibrary.base.BaseActivity;

/**
 * 修改密码: opens with its title only; the screen's content is not part of this module's tree.
 */
public class ChangePasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_plain);
        titlebarSetLeftFinish();
        titlebarView.setTitle("修改密码");
    }
}
