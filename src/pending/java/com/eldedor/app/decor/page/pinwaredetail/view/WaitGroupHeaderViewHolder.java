/*
 * Header section that lists waiting groups in a RecyclerView, one row per group with a name, a
 * description, an avatar and a join button. createView inflates and binds the layout and sets a
 * vertical layout manager with dividers. setWaitGroupBean then builds a new adapter for each list
 * it gets. Taps on a row's join button reach the listener set by setClickListener as the row's
 * position.
 */
package com.eldedor.app.decor.page.pinwaredetail.view;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.util.DisplayUtils;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.viewholder.BaseHeaderViewHolder;
import com.eldedor.app.model.pin.bean.PinWareWaitGroupBean;

import java.util.List;

public class WaitGroupHeaderViewHolder extends BaseHeaderViewHolder {


    @BindView(R.id.recyler_pin_detail_wait_group)
    RecyclerView mRecyclerWaitGroup;

    /**
     * Optional, and join taps are ignored while it is null. It can be set before or after
     * setWaitGroupBean, because the adapter callback reads it at tap time.
     */
    private OnClickListener mClickListener;

    public WaitGroupHeaderViewHolder(Activity mActivity) {
        super(mActivity);

    }


    @Override
    public View createView() {
        mView = View.inflate(mActivity, R.layout.layout_pin_detail_wait_group, null);
        mUnbinder = ButterKnife.bind(this, mView);
        // Vertical scrolling is disabled, so the RecyclerView never scrolls its own rows.
        mRecyclerWaitGroup.setLayoutManager(new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The last argument is 16 dp converted to pixels for this device's density.
        mRecyclerWaitGroup.addItemDecoration(new DividerVertical(true, true, DisplayUtils.dp2px(mActivity,16)));

        return mView;
    }


    public void setWaitGroupBean(List<PinWareWaitGroupBean> mList) {
        // A fresh adapter per call replaces the old one, so the rows always match the latest list.
        // The adapter constructor marks the list @Nullable.
        PinWaitGroupAdapter adapter = new PinWaitGroupAdapter(R.layout.layout_pin_detail_tuan_item, mList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (mClickListener != null){
                    mClickListener.onClick(i);
                }
            }
        });
        mRecyclerWaitGroup.setAdapter(adapter);
    }

    private class PinWaitGroupAdapter extends BaseQuickAdapter<PinWareWaitGroupBean, BaseViewHolder> {
        PinWaitGroupAdapter(@LayoutRes int layoutResId, @Nullable List<PinWareWaitGroupBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PinWareWaitGroupBean waitingGroup) {
            baseViewHolder.setText(R.id.tv_tuan_pin_detail_title, waitingGroup.getName())
                    .setText(R.id.tv_tuan_pin_people, waitingGroup.getDesc())
                    .addOnClickListener(R.id.img_pin_tuan_join);

            // The avatar is cropped to a circle, and the head icon shows until it loads.
            GlideApp.with(mActivity).load(waitingGroup.getAvatar())
                    .circleCrop()
                    .placeholder(R.drawable.headicon)
                    .into((ImageView) baseViewHolder.getView(R.id.img_pin_tuan_detail_item));
        }
    }

    public void setClickListener(OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * Receives only the row position, so the receiver needs the same list to look up the group.
     */
    public interface OnClickListener {
        void onClick(int i);
    }


}
