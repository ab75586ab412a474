/*
 * Connects RealCaseDetailFragment to its layout. The constructor looks up three views into the
 * fragment's fields and attaches debounced click listeners that call the fragment's three click
 * handlers, keeping each clicked view. unbind clears the fragment fields and those listeners, and
 * may run once per binding.
 */
package com.eldedor.app.decor.page.realcasedetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class RealCaseDetailFragment_ViewBinding implements Unbinder {
    private RealCaseDetailFragment target;

    /**
     * Held so unbind can remove each click listener it set.
     */
    private View view2131296599;
    private View view2131296624;
    private View view2131297389;

    @UiThread
    public RealCaseDetailFragment_ViewBinding(final RealCaseDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with a message naming the field when the id is missing or
        // the view has another type, so the layout must contain all three.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        target.mRecyclerRealCaseDetail = Utils.findRequiredViewAsType(source, R.id.recycler_real_case_detail, "field 'mRecyclerRealCaseDetail'", RecyclerView.class);
        target.mLikeButton = Utils.findRequiredViewAsType(source, R.id.btn_collect, "field 'mLikeButton'", LikeButton.class);

        view = Utils.findRequiredView(source, R.id.common_ask, "method 'onTvOnlineConsultClicked'");
        this.view2131296599 = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so
        // rapid repeat taps reach the fragment handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvOnlineConsultClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.common_tv_free_design, "method 'onTvGetPriceFreeClicked'");
        this.view2131296624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvGetPriceFreeClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_share, "method 'onShareClicked'");
        this.view2131297389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RealCaseDetailFragment target = this.target;
        // A null target means unbind has already run, so a second call throws instead of touching
        // cleared views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first makes any later unbind call hit the check above.
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerRealCaseDetail = null;
        target.mLikeButton = null;

        view2131296599.setOnClickListener(null);
        this.view2131296599 = null;
        view2131296624.setOnClickListener(null);
        this.view2131296624 = null;
        view2131297389.setOnClickListener(null);
        this.view2131297389 = null;
    }
}
