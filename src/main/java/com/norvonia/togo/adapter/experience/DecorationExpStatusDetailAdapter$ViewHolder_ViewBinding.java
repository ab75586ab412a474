/*
 * Binding for the @BindView fields of the article-list row holder: the constructor finds four
 * required views by id in the row and stores them in the holder, and unbind sets them back to
 * null, which may be done only once.
 */
package com.norvonia.togo.adapter.experience;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvonia.togo.R;

public class DecorationExpStatusDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DecorationExpStatusDetailAdapter.ViewHolder target;

    @UiThread
    public DecorationExpStatusDetailAdapter$ViewHolder_ViewBinding(DecorationExpStatusDetailAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the row or
        // the view has another type.
        target.tvFocusNum = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_focus_num, "field 'tvFocusNum'", TextView.class);
        target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_collect_num, "field 'tvCollectNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_tv_title, "field 'tvTitle'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.list_item_decoration_exp_status_img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DecorationExpStatusDetailAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFocusNum = null;
        target.tvCollectNum = null;
        target.tvTitle = null;
        target.img = null;
    }
}
