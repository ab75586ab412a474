/*
 * Makes the whole share element's root view clickable and reports each click to the holder's
 * ShareTapEventHandler.
 */
package com.eldedor.app.decor.page.articledetail.holder;

import android.support.annotation.NonNull;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHolder;

public class ShareHolder extends BaseHolder<ShareTapEventHandler> {
    @Override
    protected void onHolderViewCreated(@NonNull View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Records the click with the GrowingIO analytics SDK before the tap is handed to
                // the event handler.
                VdsAgent.onClick(this, v);
                mEventHandler.onTapShare();
            }
        });
    }

    @Override
    protected int getHolderLayoutRes() {
        return R.layout.element_share;
    }
}
