/*
 * Builds a header view that shows one banner image and, when the image is tapped, opens a stored
 * jump URL and sends a tracking event. The constructor prepares a rounded outline on API 21 and
 * later. createView inflates the layout, binds mImgHeader and applies that outline. setBannerUrl
 * stores the target URL and loads the image with Glide, so createView must run before it, because
 * the image view is null until binding.
 */
package com.eldedor.app.decor.page.main.recommended.viewholder;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Outline;
import android.os.Build;
import androidx.collection.ArrayMap;
import android.view.View;
import android.view.ViewOutlineProvider;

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
import com.eldedor.app.decor.widget.image.AutoSizeImageView;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;

public class BannerViewHeader extends BaseHeaderViewHolder {

    @BindView(R.id.img_header)
    AutoSizeImageView mImgHeader;

    /**
     * Stays null below API 21, where outline providers do not exist; createView reads it only
     * behind the same version check.
     */
    private ViewOutlineProvider mOutlineProvider = null;
    private String mJumpUrl;

    public BannerViewHeader(Activity activity) {
        super(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mOutlineProvider = new ViewOutlineProvider() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void getOutline(View view, Outline outline) {
                    // The corner radius is 6dp converted to pixels for the view's density. Width
                    // and height are read when the outline is requested, so the outline follows
                    // the laid-out size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dp2px(view.getContext(), 6f));
                    outline.setAlpha(0.3f);
                }
            };
        }
    }

    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_banner_recommend, null);
        ButterKnife.bind(this, mView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mView.setOutlineProvider(mOutlineProvider);
        }
        return mView;
    }


    public void setBannerUrl(String url, String jumpUrl) {
        mJumpUrl = jumpUrl;
        Glide.with(mActivity)
                .load(Format.formatImageUrl(url))
                .into(mImgHeader);

    }

    @OnClick(R.id.img_header)
    public void onViewClicked() {
        // A tap before setBannerUrl, or with a jump URL that Empty treats as empty, does nothing:
        // it neither navigates nor tracks.
        if (Empty.isNotEmpty(mJumpUrl)) {
            Router.jumpTo(mActivity, mJumpUrl);
            // The anonymous ArrayMap subclass fills its two entries in an instance initializer.
            // The event is sent after navigation has been started.
            GIO.track(GIO.EVENT_RECOMMENDED_PAGE_CLICK, new ArrayMap<String, Object>() {
                {
                    put("user_client", "Android");
                    put("label", "免费领取1188新人大礼包");
                }
            });
        }
    }
}
