// Stand-in for Banner 1.4's OnBannerListener: only AndroidX builds of Banner are served.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
