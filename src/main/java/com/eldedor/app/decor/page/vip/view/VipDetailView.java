/*
 * Displays VIP privileges as a vertical RecyclerView: an optional banner header, one row per item
 * with an image and an optional marker text, and an optional footer added by subclasses. initView
 * decodes row taps by item type and forwards them to the single OnItemClickListener, which the
 * hosting fragment turns into web or gift-page jumps. The constructor stores its inputs before
 * calling initView, which reads them.
 */
package com.eldedor.app.decor.page.vip.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.model.profile.bean.VipPrivilegeBean;

import java.util.List;

/**
 * 新用户开通福利界面
 */
@SuppressLint("ViewConstructor")
public class VipDetailView extends RecyclerView {

    private Context mContext;
    private String mBanner;
    private List<VipPrivilegeBean.ItemBean> mItems;
    private VipDetailAdapter mDetailAdapter;

    protected OnItemClickListener mOnItemClick;

    public VipDetailView(Context context, String banner, List<VipPrivilegeBean.ItemBean> items) {
        super(context);
        mContext = context;
        this.mBanner = banner;
        this.mItems = items;
        initView();
    }

    private void initView() {
        View header = createBanner();
        setLayoutManager(new LinearLayoutManager(mContext));
        mDetailAdapter = new VipDetailAdapter(R.layout.history_right_rights_view, mItems);
        // The header is always created but is attached only when a banner URL was given. With a
        // null banner, the list starts with the first item.
        if (mBanner != null) {
            mDetailAdapter.addHeaderView(header);
        }
        setAdapter(mDetailAdapter);

        mDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VipPrivilegeBean.ItemBean item = mDetailAdapter.getItem(position);
                if (item != null) {
                    // Type 2 opens the target URL as a web page with a fixed title, but only when
                    // the URL is non-empty. Type 3 opens the gift page. Any other type, and any
                    // tap while no listener is set, is ignored.
                    switch (item.getType()) {
                        case 2://类型为链接的是
                            if (mOnItemClick != null && Empty.isNotEmpty(item.getTargetUrl())) {
                                mOnItemClick.goToWebView(item.getTargetUrl(), "装修基金5000元");
                            }
                            break;
                        case 3://点击跳转到领取礼品界面
                            if (mOnItemClick != null) {
                                mOnItemClick.goToGiftForVip();
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private View createBanner() {
        ImageView imageView = new ImageView(mContext);
        // The banner is full-width, a fixed 300dp tall and center-cropped, so images with other
        // aspect ratios are cut rather than stretched.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 300));
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        imageView.setLayoutParams(layoutParams);
        GlideApp.with(mContext).load(Format.formatImageUrl(mBanner)).centerCrop().into(imageView);
        return imageView;
    }

    private class VipDetailAdapter extends BaseQuickAdapter<VipPrivilegeBean.ItemBean, BaseViewHolder> {

        /**
         * Holds the row layout's original top margin, read once from the first bound row before
         * any change; null means it has not been read yet. It is needed because recycled rows may
         * still carry the 0 margin set for the first row.
         */
        private Integer mItemTopMargin;

        private VipDetailAdapter(@LayoutRes int layoutResId, @Nullable List<VipPrivilegeBean.ItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, VipPrivilegeBean.ItemBean item) {
            // Only the first data row, counted after any header, gets its top margin set to 0;
            // other rows get the layout's original top margin back.
            FrameLayout view = helper.getView(R.id.layout_item_vip);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            if (mItemTopMargin == null) {
                mItemTopMargin = layoutParams.topMargin;
            }
            // With one header, the first item has layout position 1, so 1 - 1 = 0 gives margin 0.
            // The item at position 2 gives 1 and gets the stored margin back.
            layoutParams.topMargin = helper.getLayoutPosition() - getHeaderLayoutCount() == 0 ? 0 : mItemTopMargin;
            view.setLayoutParams(layoutParams);
            GlideApp.with(mContext).load(Format.formatImageUrl(item.getBanner()))
                    .centerCrop().placeholder(R.drawable.ic_loading)
                    .into((ImageView) helper.getView(R.id.img_vip_detail_item));
            // The marker text shows when the item has a target URL, and type 3 items always show
            // it. Visibility is set on every bind so that recycled rows do not keep an old state.
            if (Empty.isEmpty(item.getTargetUrl())) {
                helper.getView(R.id.history_right_rights_item_txt).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.history_right_rights_item_txt).setVisibility(View.VISIBLE);
            }
            if (item.getType() == 3) {
                helper.getView(R.id.history_right_rights_item_txt).setVisibility(View.VISIBLE);
            }
        }
    }

    protected void addFooterView(View footerView) {
        // Removing all footers first keeps at most one footer, even across repeated calls.
        mDetailAdapter.removeAllFooterView();
        mDetailAdapter.addFooterView(footerView);
    }

    public void setOnItemClickListener(OnItemClickListener click) {
        // Null is ignored, so an existing listener cannot be cleared through this setter.
        if (click != null) {
            mOnItemClick = click;
        }
    }

    public interface OnItemClickListener {
        void goToWebView(String url, String title);

        void goToGiftForVip();
    }
}
