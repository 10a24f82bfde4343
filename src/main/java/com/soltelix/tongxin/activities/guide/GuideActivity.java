package com.soltelix.tongxin.activities.guide;

import android.content.Intent;
import android.os.Bundle;

import com.lk.baselibrary.base.BaseActivity;
import com.midezo.adddevice.activity.login.ChooseLoginActivity;
import com.soltelix.tongxin.R;

/**
 * The first-launch guide; its button goes on to the login chooser.
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(R.layout.activity_guide);
        findViewById(R.id.btn_guide_start).setOnClickListener(v -> {
            startActivity(new Intent(this, ChooseLoginActivity.class));
            finish();
        });
    }
}
