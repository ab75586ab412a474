/*
 * Header section that shows waiting groups one at a time in a ViewFlipper. Each child is a row
 * with a name, a description and a circle-cropped avatar loaded by Glide. Every setWaitGroup call
 * rebuilds the flipper from scratch: it stops flipping, removes all children, adds one row per
 * group and restarts flipping. Rows carry their list index as a tag and share the private click
 * listener.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;
import com.eldedor.app.model.pin.bean.PinWareWaitGroupBean;

import java.util.ArrayList;
import java.util.List;

public class RollWaitGroupViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.view_flipper_pin_detail_roll)
    ViewFlipper mViewFlipper;
    /**
     * Holds the rows currently shown. Each setWaitGroup call replaces it rather than merging into
     * it.
     */
    private List<PinWareWaitGroupBean> mWaitingGroupList;

    public RollWaitGroupViewHolder(Activity mActivity) {
        super(mActivity);
    }

    public void setWaitGroup(List<PinWareWaitGroupBean> mList) {
        // Only the holder's own earlier copy is cleared, never the list the caller passes in.
        if (mWaitingGroupList != null) {
            mWaitingGroupList.clear();
        }
        // The new list is copied, and its rows are built straight away, so
        // createView must have run.
        mWaitingGroupList = new ArrayList<>(mList);
        showRollWare();
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_roll_wait_group, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    private void showRollWare() {
        // Flipping stops before the children are removed, so the flipper does not advance while
        // its rows are rebuilt.
        if (mViewFlipper.isFlipping()) {
            mViewFlipper.stopFlipping();
        }
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mWaitingGroupList.size(); i++) {
            ConstraintLayout mLayoutText = (ConstraintLayout) LayoutInflater.from(mActivity).inflate(R.layout.layout_pin_detail_roll_detail, null);
            TextView title = mLayoutText.findViewById(R.id.img_pin_detail_roll_wait_title);
            TextView people = mLayoutText.findViewById(R.id.tv_pin_detail_roll_wait_num);
            ImageView imageView = mLayoutText.findViewById(R.id.img_pin_detail_roll_wait_icon);
            title.setText(mWaitingGroupList.get(i).getName());
            // The tag is the row's index in mWaitingGroupList, so the third row gets 2 and a click
            // can be mapped back to its bean.
            mLayoutText.setTag(i);
            mLayoutText.setOnClickListener(mOnClickListener);
            people.setText(mWaitingGroupList.get(i).getDesc());
            // The head icon shows until the avatar load finishes.
            Glide.with(mActivity).load(mWaitingGroupList.get(i).getAvatar())
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.headicon))
                    .into(imageView);
            mViewFlipper.addView(mLayoutText);
            // Flipping starts after the first row is added, and the check skips the call for later
            // rows. With an empty list no row is added and flipping stays stopped.
            if (!mViewFlipper.isFlipping()) {
                mViewFlipper.startFlipping();
            }

        }
    }

    /**
     * This listener covers the section and the flipper. Each row keeps the private listener set in
     * showRollWare.
     */
    public void setOnClickListener(View.OnClickListener clickListener){
        mView.setOnClickListener(clickListener);
        mViewFlipper.setOnClickListener(clickListener);
    }


    /**
     * Field initializers run before the constructor body, so this listener exists before any row
     * is built.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View view) {
            VdsAgent.onClick(this, view);
            Integer index = (Integer) view.getTag();
        }
    };
}
