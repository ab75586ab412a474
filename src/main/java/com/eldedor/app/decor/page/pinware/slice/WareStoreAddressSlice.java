/*
 * Fills a card with the ware's pickup stores or, when there are none, its event addresses, and
 * hides the card when both lists are empty. The card shows the first entry of the chosen list. The
 * whole list goes into a sheet through setupSheetDialog with one of two adapters, and card taps or
 * the see-all link open that sheet via showWareSheet. onWareChanged runs when the content is
 * created and again on each ware change, building a new adapter every time.
 */
package com.eldedor.app.decor.page.pinware.slice;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.bean.PinWareListBean;

import java.util.List;

/**
 * 门店地址/家装节地址
 */
public class WareStoreAddressSlice extends BaseWareSlice {
    @BindView(R.id.tv_address_name)
    TextView mTvAddressName;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.tv_tuan_date)
    TextView mTvTuanDate;
    @BindView(R.id.tv_address_title)
    TextView mTvAddressTitle;
    @BindView(R.id.tv_see_all_store)
    TextView mTvSeeAllStore;

    public WareStoreAddressSlice(@NonNull LifecycleOwner owner, @NonNull WareSliceDelegate delegate) {
        super(owner, delegate);
    }

    @Override
    protected void onSliceContentCreated(@NonNull View contentView) {
        onWareChanged();
    }

    @Override
    public void onWareChanged() {
        PinWareListBean wareInfo = sliceDelegate.getWareDetail().getWare();

        // Store addresses take priority over event addresses when both exist.
        if (ValidateKit.assertNotEmpty(wareInfo.getAddressList())) {
            // 自提门店
            getContentView().setVisibility(View.VISIBLE);
            mTvAddressTitle.setText("门店地址");
            mTvSeeAllStore.setVisibility(View.VISIBLE);
            mTvAddressName.setVisibility(View.VISIBLE);
            mTvTuanDate.setVisibility(View.GONE);
            PinWareListBean.AddressListBean addressInfo = wareInfo.getAddressList().get(0);
            mTvAddressName.setText(addressInfo.getName());
            mTvAddressDetail.setText(addressInfo.getDescription());
            StoreAdapter adapter = new StoreAdapter(wareInfo.getAddressList());
            // The store sheet gets a subtitle from the store_count string formatted with the list
            // size, for example 3; the event sheet is set up without one.
            setupSheetDialog(
                    requireContext(),
                    "门店地址",
                    requireContext().getString(R.string.store_count, wareInfo.getAddressList().size()),
                    adapter);

            getContentView().setOnClickListener((v) -> showWareSheet());

        } else if (ValidateKit.assertNotEmpty(wareInfo.getTuanAddressList())) {
            // 家装节
            getContentView().setVisibility(View.VISIBLE);
            mTvAddressTitle.setText("家装节地址");
            mTvTuanDate.setVisibility(View.VISIBLE);
            // Event entries have no name, so the name view is hidden and the date view shows the
            // first entry's date instead.
            mTvAddressName.setVisibility(View.GONE);
            PinWareListBean.TuanAddressBean tuanAddressInfo = wareInfo.getTuanAddressList().get(0);
            mTvTuanDate.setText(tuanAddressInfo.getTuanDate());
            mTvAddressDetail.setText(tuanAddressInfo.getTuanAddress());

            TuanAdapter adapter = new TuanAdapter(wareInfo.getTuanAddressList());
            setupSheetDialog(
                    requireContext(),
                    "家装节地址",
                    adapter);

            getContentView().setOnClickListener((v) -> showWareSheet());
        } else {
            // 无任何地址
            getContentView().setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_see_all_store)
    public void onViewClicked() {
        showWareSheet();
    }

    @Override
    public int defSliceLayoutRes() {
        return R.layout.slice_store;
    }

    /**
     * Both adapters reuse item_ware_store; for stores, the name goes in the title row and the
     * description below it.
     */
    static class StoreAdapter extends BaseQuickAdapter<PinWareListBean.AddressListBean, BaseViewHolder> {

        StoreAdapter(@Nullable List<PinWareListBean.AddressListBean> data) {
            super(R.layout.item_ware_store, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareListBean.AddressListBean item) {
            helper.setText(R.id.tv_store_title, item.getName());
            helper.setText(R.id.tv_store_address, item.getDescription());
        }
    }

    static class TuanAdapter extends BaseQuickAdapter<PinWareListBean.TuanAddressBean, BaseViewHolder> {

        TuanAdapter(@Nullable List<PinWareListBean.TuanAddressBean> data) {
            super(R.layout.item_ware_store, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareListBean.TuanAddressBean item) {
            // Fills the two rows the other way round from the card: the address goes in the title
            // row and the date in the address row.
            helper.setText(R.id.tv_store_title, item.getTuanAddress());
            helper.setText(R.id.tv_store_address, item.getTuanDate());
        }
    }
}
