package com.soltelix.tongxin.activities.morefunction;

import android.os.Bundle;

import com.lk.baselibrary.base.BaseActivity;
import com.soltelix.tongxin.R;
import com.soltelix.tongxin.fragments.more_fragment.MoreFragment;

/**
 * Hosts the watch's function tiles and settings (MoreFragment).
 */
public class MoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        titlebarView.setTitle("更多");
        titlebarSetLeftFinish();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_more_container, MoreFragment.newInstance())
                    .commit();
        }
    }
}
