/*
 * Connects BannerViewHeader to its inflated view. The constructor looks up img_header, stores it
 * in the header's field and routes its clicks to onViewClicked. unbind reverses both steps and may
 * be called only once.
 */
package com.eldedor.app.decor.page.main.recommended.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.image.AutoSizeImageView;

public class BannerViewHeader_ViewBinding implements Unbinder {
    private BannerViewHeader target;

    private View imgHeaderView;

    @UiThread
    public BannerViewHeader_ViewBinding(final BannerViewHeader target, View source) {
        this.target = target;

        View view;
        // ButterKnife puts this description in the error it raises when the required view is
        // missing, naming the field and method that depend on it.
        view = Utils.findRequiredView(source, R.id.img_header, "field 'mImgHeader' and method 'onViewClicked'");
        target.mImgHeader = Utils.castView(view, R.id.img_header, "field 'mImgHeader'", AutoSizeImageView.class);
        imgHeaderView = view;
        // DebouncingOnClickListener ignores further taps that arrive in quick succession, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerViewHeader target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgHeader = null;

        // Removing the listener drops the view's link to the anonymous listener, which holds the
        // header through the captured target.
        imgHeaderView.setOnClickListener(null);
        imgHeaderView = null;
    }
}
