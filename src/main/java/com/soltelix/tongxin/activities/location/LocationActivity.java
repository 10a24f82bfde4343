/*
 * Hosts a location screen by inflating activity_location and placing a new LocationFragment into
 * the rl_location container; the title and dagger hooks are left empty.
 */
package com.soltelix.tongxin.activities.location;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.dorrelix.location.function.location.LocationFragment;
import com.soltelix.tongxin.R;
import com.lk.baselibrary.base.RxBaseActivity;

public class LocationActivity extends RxBaseActivity{

    @Override
    public void titleInit() {

    }

    @Override
    public void daggerInit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LocationFragment fragments = LocationFragment.newInstance();
        // refresh() runs on the new fragment before the transaction is committed, so it runs
        // before the fragment is attached.
        fragments.refresh();
        transaction.replace(R.id.rl_location, fragments);
        // commit() is asynchronous, so the fragment is attached after onCreate returns, not
        // immediately.
        transaction.commit();

    }

}
