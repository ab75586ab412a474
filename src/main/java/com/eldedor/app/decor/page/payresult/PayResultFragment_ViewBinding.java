/*
 * Binds the views of a payment-result layout onto fields of a PayResultFragment and connects tap
 * handlers on seven views to the fragment's click methods; unbind() later reverses all of it. The
 * constructor takes the inflated root, looks up each id, checks its type and assigns it to the
 * fragment field. Each tapped view is also kept in a field of this class, so unbind() can remove
 * its listener. unbind() works once: it clears target, and a second call throws.
 */
package com.eldedor.app.decor.page.payresult;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class PayResultFragment_ViewBinding implements Unbinder {
    private PayResultFragment target;

    /**
     * Kept only so unbind() can detach listeners; five of these views (repay, grading, view order,
     * go-on-shopping) have no field on the fragment, so this is the only reference to them.
     */
    private View mImgAdView;
    private View mRepayView;
    private View mGotoGradingView;
    private View mViewOrderPaySuccessView;
    private View mViewGradingSuccessView;
    private View mGoOnShoppingPaySuccessView;
    private View mGoOnShoppingGradingSuccessView;

    @UiThread
    public PayResultFragment_ViewBinding(final PayResultFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout
        // or the view is not of the given class; the quoted text names the field in that error.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toobar_pay_result, "field 'mToolBar'", TogoToolbar.class);
        target.mLayoutPaySuccess = Utils.findRequiredViewAsType(source, R.id.layout_pay_success, "field 'mLayoutPaySuccess'", LinearLayout.class);
        target.mLayoutPaySuccessGradingAble = Utils.findRequiredViewAsType(source, R.id.layout_pay_success_grading_able, "field 'mLayoutPaySuccessGradingAble'", LinearLayout.class);
        target.mLayoutPaySuccessGradingDisable = Utils.findRequiredViewAsType(source, R.id.layout_pay_success_grading_disable, "field 'mLayoutPaySuccessGradingDisable'", RelativeLayout.class);
        target.mLayoutPayFailed = Utils.findRequiredViewAsType(source, R.id.layout_pay_failed, "field 'mLayoutPayFailed'", LinearLayout.class);
        target.mLayoutGradingSuccess = Utils.findRequiredViewAsType(source, R.id.layout_gradding_success, "field 'mLayoutGradingSuccess'", RelativeLayout.class);
        target.mTvPaySuccessDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_success_grading_able_desc, "field 'mTvPaySuccessDesc'", TextView.class);
        target.mTvGradingSuccessDesc = Utils.findRequiredViewAsType(source, R.id.tv_gradding_success_desc, "field 'mTvGradingSuccessDesc'", TextView.class);
        // img_feast is both a field and a tap target, so it is looked up once with
        // findRequiredView, then cast for the field, and the same View receives the listener.
        view = Utils.findRequiredView(source, R.id.img_feast, "field 'mImgAd' and method 'onViewClicked'");
        target.mImgAd = Utils.castView(view, R.id.img_feast, "field 'mImgAd'", ImageView.class);
        mImgAdView = view;
        // DebouncingOnClickListener drops further taps until the first one has been handled on the
        // main thread, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mLayoutRecommendWare = Utils.findRequiredViewAsType(source, R.id.layout_recommend_ware, "field 'mLayoutRecommendWare'", LinearLayout.class);
        target.mRecycleRecommendWare = Utils.findRequiredViewAsType(source, R.id.recycle_recommend_ware, "field 'mRecycleRecommendWare'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_repay, "method 'onRepayClick'");
        mRepayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRepayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goto_grading, "method 'onGoToGradAuth'");
        mGotoGradingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoToGradAuth();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_order_pay_success, "method 'onViewOrderClick'");
        mViewOrderPaySuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOrderClick();
            }
        });
        // Two different buttons, one on each success layout, both lead to onViewOrderClick; each
        // needs its own listener and its own field for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_view_grading_success, "method 'onViewOrderClick'");
        mViewGradingSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewOrderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goon_shopping_pay_success, "method 'onGoOnShopping'");
        mGoOnShoppingPaySuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoOnShopping();
            }
        });
        // Same pattern as the two view-order buttons: a separate go-on-shopping button on the
        // grading-success layout, also ending in onGoOnShopping.
        view = Utils.findRequiredView(source, R.id.tv_goon_shopping_grading_success, "method 'onGoOnShopping'");
        mGoOnShoppingGradingSuccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoOnShopping();
            }
        });
        // The list holds the three title views in argument order: pay success, pay failed, grading
        // success. Because each lookup throws instead of returning null, the null filtering never
        // removes one, and all three are always present.
        target.mTvStatusTitles = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.title_pay_success, "field 'mTvStatusTitles'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_pay_failed, "field 'mTvStatusTitles'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_gradding_success, "field 'mTvStatusTitles'", TextView.class));
    }

    @CallSuper
    @Override
    public void unbind() {
        PayResultFragment target = this.target;
        // Guards against a second unbind; target is the marker that binding is still live.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolBar = null;
        target.mLayoutPaySuccess = null;
        target.mLayoutPaySuccessGradingAble = null;
        target.mLayoutPaySuccessGradingDisable = null;
        target.mLayoutPayFailed = null;
        target.mLayoutGradingSuccess = null;
        target.mTvPaySuccessDesc = null;
        target.mTvGradingSuccessDesc = null;
        target.mImgAd = null;
        target.mLayoutRecommendWare = null;
        target.mRecycleRecommendWare = null;
        target.mTvStatusTitles = null;

        // Listeners are removed because each anonymous listener captures the fragment; a view that
        // outlives the fragment would otherwise keep it reachable.
        mImgAdView.setOnClickListener(null);
        mImgAdView = null;
        mRepayView.setOnClickListener(null);
        mRepayView = null;
        mGotoGradingView.setOnClickListener(null);
        mGotoGradingView = null;
        mViewOrderPaySuccessView.setOnClickListener(null);
        mViewOrderPaySuccessView = null;
        mViewGradingSuccessView.setOnClickListener(null);
        mViewGradingSuccessView = null;
        mGoOnShoppingPaySuccessView.setOnClickListener(null);
        mGoOnShoppingPaySuccessView = null;
        mGoOnShoppingGradingSuccessView.setOnClickListener(null);
        mGoOnShoppingGradingSuccessView = null;
    }
}
