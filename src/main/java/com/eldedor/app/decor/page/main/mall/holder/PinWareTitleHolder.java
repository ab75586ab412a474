/*
 * Builds a section title header that shows the given module title in tv_title and attaches the
 * caller's listener to the tv_more text only.
 */
package com.eldedor.app.decor.page.main.mall.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;

public class PinWareTitleHolder {

    private final Context mContext;

    @BindView(R.id.tv_title)TextView mTvSelection;
    @BindView(R.id.tv_more)TextView mTvMore;

    private String mPinModuleTitle;

    public PinWareTitleHolder(Context context, String pinModuleTitle){
        mContext = context;
        mPinModuleTitle = pinModuleTitle;
    }

    public View createView(View.OnClickListener clickListener){
        View pinWareHeadView = View.inflate(mContext, R.layout.holder_pin_ware_title, null);
        // Binding must come before the two calls below, which use fields set only by
        // ButterKnife.bind.
        ButterKnife.bind(this, pinWareHeadView);
        mTvSelection.setText(mPinModuleTitle);
        mTvMore.setOnClickListener(clickListener);
        return pinWareHeadView;
    }

}
