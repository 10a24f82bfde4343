package com.soltelix.tongxin.fragments.active_fragment;

import android.webkit.WebView;

import com.lk.baselibrary.base.BaseFragment;

/**
 * A main-screen page that shows a web page: the main screen steps back through its history on the
 * back key and starts its location lookup once the location permission (request 1111) is granted.
 */
public abstract class ActiveFragment extends BaseFragment {

    public abstract WebView getWbActive();

    public abstract void startActiveLocation();
}
