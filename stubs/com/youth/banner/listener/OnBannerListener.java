// Stand-in for youth Banner 1.4 OnBannerListener: a tap on the banner's image.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
