/*
 * Lists group-buy wares as sections, each a title over its own nested list of ware cards, or shows
 * a vertical or horizontal child menu fragment in the container instead. The presenter drives it:
 * render fills the outer adapter, clearData empties and hides it, and the show methods add each
 * child fragment once by tag and reuse it after that. Tapping a ware opens the detail route with
 * the ware's id. The back arrow appears only when the arguments carry CAN_BACK as true.
 */
package com.eldedor.app.decor.page.pinwarelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.core.ext.TraceKit;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.pinwarelist.pinhorizontal.PinHorizontalFragment;
import com.eldedor.app.decor.page.pinwarelist.pinhorizontal.PinHorizontalPresenter;
import com.eldedor.app.decor.page.pinwarelist.pinvertical.PinVerticalFragment;
import com.eldedor.app.decor.page.pinwarelist.pinvertical.PinVerticalPresenter;
import com.eldedor.app.decor.util.ShareUtils;
import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.ArrayList;
import java.util.List;

/** 拼购商品列表二级菜单页 */
public class PinWareListFragment extends BaseFragment<PinWareListContract.Presenter> implements PinWareListContract.View {

    /**
     * CAN_BACK is the argument key read by showBack; the two tags let the show methods find an
     * already added child fragment instead of adding a duplicate.
     */
    public static final String CAN_BACK = "can_back";
    public static final String PIN_VERTICAL = "pinVertical";
    public static final  String PIN_HORIZONTAL = "pin_horizontal";
    @BindView(R.id.recycler_fragment_pin_content_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    /**
     * Re-read from the arguments on every showBack call, and stays false when there are no
     * arguments.
     */
    private boolean isCanBack = false;

    private MyAdapter mMyAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pin_ware_sort_list, container, false);
        // Binding must come before the recycler setup below, since mRecyclerView is null until
        // ButterKnife assigns it.
        mUnbinder = ButterKnife.bind(this, rootView);
        TraceKit.manualPageShow(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMyAdapter = new MyAdapter();
        mMyAdapter.setEnableLoadMore(true);
        // Attaching the adapter to the recycler here lets render later call setEmptyView with a
        // layout id, which inflates against this RecyclerView.
        mMyAdapter.bindToRecyclerView(mRecyclerView);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records the page view again whenever the fragment becomes visible after being hidden.
        if (!hidden) {
            TraceKit.manualPageShow(this);
        }
    }

    @Override
    public void sharePinList(int position, String title, String description, String url,String iconUrl) {
          // Passes the cached share data on with the group-buy share type.
          ShareUtils.getInstance().share(getActivity(), position, ShareUtils.TYPE_GROUP_BUY, title, description, url, iconUrl);
    }

    @Override
    public void render(List<PinWareSortListBean.WareSortBean> dataBeans) {
        // clearData hides the list, so it must be made visible again before new data arrives.
        mRecyclerView.setVisibility(View.VISIBLE);
        mMyAdapter.setNewData(dataBeans);
        // The empty layout is shown in place of rows when dataBeans has no items.
        mMyAdapter.setEmptyView(R.layout.layout_pin_list_empy);
        showBack();
    }



    @Override
    public void showHorizontalFragment() {
        // Hiding everything first leaves only the fragment shown below visible.
        hideAllFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        PinHorizontalFragment fragment = (PinHorizontalFragment) getChildFragmentManager()
                .findFragmentByTag(PIN_HORIZONTAL);
        // Created only on the first call; it is marked nested and given its presenter before it is
        // added, and later calls reuse the instance found by its tag.
        if (fragment == null) {
            fragment = new PinHorizontalFragment();
            fragment.setNested(true);
            fragment.setPresenter(new PinHorizontalPresenter(fragment));
            // transaction.add runs while the arguments are evaluated, so the fragment is always
            // added and VdsAgent is only told about it afterwards.
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.layout_pin_container, fragment, PIN_HORIZONTAL,
                    transaction.add(R.id.layout_pin_container,fragment,PIN_HORIZONTAL));
        }
        VdsAgent.onFragmentShow(transaction, fragment, transaction.show(fragment));
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();
        showBack();
    }

    @Override
    public void showVerticalFragment() {
        hideAllFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        PinVerticalFragment fragment = (PinVerticalFragment) getChildFragmentManager()
                .findFragmentByTag(PIN_VERTICAL);
        // Built the same way as the horizontal one, except that setNested is not called.
        if (fragment == null) {
            fragment = new PinVerticalFragment();
            fragment.setPresenter(new PinVerticalPresenter(fragment));
            VdsAgent.onFragmentTransactionAdd(transaction, R.id.layout_pin_container, fragment, PIN_VERTICAL,
                    transaction.add(R.id.layout_pin_container,fragment,PIN_VERTICAL));
        }
        VdsAgent.onFragmentShow(transaction, fragment, transaction.show(fragment));
        transaction.commitAllowingStateLoss();
        showBack();
    }

    @Override
    public void hideAllFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            // Skips null entries and fragments that are already hidden, so only visible ones get a
            // hide.
            if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        // Committed in its own transaction, before the show methods begin theirs.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void clearData() {
        // Passing null to setNewData leaves the adapter with an empty list.
        mMyAdapter.setNewData(null);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * Can only make the arrow visible and never hides it again, so it stays shown once it has
     * appeared.
     */
    private void showBack(){
        Bundle bundle = getArguments();
        if (bundle != null){
            isCanBack = bundle.getBoolean(CAN_BACK);
        }
        if (isCanBack){
            mIvBack.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack(){
        // Closes the whole hosting activity, not only this fragment.
        getAttachActivity().finish();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "商品分类页";
    }

    /**
     * 拼品上二级菜单
     */
    private class MyAdapter extends BaseQuickAdapter<PinWareSortListBean.WareSortBean, BaseViewHolder> {

        /**
         * Each section row uses list_item_pin_ware. convert builds a new inner layout manager and
         * adapter on every bind, and turns off nested scrolling so the inner list scrolls together
         * with the outer one.
         */
        MyAdapter() {
            super(R.layout.list_item_pin_ware);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareSortListBean.WareSortBean item) {
            helper.setText(R.id.tv_title, item.getPinTitle());
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_pin_list);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            RecyclerViewAdapter adapter = new RecyclerViewAdapter(item.getPinWares());
            // One shared listener serves every inner adapter; it reads the clicked ware from
            // whichever adapter fired.
            adapter.setOnItemClickListener(mOnItemClickListener);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 展示具体拼品品列表
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<PinWareSortListBean.WareSortBean.PinWareSortBean, BaseViewHolder> {

        public RecyclerViewAdapter( @Nullable List<PinWareSortListBean.WareSortBean.PinWareSortBean> data) {
            super(R.layout.list_item_item_pin_ware, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareSortListBean.WareSortBean.PinWareSortBean item) {
            // Builds the description line as brand, a bar and the formatted title, so brand "A"
            // and title "B" give "A | B".
            helper.setText(R.id.tv_describe,item.getBrand() + " | " + item.getTitleFormat())
                    .setText(R.id.tv_price_pin,item.getPrice()).setText(R.id.tv_unit, item.getUnit())
                    .setText(R.id.tv_person_number,item.getSold());
            // The 6dp corner radius is applied after the center crop.
            int radius = DimensionKit.dp2px(mContext,6);
            Glide.with(PinWareListFragment.this.getActivity())
                    .load(item.getImgUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.placeholder_grey).transforms(new CenterCrop(), new RoundedCorners(radius)))
                    .into((ImageView) helper.getView(R.id.iv_pin));
            // The banner view is shown only when a tag exists and is hidden otherwise, so a
            // recycled row doesn't keep the previous item's banner.
            if (ValidateKit.assertNotEmpty(item.getBannerTag())){
                helper.setVisible(R.id.img_pin_banner_tag,true);
                Glide.with(PinWareListFragment.this.getActivity()).load(Format.formatImageUrl(item.getBannerTag())).into((ImageView) helper.getView(R.id.img_pin_banner_tag));
            }else {
                helper.setVisible(R.id.img_pin_banner_tag,false);
            }
            LinearLayout layoutContainer = helper.getView(R.id.layout_label_pin_container);
            if (ValidateKit.assertNotEmpty(item.getTag())){
                layoutContainer.setVisibility(View.VISIBLE);
                // Clears the labels from any earlier item bound to this recycled row before adding
                // the current ones.
                layoutContainer.removeAllViews();
                ImageView imageView;
                int height = DimensionKit.dp2px(layoutContainer.getContext(),16);
                for (int i = 0; i < item.getTag().size(); i++) {
                    // The label is inflated without a parent, so it has no layout params until
                    // addView assigns the LinearLayout's defaults; that is why the params are read
                    // only after addView, and why the cast to LinearLayout.LayoutParams holds.
                    // Each label is 16dp tall, as wide as its content, with 6dp after it.
                    imageView = ((ImageView) LayoutInflater.from(PinWareListFragment.this.getActivity()).inflate(R.layout.item_label_layout, null));
                    Glide.with(PinWareListFragment.this.getActivity()).load(item.getTag().get(i)).into(imageView);
                    layoutContainer.addView(imageView);
                    ViewGroup.LayoutParams lp  = imageView.getLayoutParams();
                    ((LinearLayout.LayoutParams) lp).width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ((LinearLayout.LayoutParams) lp).height = height;
                    ((LinearLayout.LayoutParams) lp).setMarginEnd(DimensionKit.dp2px(mContext,6));
                    imageView.setLayoutParams(lp);
                }
            }else {
                layoutContainer.setVisibility(View.GONE);
            }
        }

    }




    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick( BaseQuickAdapter adapter,  View view, int position) {
            PinWareSortListBean.WareSortBean.PinWareSortBean dataBean = (PinWareSortListBean.WareSortBean.PinWareSortBean) adapter.getData().get(position);
            jumpTo("native://PinWareDetail?ware_id=" + dataBean.getWareId());
        }
    };

}
