package com.lk.baselibrary.inter;

import android.app.Activity;
import android.content.Context;

import com.lk.baselibrary.bean.AdSkipBean;

/**
 * 广告点击后的各类跳转。
 */
public interface AdSkipInter {

    void skipPublicCodeUrl(AdSkipBean adBean, Activity context);

    void skipWebUrl(AdSkipBean adSkipBean, Activity context);

    void skipDeepLink(AdSkipBean adSkipBean, Activity activity);

    void skipMiniProgram(AdSkipBean adBean, Activity context);

    void skipSdk(AdSkipBean adBean, Activity context);

    void showUnSupport(AdSkipBean adBean, Activity context);

    void dealSkipAd(AdSkipBean adSkipBean, String clickUrl, Context context);
}
