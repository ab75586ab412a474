/*
 * Builds a header view that shows a background image loaded by URL, a banner text, a title, a
 * second line and a tip. createView must run before any setter, because it inflates mView and
 * binds every field the setters read. Each text setter skips a value that Empty.isNotEmpty
 * rejects, so the text already on screen stays in place. One click listener can be placed on both
 * the root view and the title.
 */
package com.eldedor.app.decor.page.pinwaredetail.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class LimitHeaderViewHolder extends BaseHeaderViewHolder {

    @BindView(R.id.img_pin_limit_bg)
    ImageView mImageBg;
    @BindView(R.id.tv_pin_limit)
    TextView mTvTitle;
    @BindView(R.id.tv_second)
    TextView mTvSecond;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_pin_detail_banner_title)
    TextView mTvBannerText;

    /**
     * Keeps the activity that createView inflates against and that Glide uses to load the
     * background.
     */
    public LimitHeaderViewHolder(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    public View createView() {
        // The root is null, so the layout's root params are ignored until whoever adds mView
        // supplies its own.
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_limit, null);
        // Fills the @BindView fields from mView and keeps the Unbinder that later clears them. A
        // setter called before this step would hit null fields.
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public void setBgImage(String url) {
        Glide.with(mActivity)
                .load(url)
                .into(mImageBg);
    }

    /**
     * Example: setText("A", "B") puts A in the banner and B in the title. The three-argument form
     * moves the title to its third argument, so setText("A", "B", "C") gives banner A, second line
     * B and title C.
     */
    public void setText(String text, String text2) {
        if (Empty.isNotEmpty(text)) {
            mTvBannerText.setText(text);
        }
        if (Empty.isNotEmpty(text2)) {
            mTvTitle.setText(text2);
        }
    }

    public void setText(String text, String text2, String text3) {
        if (Empty.isNotEmpty(text)) {
            mTvBannerText.setText(text);
        }
        if (Empty.isNotEmpty(text2)) {
            mTvSecond.setText(text2);
        }
        if (Empty.isNotEmpty(text3)) {
            mTvTitle.setText(text3);
        }
    }

    /**
     * The title also gets the listener, so a tap on it reaches the same handler as a tap on the
     * rest of the header.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        mView.setOnClickListener(onClickListener);
        mTvTitle.setOnClickListener(onClickListener);
    }

    /**
     * Only true changes anything, so false never restores the earlier background or size. The
     * value 10 is in sp, the default unit of setTextSize(float).
     */
    public void setTextRound(boolean isRound) {
        if (isRound) {
            mTvTitle.setBackground(mActivity.getResources().getDrawable(R.drawable.shape_pin_detail_attribute_item_white));
            mTvTitle.setTextSize(10);
        }
    }

    public void setSecondText(String text) {
        if (Empty.isNotEmpty(text)) {
            mTvSecond.setText(text);
        }
    }

    public void setRightSecondText(String text) {
        if (Empty.isNotEmpty(text)) {
            mTvTip.setText(text);
        }
    }
}
