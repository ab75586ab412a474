/*
 * Stand-in for the youth Banner widget (com.youth.banner, 1.4 API): not the real library.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the index in the list given to setImages. */
    void OnBannerClick(int position);
}
