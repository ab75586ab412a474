/*
 * Callback through which the suggestion list holder reports a tapped picture by its list position.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder;

import com.eldedor.app.decor.widget.viewholder.BaseHolderEventHandler;

/**
 * 相关推荐列表holder handler.
 *
 */

public interface SuggestPicTapEventHandler extends BaseHolderEventHandler {

    void onTapImage(int position);

}
