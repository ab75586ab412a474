/*
 * Shows the waiting groups in a ViewFlipper, one row per group with its name, description and
 * round avatar. It flips automatically when there are two or more groups. setOnClickListener must
 * be called before setWaitGroup, and createView must already have bound the flipper. Each row is
 * tagged with its list index so that the shared listener can tell which group was tapped.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;
import com.eldedor.app.model.pin.bean.PinWareWaitGroupBean;

import java.util.List;

public class RollWaitGroupViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.view_flipper_pin_detail_roll)
    ViewFlipper mViewFlipper;

    /**
     * The list is held by reference, not copied.
     */
    private List<PinWareWaitGroupBean> mWaitingGroupList;
    private View.OnClickListener mOnClickListener;

    public RollWaitGroupViewHolder(Activity activity) {
        super(activity);
    }

    public void setWaitGroup(List<PinWareWaitGroupBean> waitGroup) {
        // When a different list arrives, the old list is emptied in place, which also empties it
        // for any other holder of that object. Passing the same list again skips the clear, which
        // would otherwise wipe the data about to be shown.
        if (mWaitingGroupList != null && mWaitingGroupList != waitGroup) {
            mWaitingGroupList.clear();
        }
        mWaitingGroupList = waitGroup;
        showRollWare();
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_roll_wait_group, null);
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    private void showRollWare() {
        // && binds tighter than ||, so flipping stops either when it is already running or when
        // there are fewer than two groups. For example, a one-group list always stops it.
        if (mViewFlipper != null && mViewFlipper.isFlipping() || mWaitingGroupList.size() < 2) {
            mViewFlipper.stopFlipping();
        }
        // All old rows are dropped before the rows are rebuilt from the current list.
        mViewFlipper.removeAllViews();
        for (int i = 0; i < mWaitingGroupList.size(); i++) {
            ConstraintLayout detailLayout = (ConstraintLayout) LayoutInflater.from(mActivity)
                    .inflate(R.layout.layout_pin_detail_roll_detail, null);
            TextView mTvTitle = detailLayout.findViewById(R.id.img_pin_detail_roll_wait_title);
            TextView mTvContent = detailLayout.findViewById(R.id.tv_pin_detail_roll_wait_num);
            ImageView mImgAvatar = detailLayout.findViewById(R.id.img_pin_detail_roll_wait_icon);

            mTvTitle.setText(mWaitingGroupList.get(i).getName());
            // The tag is the position, so the third row carries 2, and the listener can read it to
            // index into the list.
            detailLayout.setTag(i);
            // The check runs inside the loop, so an empty list never throws even without a
            // listener.
            if (mOnClickListener == null) {
                throw new IllegalArgumentException("未调用setOnClickListener");
            }
            detailLayout.setOnClickListener(mOnClickListener);
            mTvContent.setText(mWaitingGroupList.get(i).getDesc());

            // circleCrop makes the avatar round, and the placeholder shows while loading.
            // dontAnimate removes the fade-in.
            Glide.with(mActivity)
                    .load(mWaitingGroupList.get(i).getAvatar())
                    .apply(new RequestOptions().circleCrop()
                            .dontAnimate()
                            .placeholder(R.drawable.headicon))
                    .into(mImgAvatar);
            mViewFlipper.addView(detailLayout);
            // This tests the list size, not the number of rows added. With three groups, flipping
            // starts right after the first row is added, and the later iterations skip this
            // because it is already flipping.
            if (mViewFlipper != null && !mViewFlipper.isFlipping() && mWaitingGroupList.size() > 1) {
                mViewFlipper.startFlipping();
            }
        }
    }

    /**
     * The listener is only stored here. It reaches the rows on the next setWaitGroup, so setting
     * it afterwards does not affect rows already shown.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
