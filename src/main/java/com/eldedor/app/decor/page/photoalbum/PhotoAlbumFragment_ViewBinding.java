/*
 * Binds the photo-album fragment's five views by id and wires a click on the folder label to
 * onViewClicked; unbind clears the fields and that listener. The folder label serves as both a
 * field and a click target, so it is looked up once and then cast separately.
 */
package com.eldedor.app.decor.page.photoalbum;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvonia.togo.R;
import com.eldedor.app.decor.widget.view.TogoToolbar;

public class PhotoAlbumFragment_ViewBinding implements Unbinder {
    private PhotoAlbumFragment target;

    private View viewChooseDir;

    @UiThread
    public PhotoAlbumFragment_ViewBinding(final PhotoAlbumFragment target, View source) {
        this.target = target;

        // The toolbar id comes from com.norvonia.togo.R and the others from com.eldedor.app.decor.R,
        // matching the fragment's @BindView ids.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", TogoToolbar.class);
        target.mRecyclerPic = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.recycler_pic, "field 'mRecyclerPic'", RecyclerView.class);
        // The description names both uses, so an error for a missing id reports the field and the
        // method.
        View view = Utils.findRequiredView(source, com.eldedor.app.decor.R.id.tv_choose_dir, "field 'mTvChooseDir' and method 'onViewClicked'");
        // castView fails if the view found is not a TextView.
        target.mTvChooseDir = Utils.castView(view, com.eldedor.app.decor.R.id.tv_choose_dir, "field 'mTvChooseDir'", TextView.class);
        viewChooseDir = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTvTotalCount = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, com.eldedor.app.decor.R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PhotoAlbumFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mRecyclerPic = null;
        target.mTvChooseDir = null;
        target.mTvTotalCount = null;
        target.mLayoutBottom = null;

        // Only the folder label has a listener, so it is the only view that needs one removed.
        viewChooseDir.setOnClickListener(null);
        viewChooseDir = null;
    }
}
