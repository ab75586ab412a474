/*
 * Renders each gift entry as a title with an icon, plus a nested vertical list of its content
 * lines shown through TextAdapter.
 */
package com.eldedor.app.decor.page.buildstoredetail.adapter;

import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.store.bean.IntroduceBean;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<IntroduceBean.Gift, BaseViewHolder> {
    public CouponAdapter(int layoutResId, @Nullable List<IntroduceBean.Gift> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntroduceBean.Gift item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setImageResource(R.id.img_icon, item.getTitle().contains("点评") ? R.drawable.ping : R.drawable.lpicon);
        RecyclerView listView = helper.getView(R.id.recycler_content);
        // A new layout manager and adapter are set on every bind, so a recycled row shows only the
        // current gift's lines.
        listView.setLayoutManager(new LinearLayoutManager(mContext));
        // The inner list does not scroll on its own and moves with the outer list.
        listView.setNestedScrollingEnabled(false);
        listView.setAdapter(new TextAdapter(R.layout.item_commenttext_company, item.getContent()) {
        });
    }


}
