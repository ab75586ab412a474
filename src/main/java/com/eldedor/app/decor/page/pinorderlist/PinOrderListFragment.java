/*
 * Shows one tab of pin orders: a RecyclerView of order cards, an empty-state layout and a share
 * popup that is built on first use, all driven by the presenter through PinOrderListContract. The
 * presenter pushes state in through showEmpty, hideEmpty and showOrderList, and each card calls
 * back into it. A row tap goes to clickOrderItem, and each order button goes to clickInstallment,
 * clickOrder, clickShare or clickCommon according to its type. Sharing runs as a loop: clickShare
 * stores the share data and asks for showShareWindow, the popup reports a channel code to
 * shareClick, and shareClick answers with hideShareWindow and shareGroup.
 */
package com.eldedor.app.decor.page.pinorderlist;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.logger.Logger;
import com.norvonia.togo.widget.SharePopupWindow;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.model.pin.bean.PinOrderBean;
import com.eldedor.app.model.pin.bean.PinOrderShareBean;

import java.util.List;

public class PinOrderListFragment extends BaseFragment<PinOrderListContract.Presenter> implements PinOrderListContract.View {
    private String mTabTile;
    public String getTabTile() {
        return mTabTile;
    }

    public void setTabTile(String tabTile) {
        mTabTile = tabTile;
    }

    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ac_order_query_empty)
    LinearLayout mEmptyLayout;
    private SharePopupWindow mSharePopupWindow;

    public PinOrderListContract.Presenter getPresenter() {
        return mPresenter;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_order_list_layout, container, false);
        // Binding runs the generated PinOrderListFragment_ViewBinding, which fills mRecyclerView
        // and mEmptyLayout; the Unbinder kept in mUnbinder sets both back to null when unbind() is
        // called.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }


    /** No name of its own: statistics report the host activity's name. */
    @NonNull
    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void render() {

    }

    @Override
    public void showEmpty() {
        Logger.d(mEmptyLayout);
        // The null check covers calls that arrive while the views are unbound, since unbind()
        // clears mEmptyLayout.
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideEmpty() {
        Logger.d(mEmptyLayout);
        if (mEmptyLayout != null) {
            mEmptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOrderList(@NonNull final List<PinOrderBean> orderBeanList) {
        Logger.d(orderBeanList);
        // An empty list changes nothing here, so any adapter already attached keeps its rows; the
        // presenter reports the empty case through showEmpty instead.
        if (orderBeanList.size() == 0 || mRecyclerView == null) {
            return;
        }
        // Each call builds a new adapter and layout manager, replacing whatever the RecyclerView
        // showed before.
        PinOrderRecyclerViewAdapter adapter = new PinOrderRecyclerViewAdapter(R.layout.layout_pin_order_list_item, orderBeanList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the list captured by this call, which is the same list the
                // adapter was given, so a row maps to its own order.
                mPresenter.clickOrderItem(orderBeanList.get(position));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(adapter);

    }



    @Override
    public void showShareWindow() {
        // The popup is created once and anchored to the RecyclerView; later calls only open the
        // existing instance.
        if (mSharePopupWindow == null) {
            mSharePopupWindow = new SharePopupWindow(getActivity(), mRecyclerView, new SharePopupWindow.OnPopupClickListener() {
                @Override
                public void onPopupClick(int code, SharePopupWindow.Bean bean) {
                    // Only the channel code is passed on; the presenter supplies the link, title
                    // and image from the share data it stored earlier.
                    mPresenter.shareClick(code);
                }
            });
        }
        mSharePopupWindow.switchPopup(true);
    }

    @Override
    public void hideShareWindow() {
        mSharePopupWindow.switchPopup(false);
    }

    @Override
    public void shareGroup(int shareChannelCode, String linkUrl, String title, String imageUrl) {
        // The title fills two argument slots of the share call, and the link and image come
        // straight from the presenter's share data.
        ShareUtils.getInstance().share(getActivity(), shareChannelCode, 5, title, title, linkUrl, imageUrl);
    }


    /**
     * Binds one order card per PinOrderBean, building the price row, the tag icons and the action
     * buttons at bind time.
     */
    private class PinOrderRecyclerViewAdapter extends BaseQuickAdapter<PinOrderBean, BaseViewHolder> {

        private PinOrderRecyclerViewAdapter(@LayoutRes int layoutResId, @Nullable List<PinOrderBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, final PinOrderBean orderBean) {
            // Every text here reads getWare(), so each order needs a ware object for its card to
            // bind.
            baseViewHolder.setText(R.id.tv_time, orderBean.getDate())
                    .setText(R.id.tv_status, orderBean.getStatusText())
                    .setText(R.id.tv_item_title, orderBean.getWare().getTitle())
                    .setText(R.id.tv_attribute, orderBean.getWare().getNature())
                    .setText(R.id.tv_tips, orderBean.getTips());
            // The placeholder appears while the ware image loads and stays in place if the image
            // never arrives.
            GlideApp.with(PinOrderListFragment.this.getActivity())
                    .load(orderBean.getWare().getImageUrl())
                    .placeholder(R.drawable.assembly_item_image)
                    .into((ImageView) baseViewHolder.getView(R.id.image_item));

            LinearLayout layoutPriceTag = (LinearLayout) baseViewHolder.getView(R.id.layout_price_tag);
            // Rows are recycled, so the price row is cleared first; without this, views from
            // earlier binds would pile up on every scroll.
            layoutPriceTag.removeAllViews();

            TextView textView = new TextView(PinOrderListFragment.this.getActivity());
            // The price and unit are joined with no separator; for example "12.5" and "/m2" give
            // "12.5/m2".
            textView.setText(String.format("%s%s", Format.floatToString(orderBean.getWare().getPrice()), orderBean.getWare().getUnit()));
            textView.setTextColor(Color.parseColor("#1B1D1D"));
            // The single-argument setTextSize takes scaled pixels, so the price is 14sp.
            textView.setTextSize(14);
            layoutPriceTag.addView(textView);

            if (!Empty.isEmpty(orderBean.getWare().getTags())) {
                for (String iconUrl : orderBean.getWare().getTags()) {
                    ImageView imageView = new ImageView(PinOrderListFragment.this.getActivity());
                    Glide.with(PinOrderListFragment.this.getActivity())
                            .load(iconUrl)
                            .into(imageView);
                    // Each tag icon is 16dp high, with its width following the loaded image, an
                    // 8dp start gap and a 1dp top offset.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                    params.setMarginStart(DisplayUtils.dp2px(PinOrderListFragment.this.getActivity(), 8));
                    params.topMargin = DisplayUtils.dp2px(PinOrderListFragment.this.getActivity(), 1);
                    params.height = DisplayUtils.dp2px(PinOrderListFragment.this.getActivity(), 16);
                    params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    imageView.setLayoutParams(params);
                    layoutPriceTag.addView(imageView);
                }
            }

            if (!Empty.isEmpty(orderBean.getButtonList())) {
                LinearLayout addButtonLayout = (LinearLayout) baseViewHolder.getView(R.id.layout_add_button);
                // This clear runs only inside the non-empty branch, and it keeps a recycled row
                // from stacking its earlier buttons on top of the new ones.
                addButtonLayout.removeAllViews();
                for (int buttonNumber = 0; buttonNumber < orderBean.getButtonList().size(); buttonNumber++) {

                    // These values are copied into final locals so the click listener created in
                    // this loop pass keeps the values of its own button.
                    final String finalUrlApply;
                    final String commonUrl;
                    final String title;
                    final String type = orderBean.getButtonList().get(buttonNumber).getType();
                    TextView textViewAdd = (TextView) LayoutInflater.from(PinOrderListFragment.this.getActivity()).inflate(R.layout.pin_order_button_add, null);
                    textViewAdd.setText(orderBean.getButtonList().get(buttonNumber).getTitle());
                    // The "grading_apply" type gets the unchecked border with dark text; every
                    // other type gets the checked border with orange text.
                    if (type.equals("grading_apply")) {
                        textViewAdd.setBackground(PinOrderListFragment.this.getResources().getDrawable(R.drawable.bg_border_uncheck));
                        textViewAdd.setTextColor(ContextCompat.getColor(PinOrderListFragment.this.getActivity(), R.color.common_color_black_2));

                    } else {
                        textViewAdd.setBackground(PinOrderListFragment.this.getResources().getDrawable(R.drawable.bg_border_checked));
                        textViewAdd.setTextColor(ContextCompat.getColor(PinOrderListFragment.this.getActivity(), R.color.orange));
                    }
                    String url = orderBean.getButtonList().get(buttonNumber).getUrl();
                    Uri uri = Uri.parse(url);
                    if (uri.getScheme() != null && uri.getScheme().startsWith("http") && Empty.isEmpty(uri.getQueryParameter("title"))) {
                        Uri.Builder builder = uri.buildUpon();
                        builder.appendQueryParameter("title",orderBean.getButtonList().get(buttonNumber).getTitle());
                        url = builder.toString();

                    }
                    // Only the "grading_apply" branch uses the amended URL. The other branches get
                    // the raw URL in commonUrl, and for those the presenter's addTokenJump appends
                    // the title itself.
                    finalUrlApply = url;
                    commonUrl = orderBean.getButtonList().get(buttonNumber).getUrl();
                    final String orderId = String.valueOf(orderBean.getButtonList().get(buttonNumber).getOrderId());
                    title = orderBean.getButtonList().get(buttonNumber).getTitle();
                    final PinOrderShareBean pinOrderShareBean = orderBean.getShare();

                    textViewAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The button type chooses the presenter call: "grading_apply" for
                            // installment, "pay" for order confirmation and "share" for the share
                            // popup. Any other type falls through to clickCommon with the raw URL
                            // and the button title.
                            if (type.equals("grading_apply")) {
                                mPresenter.clickInstallment(finalUrlApply);

                            } else if (type.equals("pay")) {
                                mPresenter.clickOrder(orderId);
                            } else if (type.equals("share")) {
                                mPresenter.clickShare(pinOrderShareBean);
                            } else {
                                mPresenter.clickCommon(commonUrl, title);
                            }
                        }
                    });
                    addButtonLayout.addView(textViewAdd);
                    // getLayoutParams is read after addView because the button is inflated with no
                    // parent, so it only gets LinearLayout parameters once it is added.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textViewAdd.getLayoutParams();
                    int margin = DisplayUtils.Dimens.dpToPxInt(PinOrderListFragment.this.getActivity(), 4f);
                    // The top and bottom margins get half the gap and the end margin gets all of
                    // it. If the conversion yields 8 px, that is 4, 8 and 4; an odd 7 px gives 3
                    // on top and bottom through integer division.
                    params.setMargins(0, margin / 2, margin, margin / 2);
                    textViewAdd.setLayoutParams(params);
                }
            }

            // A tips value of "grading" is shown in dark text and any other value in red.
            if (orderBean.getTips().equals("grading")) {
                baseViewHolder.setTextColor(R.id.tv_tips, ContextCompat.getColor(PinOrderListFragment.this.getActivity(), R.color.common_color_black_2));
            } else {
                baseViewHolder.setTextColor(R.id.tv_tips, ContextCompat.getColor(PinOrderListFragment.this.getActivity(), R.color.red_pin_price_29));
            }
        }

    }
}
