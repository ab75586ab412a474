/*
 * Shows each group-buy entry's title and group price, and registers its buy button so the hosting
 * screen handles the purchase.
 */
package com.eldedor.app.decor.page.buildstoredetail.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.store.bean.IntroduceBean;

import java.util.List;

/**
 * Title: PinWareAdapter.class
 * Description: 试图门店详情界面的拼囤
 */
public class PinWareAdapter extends BaseQuickAdapter<IntroduceBean.Group, BaseViewHolder> {
    public PinWareAdapter(int layoutResId, @Nullable List<IntroduceBean.Group> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntroduceBean.Group item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_money, item.getTuanPrice());
        // The tap is reported through BaseQuickAdapter's item child click listener along with the
        // row position. This adapter sets no handler itself.
        helper.addOnClickListener(R.id.tv_buy);
    }
}
