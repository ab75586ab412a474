/*
 * Callback through which the content holder reports a tapped tag by its position in the tag list.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail.holder;

import com.eldedor.app.decor.widget.viewholder.BaseHolderEventHandler;

/**
 * 灵感图片内容holder handler.
 *
 */

public interface InspirationContentTapEventHandler extends BaseHolderEventHandler {

    void onTapTag(int position);
}
