/*
 * Looks up the toolbar, refresh layout, point text and recycler view in the fragment's layout by
 * id and stores them in its fields; unbind clears them again.
 */
package com.eldedor.app.decor.page.decorchannel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class DecorChannelFragment_ViewBinding implements Unbinder {
    private DecorChannelFragment target;

    @UiThread
    public DecorChannelFragment_ViewBinding(DecorChannelFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent or the view has
        // another type, so a layout change shows up at binding time.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.recycle_decor_channel, "field 'mRecyclerView'", RecyclerView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        DecorChannelFragment target = this.target;
        // target is nulled below, so a second unbind fails instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views that are no longer in use.
        target.mToolBar = null;
        target.mRefreshLayout = null;
        target.mTvPoint = null;
        target.mRecyclerView = null;

    }
}
