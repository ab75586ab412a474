/*
 * Binds the article detail fragment's fields to views found by id under a given root view, and
 * wires three clickable images to the fragment's handler methods through ButterKnife's Unbinder
 * contract. The constructor looks up each required view, casts it to the field type and assigns it
 * to the target. It keeps the target and the three clickable views. unbind then clears every
 * assigned field and detaches the click listeners. unbind may succeed only once, because the first
 * call marks the binding as cleared.
 */
package com.eldedor.app.decor.page.articledetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.ElasticDragDismissFrameLayout;

public class ArticleDetailFragment_ViewBinding implements Unbinder {
    private ArticleDetailFragment target;

    /**
     * Held only so that unbind can remove their click listeners later.
     */
    private View closeView;
    private View shareView;
    private View designView;

    @UiThread
    public ArticleDetailFragment_ViewBinding(final ArticleDetailFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under the view or the view has another
        // type; the quoted text names the field in that error.
        target.mImgCover = Utils.findRequiredViewAsType(view, R.id.img_cover, "field 'mImgCover'", ImageView.class);
        target.mDraggableFrame = Utils.findRequiredViewAsType(view, R.id.draggable_frame, "field 'mDraggableFrame'", ElasticDragDismissFrameLayout.class);
        target.mArticleContainer = Utils.findRequiredViewAsType(view, R.id.article_container, "field 'mArticleContainer'", LinearLayout.class);
        target.mArticleWebContainer = Utils.findRequiredViewAsType(view, R.id.article_web_container, "field 'mArticleWebContainer'", FrameLayout.class);
        // For clickable views the lookup and the cast are split, so the raw view can be kept for
        // unbind; the message names both the field and the handler.
        View viewClose = Utils.findRequiredView(view, R.id.img_close, "field 'mImgClose' and method 'onImgCloseClick'");
        target.mImgClose = Utils.castView(viewClose, R.id.img_close, "field 'mImgClose'", ImageView.class);
        closeView = viewClose;
        // DebouncingOnClickListener drops rapid repeat clicks, so a burst of fast taps calls
        // onImgCloseClick only once.
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onImgCloseClick();
            }
        });
        View viewShare = Utils.findRequiredView(view, R.id.img_share, "field 'mImgShare' and method 'onImgShareClick'");
        target.mImgShare = Utils.castView(viewShare, R.id.img_share, "field 'mImgShare'", ImageView.class);
        shareView = viewShare;
        viewShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onImgShareClick();
            }
        });
        View viewDesign = Utils.findRequiredView(view, R.id.img_design, "field 'mImgDesign' and method 'onImgDesignClick'");
        target.mImgDesign = Utils.castView(viewDesign, R.id.img_design, "field 'mImgDesign'", ImageView.class);
        designView = viewDesign;
        viewDesign.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onImgDesignClick();
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mImgPlaceholder = Utils.findRequiredViewAsType(view, R.id.img_placeholder, "field 'mImgPlaceholder'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleDetailFragment target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields marks the binding as cleared even if a later
        // step fails.
        this.target = null;

        target.mImgCover = null;
        target.mDraggableFrame = null;
        target.mArticleContainer = null;
        target.mArticleWebContainer = null;
        target.mImgClose = null;
        target.mImgShare = null;
        target.mImgDesign = null;
        target.mScrollView = null;
        target.mImgPlaceholder = null;

        // Removing the listeners stops these views from holding the fragment through the anonymous
        // listeners, each of which captures target.
        closeView.setOnClickListener(null);
        closeView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        designView.setOnClickListener(null);
        designView = null;
    }
}
