/*
 * Builds a header view with a round avatar, a progress bar with percentage text and an FAQ icon,
 * and keeps the avatar centred over the filled end of the bar. createView inflates the layout and
 * binds the annotated fields, and getView creates the view on first use. setProgress and
 * setHeadImageURL update the bound views, FAQ taps go to the listener from
 * setTopViewClickListener, and unbind releases the bindings.
 */
package com.eldedor.app.decor.page.schedulecategorylist.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldedor.app.decor.R;

public class ScheduleListTopViewHolder {

    @BindView(R.id.img_head)
    ImageView mImgHead;
    @BindView(R.id.img_faq)
    ImageView mImgFaq;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;

    private Activity mActivity;
    private Unbinder mUnbinder;
    private View mView;

    private ScheduleListTopViewClickListener mTopViewClickListener;


    public ScheduleListTopViewHolder(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Each call inflates a fresh layout and rebinds, which replaces mView and mUnbinder; the max
     * of 100 lets setProgress treat progress as a percentage.
     */
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_schedulecategorylist_top_viewholder, null);
        mUnbinder = ButterKnife.bind(this, mView);
        mProgressBar.setMax(100);
        return mView;
    }

    public View getView() {
        // The view is created only when none exists yet, so repeated calls return the same
        // instance.
        return mView == null ? createView() : mView;
    }

    /**
     * Does nothing when no view was ever created; a second call reaches a binding whose target is
     * already cleared, and that binding throws.
     */
    public void unbind() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick(R.id.img_faq)
    public void onViewClicked() {
        if (mTopViewClickListener != null) {
            mTopViewClickListener.onClickFAQ();
        }
    }

    public void setTopViewClickListener(ScheduleListTopViewClickListener topViewClickListener) {
        this.mTopViewClickListener = topViewClickListener;
    }

    /**
     * 根据progress 动态调整 百分比顶点图的位置
     *
     * @param progress 进度
     */
    @SuppressLint("DefaultLocale")
    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
        int headIconWidthHalf = mImgHead.getMeasuredWidth() / 2;
        int progressWidth = mProgressBar.getMeasuredWidth();
        // Multiplying before dividing keeps integer precision. For example, width 300 and progress
        // 50 give 300 * 50 / 100 = 150.
        int progressToLeft = progressWidth * progress / mProgressBar.getMax();
        int progressLeft = mProgressBar.getLeft();
        // The start margin puts the avatar's centre over the filled end. With a filled width of
        // 150, a bar left edge of 20 and a 40-pixel avatar, margin = 150 + 20 - 20 = 150. Before
        // layout, measured widths and getLeft are 0.
        int margin = progressToLeft + progressLeft - headIconWidthHalf;
        // The cast requires the avatar's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mImgHead.getLayoutParams();
        params.setMarginStart(margin);
        // Setting the params again makes the new margin apply on the next layout.
        mImgHead.setLayoutParams(params);
        // %% prints a literal percent sign, so progress 50 gives text ending in 50%.
        mTvPercent.setText(String.format("已完成%d%%", progress));
    }


    /**
     * @param imageURL 头像URL地址
     */
    public void setHeadImageURL(String imageURL) {
        // The headicon drawable shows while loading and when loading fails, and the loaded image
        // is cropped to a circle.
        RequestOptions options = new RequestOptions().placeholder(R.drawable.headicon)
                .error(R.drawable.headicon)
                .circleCrop();
        Glide.with(mActivity)
                .load(imageURL)
                .apply(options)
                .into(mImgHead);
    }

    public interface ScheduleListTopViewClickListener {
        void onClickFAQ();
    }

    /**
     * Needs the view to exist and be measured first; before measurement this is 0.
     */
    public int getHeight() {
        return mView.getMeasuredHeight();
    }
}
