/*
 * Holds a recommend header built from a layout with one large left image and two smaller right
 * images. createView inflates that layout into the inherited mView, binds the three images and
 * their click handlers, and returns the view. The Unbinder is stored in mUnbinder for later
 * release.
 */
package com.eldedor.app.decor.page.decorchannel.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.image.AutoSizeImageView;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

/**
 * @package com.eldedor.app.decor.page.decorchannel.view
 * 推荐Banner
 */
public class RecommendViewHolder extends BaseHeaderViewHolder {

    /**
     * 大图
     */
    @BindView(R.id.img_left)
    AutoSizeImageView mImgLeft;

    /**
     * 图二
     */
    @BindView(R.id.img_right_top)
    ImageView mImgRightTop;

    /**
     * 图三
     */
    @BindView(R.id.img_right_bottom)
    ImageView mImgRightBottom;

    public RecommendViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public View createView() {
        // Inflated with no parent from the inherited mActivity.
        mView = View.inflate(mActivity, R.layout.layout_reconnend_decor_channer, null);
        // Keeping the Unbinder lets the bindings be cleared once the header is discarded.
        mUnbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @OnClick(R.id.img_left)
    public void onMImgLeftClicked() {
    }

    @OnClick(R.id.img_right_top)
    public void onMImgRightTopClicked() {
    }

    @OnClick(R.id.img_right_bottom)
    public void onMImgRightBottomClicked() {
    }
}
