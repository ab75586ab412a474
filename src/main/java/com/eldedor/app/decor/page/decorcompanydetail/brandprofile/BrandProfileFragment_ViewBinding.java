/*
 * Connects BrandProfileFragment to its inflated layout. The constructor looks up each view by id
 * in source, checks its type, assigns it to the matching fragment field, and attaches debouncing
 * click listeners to three views that call the fragment's click handlers. unbind undoes all of
 * this: it nulls every field and detaches the three listeners. The instance can be unbound only
 * once, because a second call finds target already null and throws. Any id missing from the
 * layout, or any view of the wrong type, makes construction fail with a message naming the field.
 */
package com.eldedor.app.decor.page.decorcompanydetail.brandprofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;

public class BrandProfileFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind. Setting it to null is how a second unbind is
     * detected.
     */
    private BrandProfileFragment target;

    /**
     * Held apart from the fragment fields so unbind can still remove the listeners after those
     * fields are nulled.
     */
    private View mSeeMoreCommentView;
    private View mTwoFavourableView;
    private View mSeeMoreRealCaseView;

    @UiThread
    public BrandProfileFragment_ViewBinding(final BrandProfileFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TagFlowLayout. The quoted text names the
        // field in that error.
        target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_flow_brand,
                "field 'mLayoutTags'", TagFlowLayout.class);
        target.mCardViewBrand = Utils.findRequiredViewAsType(source, R.id.cardview_brand,
                "field 'mCardViewBrand'", CardView.class);
        target.mQualityRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_quality,
                "field 'mQualityRecycler'", RecyclerView.class);
        target.mCardViewQuality = Utils.findRequiredViewAsType(source, R.id.cardview_quality,
                "field 'mCardViewQuality'", CardView.class);
        target.mRecyclerRealCase = Utils.findRequiredViewAsType(source, R.id.recycler_real_case,
                "field 'mRecyclerRealCase'", RecyclerView.class);
        View view;
        // Found first and cast second, because the same view must also receive the click listener
        // and be stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_seemore_comment,
                "field 'mTvSeeMoreComment' and method 'clickMoreComment'");
        target.mTvSeeMoreComment = Utils.castView(view, R.id.tv_seemore_comment,
                "field 'mTvSeeMoreComment'", TextView.class);
        mSeeMoreCommentView = view;
        // The debouncing listener drops rapid repeat taps and calls the fragment's handler, which
        // reaches the target captured as final here.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreComment();
            }
        });
        target.mCardViewComment = Utils.findRequiredViewAsType(source, R.id.cardview_comment,
                "field 'mCardViewComment'", CardView.class);
        target.mRecyclerCouponFavourable = Utils.findRequiredViewAsType(source,
                R.id.recycleer_coupon_favourable,
                "field 'mRecyclerCouponFavourable'", RecyclerView.class);
        target.mTvFavourableTime = Utils.findRequiredViewAsType(source, R.id.tv_favourable_time,
                "field 'mTvFavourableTime'", TextView.class);
        target.mTtvFavourableAddress = Utils.findRequiredViewAsType(source, R.id.tv_favourable_address,
                "field 'mTtvFavourableAddress'", TextView.class);
        target.mLayoutFirstFavourable = Utils.findRequiredViewAsType(source, R.id.layout_frist_favourable,
                "field 'mLayoutFirstFavourable'", RelativeLayout.class);
        // The whole RelativeLayout is found as a plain View, so a tap anywhere inside it triggers
        // clickTwoFavourable.
        view = Utils.findRequiredView(source, R.id.layout_two_favourable,
                "field 'mLayoutFavourableTwo' and method 'clickTwoFavourable'");
        target.mLayoutFavourableTwo = Utils.castView(view, R.id.layout_two_favourable,
                "field 'mLayoutFavourableTwo'", RelativeLayout.class);
        mTwoFavourableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTwoFavourable();
            }
        });
        target.mRecyclerVip = Utils.findRequiredViewAsType(source, R.id.reccler_vip,
                "field 'mRecyclerVip'", RecyclerView.class);
        target.mRecyclerComment = Utils.findRequiredViewAsType(source, R.id.recycler_comment,
                "field 'mRecyclerComment'", RecyclerView.class);
        target.mLayoutFavourableThree = Utils.findRequiredViewAsType(source, R.id.layout_three_favourable,
                "field 'mLayoutFavourableThree'", RelativeLayout.class);
        target.mCardViewFavourable = Utils.findRequiredViewAsType(source, R.id.cardView_favourable,
                "field 'mCardViewFavourable'", CardView.class);
        target.mCardViewRealCase = Utils.findRequiredViewAsType(source, R.id.cardview_realcase,
                "field 'mCardViewRealCase'", CardView.class);
        // Same find, cast, store and listen order as the other two clickable views, here for the
        // real-case see-more link.
        view = Utils.findRequiredView(source, R.id.tv_seemore_realcase,
                "field 'mTvSeeMoreRealCase' and method 'clickMoreRealCase'");
        target.mTvSeeMoreRealCase = Utils.castView(view, R.id.tv_seemore_realcase,
                "field 'mTvSeeMoreRealCase'", TextView.class);
        mSeeMoreRealCaseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMoreRealCase();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandProfileFragment target = this.target;
        if (target == null) {
            // A second call ends here, because target was cleared by the first.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a call that fails partway still counts as unbound.
        this.target = null;

        target.mLayoutTags = null;
        target.mCardViewBrand = null;
        target.mQualityRecycler = null;
        target.mCardViewQuality = null;
        target.mRecyclerRealCase = null;
        target.mTvSeeMoreComment = null;
        target.mCardViewComment = null;
        target.mRecyclerCouponFavourable = null;
        target.mTvFavourableTime = null;
        target.mTtvFavourableAddress = null;
        target.mLayoutFirstFavourable = null;
        target.mLayoutFavourableTwo = null;
        target.mRecyclerVip = null;
        target.mRecyclerComment = null;
        target.mLayoutFavourableThree = null;
        target.mCardViewFavourable = null;
        target.mCardViewRealCase = null;
        target.mTvSeeMoreRealCase = null;

        // Removing the listeners drops the references that each anonymous listener holds to the
        // fragment through target.
        mSeeMoreCommentView.setOnClickListener(null);
        mSeeMoreCommentView = null;
        mTwoFavourableView.setOnClickListener(null);
        mTwoFavourableView = null;
        mSeeMoreRealCaseView.setOnClickListener(null);
        mSeeMoreRealCaseView = null;
    }
}
