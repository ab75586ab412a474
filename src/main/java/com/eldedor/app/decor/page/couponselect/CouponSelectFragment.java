/*
 * Shows the usable coupons for an order confirmation as a list, passes row clicks to the presenter
 * and hands the chosen id back to the calling activity. A presenter result leads to render(),
 * which builds a new adapter every time. An item click calls selectCoupon, which re-renders and
 * then calls goBack, and goBack finishes the activity with the id as its result. A click on a
 * row's expand area toggles that row's description between one line and full height and rotates
 * its arrow.
 */
package com.eldedor.app.decor.page.couponselect;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.bean.PinOrderConfirmBean;

import java.util.List;

public class CouponSelectFragment extends BaseFragment<CouponSelectContract.Presenter> implements CouponSelectContract.View{
    @BindView(R.id.toolbar_coupon_select)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_usable_coupon)
    RecyclerView mRecyclerUsableCoupon;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_select,container,false);

        // The returned unbinder is kept in mUnbinder so the bound views can be released later.
        mUnbinder = ButterKnife.bind(this,view);

        mRecyclerUsableCoupon.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        // Adds an 8dp divider between coupon rows, converted to pixels for this screen.
        mRecyclerUsableCoupon.addItemDecoration(new DividerVertical(true,true,DimensionKit.dp2px(getActivity(),8)));

        // The toolbar's left icon does the same as the back key: the current id goes back through
        // the presenter.
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.backClick();
            }
        });

        return view;
    }

    @Override
    public void render(PinOrderConfirmBean.OrderItemBean.CouponListBean couponListBean) {

        // Only the usable list is shown, and the adapter is always built as usable, so check marks
        // and dark text always apply here.
        CouponAdapter couponUsableAdapter = new CouponAdapter(R.layout.layout_coupon_select,couponListBean.getUsable(),true);

        couponUsableAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Leads to a toggle of the tapped coupon followed by goBack, so one tap both
                // selects and closes the screen.
                mPresenter.selectCoupon(position);
            }
        });

        couponUsableAdapter.setOnItemChildClickListener(mOnItemChildClickListener);

        mRecyclerUsableCoupon.setAdapter(couponUsableAdapter);
    }

    @Override
    public void goBack(int couponId) {
        Intent intent = new Intent();
        intent.putExtra(PinOrderConfirmActivity.COUPON_SELECT_ID,couponId);
        getActivity().setResult(PinOrderConfirmActivity.RESULT_COUPON,intent);
        getActivity().finish();
    }

    @Override
    public void showEmpty() {

    }

    @NonNull
    @Override
    public String getPageName() {
        // Fixed page name used as this screen's title label.
        return "选择优惠券";
    }

    /**
     * Binds the selection-side coupon bean. When usable is false, the check icon is hidden and the
     * text colors from the layout are left as they are.
     */
    private class CouponAdapter extends BaseQuickAdapter<PinOrderConfirmBean.OrderItemBean.CouponListBean.CouponBean,BaseViewHolder>{

        private boolean usable;
        CouponAdapter(@LayoutRes int layoutResId, @Nullable List<PinOrderConfirmBean.OrderItemBean.CouponListBean.CouponBean> data,boolean usable) {
            super(layoutResId, data);
            this.usable = usable;
        }

        @Override
        protected void convert(BaseViewHolder helper, PinOrderConfirmBean.OrderItemBean.CouponListBean.CouponBean item) {
            // A blank title falls back to a fixed default label, and the money float is formatted
            // through Format before display.
            helper.setText(R.id.tv_coupon_item_title, Empty.isEmpty(item.getTitle()) ? "优惠券" : item.getTitle())
                    .setText(R.id.tv_coupon_item_money, Format.floatToString(item.getMoney()))
                    .setText(R.id.tv_coupon_item_time, item.getTime())
                    .setText(R.id.tv_coupon_item_message, item.getDescription())
                    .setText(R.id.tv_coupon_des,item.getCategoryUsage())
                    .addOnClickListener(R.id.layout_expand_coupon_info);

            // Both branches set a drawable, so a recycled row never keeps the previous row's check
            // state.
            if(item.isCheck()){
                helper.setImageDrawable(R.id.img_coupon_check,getResources().getDrawable(R.drawable.coupon_check));
            }else {
                helper.setImageDrawable(R.id.img_coupon_check,getResources().getDrawable(R.drawable.coupon_uncheck));
            }

            helper.setVisible(R.id.img_coupon_check,usable);

            if(usable){
                ((TextView)(helper.getView(R.id.tv_coupon_item_title))).setTextColor(getResources().getColor(R.color.bg_m_black));
                ((TextView)(helper.getView(R.id.tv_discount_item_money_icon))).setTextColor(getResources().getColor(R.color.bg_m_black));
                ((TextView)(helper.getView(R.id.tv_coupon_item_money))).setTextColor(getResources().getColor(R.color.bg_m_black));
                ((TextView)(helper.getView(R.id.tv_coupon_item_time))).setTextColor(getResources().getColor(R.color.bg_m_black));
                ((TextView)(helper.getView(R.id.tv_coupon_item_message))).setTextColor(getResources().getColor(R.color.bg_m_black));
                // Re-enables the expand area for usable rows, so child clicks reach
                // mOnItemChildClickListener.
                helper.getView(R.id.layout_expand_coupon_info).setEnabled(true);

            }
        }
    }

    /**
     * The view passed here is the clicked expand area, so the arrow and description must sit
     * inside it or the lookups return null.
     */
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            ImageView imgMore = view.findViewById(R.id.img_show_more);
            TextView des = view.findViewById(R.id.tv_coupon_des);

            // Toggle the description between one line and expanded, rotating the arrow to match
            Animation animation;
            if(1 == des.getMaxLines()){
                animation = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate_down);
                // 99 lines works as no practical limit, so the full description shows.
                des.setMaxLines(99);
            }else {
                des.setMaxLines(1);
                animation = AnimationUtils.loadAnimation(getActivity(),R.anim.rotate_up);
            }

            LinearInterpolator lir = new LinearInterpolator();
            animation.setInterpolator(lir);
            // Keeps the arrow at its end rotation after the animation, so it shows whether the row
            // is open.
            animation.setFillAfter(true);
            imgMore.startAnimation(animation);

        }
    };
}
