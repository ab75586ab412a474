/*
 * Connects MyDecorFundFragment to four views in its layout. The constructor finds each one by id,
 * checks its type and stores it on the fragment, and unbind clears them in the same order. All
 * four lookups are required, so the constructor throws if the layout lacks an id or holds a view
 * of another type.
 */
package com.eldedor.app.decor.page.mydecorfund;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.eldedor.app.decor.widget.view.TogoToolbar;

/**
 * ButterKnife binder for the toolbar, the fund total, the fund log list and its empty text, as the @BindView fields name them.
 */
public class MyDecorFundFragment_ViewBinding implements Unbinder {
    private MyDecorFundFragment target;

    @UiThread
    public MyDecorFundFragment_ViewBinding(MyDecorFundFragment target, View source) {
        this.target = target;

        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", TogoToolbar.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mRecyclerFundDetails = Utils.findRequiredViewAsType(source, R.id.recycler_fund_details, "field 'mRecyclerFundDetails'", RecyclerView.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDecorFundFragment target = this.target;
        // A second unbind finds target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mTvMoney = null;
        target.mRecyclerFundDetails = null;
        target.mTvEmpty = null;
    }
}
