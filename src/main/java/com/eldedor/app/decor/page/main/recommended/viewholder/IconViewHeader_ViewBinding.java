/*
 * Connects IconViewHeader to its inflated view. It looks up both image views and both cards by id,
 * stores them in the header's fields and routes each image's clicks to the matching handler. The
 * cards get no listener, so only taps on the images reach the handlers. unbind clears the four
 * fields and both listeners and refuses to run twice.
 */
package com.eldedor.app.decor.page.main.recommended.viewholder;

import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;

public final class IconViewHeader_ViewBinding implements Unbinder {
    private IconViewHeader target;

    private View imgLeftView;
    private View imgRightView;

    @UiThread
    public IconViewHeader_ViewBinding(final IconViewHeader target, View source) {
        this.target = target;

        // One local variable is reused for each clickable view. The clickable views are also kept
        // in fields so unbind can detach their listeners.
        View view;
        view = Utils.findRequiredView(source, R.id.img_left, "field 'mImgLeft' and method 'onMImgLeftClicked'");
        target.mImgLeft = Utils.castView(view, R.id.img_left, "field 'mImgLeft'", ImageView.class);
        imgLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMImgLeftClicked();
            }
        });
        // findRequiredViewAsType looks up and casts in one step for views that need no listener,
        // so no binding field keeps the card.
        target.mCardLeft = Utils.findRequiredViewAsType(source, R.id.card_left, "field 'mCardLeft'", CardView.class);
        view = Utils.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onMImgRightClicked'");
        target.mImgRight = Utils.castView(view, R.id.img_right, "field 'mImgRight'", ImageView.class);
        imgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onMImgRightClicked();
            }
        });
        target.mCardRight = Utils.findRequiredViewAsType(source, R.id.card_right, "field 'mCardRight'", CardView.class);
    }

    @Override
    public void unbind() {
        IconViewHeader target = this.target;
        // target is set to null on the first call, so a second call fails here instead of touching
        // fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgLeft = null;
        target.mCardLeft = null;
        target.mImgRight = null;
        target.mCardRight = null;

        // Only the two image views received listeners in the constructor, so only they need them
        // removed.
        imgLeftView.setOnClickListener(null);
        imgLeftView = null;
        imgRightView.setOnClickListener(null);
        imgRightView = null;
    }
}
