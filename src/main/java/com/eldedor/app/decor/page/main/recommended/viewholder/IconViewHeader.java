/*
 * Builds a header with two image tiles, left and right, each backed by one entry of a guide list.
 * setGuideDate stores the list and loads entry 0's image into the left tile and entry 1's into the
 * right. Tapping a tile opens that entry's app URL and sends a tracking event with a fixed label.
 * createView must run before setGuideDate, because it binds the views and sets mView, which Glide
 * is started from. On API 21 and later both cards share one rounded outline.
 */
package com.eldedor.app.decor.page.main.recommended.viewholder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Outline;
import android.os.Build;
import androidx.collection.ArrayMap;
import androidx.cardview.widget.CardView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;
import com.eldedor.app.model.home.bean.RecommendBean;

import java.util.List;

public final class IconViewHeader extends BaseHeaderViewHolder {

    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.card_left)
    CardView mCardLeft;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.card_right)
    CardView  mCardRight;
    /**
     * Created only on API 21 and later. One instance can serve both cards because getOutline takes
     * its size from the view passed in.
     */
    private ViewOutlineProvider mOutlineProvider = null;
    /**
     * Kept after setGuideDate so the click handlers can look up entries 0 and 1. It holds the
     * caller's list itself, not a copy.
     */
    private List<RecommendBean.GuideListBean> mGuideListDate;

    public IconViewHeader(Activity activity) {
        super(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mOutlineProvider = new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            DisplayUtils.dp2px(view.getContext(), 6f));
                    outline.setAlpha(0.3f);
                }
            };
        }
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_icon_recommend, null);
        ButterKnife.bind(this, mView);
        // The outline is set on the CardView containers, so each whole card gets the rounded shape
        // and the 0.3 alpha set in getOutline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mOutlineProvider != null) {
            mCardLeft.setOutlineProvider(mOutlineProvider);
            mCardRight.setOutlineProvider(mOutlineProvider);
        }
        return mView;
    }

    @OnClick(R.id.img_left)
    public void onMImgLeftClicked() {
        // Nothing happens if setGuideDate has not run yet or was given an empty list. The left
        // tile always uses entry 0.
        if (Empty.isNotEmpty(mGuideListDate)) {
            Router.jumpTo(mActivity, mGuideListDate.get(0).getAppUrl());
            GIO.track(GIO.EVENT_RECOMMENDED_PAGE_CLICK, new ArrayMap<String, Object>() {
                {
                    put("user_client", "Android");
                    put("label", "装修测评");
                }
            });
        }
    }

    @OnClick(R.id.img_right)
    public void onMImgRightClicked() {
        // The right tile always uses entry 1 of the same list.
        if (Empty.isNotEmpty(mGuideListDate)) {
            Router.jumpTo(mActivity, mGuideListDate.get(1).getAppUrl());
            GIO.track(GIO.EVENT_RECOMMENDED_PAGE_CLICK, new ArrayMap<String, Object>() {
                {
                    put("user_client", "Android");
                    put("label", "实景案例");
                }
            });
        }
    }

    /**
     * Entries 0 and 1 are read unconditionally, so the list needs at least two entries; any
     * further entries are ignored. Each image URL goes through Format.formatImageUrl before Glide
     * loads it into its tile.
     */
    public void setGuideDate(List<RecommendBean.GuideListBean> guideDate) {
        mGuideListDate = guideDate;
        RecommendBean.GuideListBean left = mGuideListDate.get(0);
        RecommendBean.GuideListBean right = mGuideListDate.get(1);
        Glide.with(mView).load(Format.formatImageUrl(left.getImageUrl())).into(mImgLeft);
        Glide.with(mView).load(Format.formatImageUrl(right.getImageUrl())).into(mImgRight);
    }
}
