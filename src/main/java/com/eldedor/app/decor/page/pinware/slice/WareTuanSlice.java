/*
 * Shows a ware's waiting groups as a rotating strip: each group becomes an inflated row with its
 * name, description and circular avatar, added to a ViewFlipper, and tapping a row passes that
 * row's index to the delegate's performPinTuan. onSliceContentCreated sets the margins and then
 * calls onWareChanged, which rebuilds the whole strip from sliceDelegate.getWareDetail() on every
 * call. The slice hides itself when there are no groups and auto-flips only when there are at
 * least two.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.bean.PinWareWaitGroupBean;

import java.util.List;

public class WareTuanSlice extends BaseWareSlice {

    /**
     * Filled in by WareTuanSlice_ViewBinding; it must be bound before onWareChanged runs, because
     * every call dereferences it.
     */
    @BindView(R.id.view_flipper_pin_detail_roll)
    ViewFlipper mViewFlipper;

    public WareTuanSlice(@NonNull LifecycleOwner lifecycleOwner, @NonNull WareSliceDelegate delegate) {
        super(lifecycleOwner, delegate);
    }

    @Override
    protected void onSliceContentCreated(@NonNull View contentView) {
        // The cast assumes the parent supplies MarginLayoutParams. The margins are 16dp at the
        // sides and 8dp above and below, so at density 2 p is 32 and the margins are 32, 16, 32,
        // 16.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        int p = DimensionKit.dp2px(contentView.getContext(), 16);
        lp.setMargins(p, p / 2, p, p / 2);
        onWareChanged();
    }

    @Override
    public void onWareChanged() {
        // Old rows are cleared first so repeated calls don't stack duplicates; this also leaves
        // the flipper empty when the slice is about to hide.
        mViewFlipper.removeAllViews();
        if (ValidateKit.assertEmpty(sliceDelegate.getWareDetail().getWaitingGroup())) {
            getContentView().setVisibility(View.GONE);
            return;
        } else {
            getContentView().setVisibility(View.VISIBLE);
        }
        List<PinWareWaitGroupBean> waitingGroups = sliceDelegate.getWareDetail().getWaitingGroup();
        // With a single row there is nothing to flip to, so any running flip is stopped; an empty
        // list has already returned above.
        if (waitingGroups.size() < 2) {
            mViewFlipper.stopFlipping();
        }
        for (int i = 0; i < waitingGroups.size(); i++) {
            ConstraintLayout rollLayout = (ConstraintLayout) LayoutInflater.from(requireContext()).inflate(R.layout.layout_pin_detail_roll_detail, null);
            TextView title = rollLayout.findViewById(R.id.img_pin_detail_roll_wait_title);
            TextView num = rollLayout.findViewById(R.id.tv_pin_detail_roll_wait_num);
            ImageView avator = rollLayout.findViewById(R.id.img_pin_detail_roll_wait_icon);
            title.setText(waitingGroups.get(i).getName());
            rollLayout.setTag(i);
            // Copies the loop counter into an effectively final local so the lambda can capture
            // it; the delegate receives the group's position in waitingGroups.
            int index = i;
            rollLayout.setOnClickListener(v -> sliceDelegate.performPinTuan(index));
            num.setText(waitingGroups.get(i).getDesc());
            Glide.with(avator).load(waitingGroups.get(i).getAvatar()).apply(
                    new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.headicon)
            ).into(avator);
            mViewFlipper.addView(rollLayout);
        }
        // Flipping starts only if it is not already running and there are two or more rows; with
        // three groups, for example, it cycles through all three.
        if (!mViewFlipper.isFlipping() && waitingGroups.size() > 1) {
            mViewFlipper.startFlipping();
        }
    }

    @Override
    public int defSliceLayoutRes() {
        return R.layout.slice_ware_tuan;
    }
}
