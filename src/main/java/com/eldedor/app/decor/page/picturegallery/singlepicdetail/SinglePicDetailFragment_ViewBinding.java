/*
 * Links SinglePicDetailFragment's bound fields to the views with matching ids in the inflated
 * layout, and attaches debounced click listeners that call the fragment's close and share methods.
 * All lookups happen once in the constructor. unbind reverses this by clearing every bound field
 * and both listeners, and a second call throws.
 */
package com.eldedor.app.decor.page.picturegallery.singlepicdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.ElasticDragDismissFrameLayout;

public class SinglePicDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private SinglePicDetailFragment target;

    /**
     * Kept only so unbind can detach the close and share click listeners.
     */
    private android.view.View imgCloseView;
    private android.view.View imgShareView;

    @UiThread
    public SinglePicDetailFragment_ViewBinding(final SinglePicDetailFragment target, android.view.View source) {
        this.target = target;

        android.view.View view;
        // The required lookup fails with an exception naming the field if the id is missing or the
        // view has a different type.
        target.mImgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'mImgCover'", ImageView.class);
        target.mImgPlaceholder = Utils.findRequiredViewAsType(source, R.id.img_picture_placeholder, "field 'mImgPlaceholder'", ImageView.class);
        target.mPicDetailContainer = Utils.findRequiredViewAsType(source, R.id.pic_detail_container, "field 'mPicDetailContainer'", LinearLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        // The plain view is fetched first because it is needed both for the cast field and for the
        // click listener.
        view = Utils.findRequiredView(source, R.id.img_close, "field 'mImgClose' and method 'onImgCloseClicked'");
        target.mImgClose = Utils.castView(view, R.id.img_close, "field 'mImgClose'", ImageView.class);

        imgCloseView = view;
        // The debouncing listener filters clicks that arrive in quick succession before calling
        // the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onImgCloseClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.img_share, "field 'mImgShare' and method 'onImgShareClicked'");
        target.mImgShare = Utils.castView(view, R.id.img_share, "field 'mImgShare'", ImageView.class);

        imgShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View v) {
                target.onImgShareClicked();
            }
        });

        target.mDraggableFrame = Utils.findRequiredViewAsType(source, R.id.draggable_frame, "field 'mDraggableFrame'", ElasticDragDismissFrameLayout.class);
        target.mStubStatusError = Utils.findRequiredViewAsType(source, R.id.stub_status_error, "field 'mStubStatusError'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SinglePicDetailFragment target = this.target;
        // Guards against clearing twice, since target is nulled right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgCover = null;
        target.mImgPlaceholder = null;
        target.mPicDetailContainer = null;
        target.mScrollView = null;
        target.mImgClose = null;
        target.mImgShare = null;
        target.mDraggableFrame = null;
        target.mStubStatusError = null;

        // Detaching the listeners lets the views stop holding references to the fragment through
        // the anonymous classes.
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
        imgShareView.setOnClickListener(null);
        imgShareView = null;
    }
}
