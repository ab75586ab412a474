/*
 * Callback through which the share element reports a tap on it.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import com.eldedor.app.decor.widget.viewholder.BaseHolderEventHandler;

public interface ShareTapEventHandler extends BaseHolderEventHandler {
    void onTapShare();
}
