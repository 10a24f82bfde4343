// Stand-in for youth banner 1.4's click listener (no registry serves that API).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
