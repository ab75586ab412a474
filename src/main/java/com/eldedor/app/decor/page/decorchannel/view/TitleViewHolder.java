/*
 * Holds the title header, and its createView overload returns whatever the base createView builds.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.app.Activity;
import android.view.View;

import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

/**
 * 标题UI
 */
public class TitleViewHolder extends BaseHeaderViewHolder {

    public TitleViewHolder(Activity activity) {
        super(activity);
    }

    public View createView(View.OnClickListener onClickListener) {

        return super.createView();
    }
}
