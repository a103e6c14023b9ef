// Stand-in for Banner (com.youth.banner): listener.OnBannerListener.
package com.youth.banner.listener;

/**
 * Tap on a banner page; position is the index in the image list.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
