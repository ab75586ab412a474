/*
 * Binds each memo to a row showing its time, note, an optional label and a nested three-column
 * grid of its images, and exposes the edit and delete views as child clicks for the outer list.
 * Tapping an image starts ImageBrowserActivity and posts a sticky ImageBrowserEvent with that
 * memo's image list and the tapped position.
 */
package com.eldedor.app.decor.page.scheduletodolist.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.imagebrowser.ImageBrowserActivity;
import com.eldedor.app.decor.page.imagebrowser.event.ImageBrowserEvent;
import com.eldedor.app.decor.widget.decoration.GridItemDecoration;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MemoListAdapter extends BaseQuickAdapter<ScheduleTodoListBean.MemoBean, BaseViewHolder> {

    /**
     * One flag for every row. It is read during bind, so only rows bound after setShowLabel
     * reflect a change.
     */
    private boolean mShowLabel = false;

    /**
     * A single decoration shared by the nested grids of all rows. It is built on first bind, where
     * mContext is available.
     */
    private GridItemDecoration mGridItemDecoration;

    public MemoListAdapter() {
        super(R.layout.layout_scheduletodolist_memo_viewholder);
    }

    @Override
    protected void convert(BaseViewHolder holder, ScheduleTodoListBean.MemoBean memoBean) {
        holder.setText(R.id.tv_memo_time, memoBean.getAddTime())
                .setText(R.id.tv_memo_text, memoBean.getNote())
                .setText(R.id.tv_label, memoBean.getNodeName());
        holder.setVisible(R.id.tv_label, mShowLabel);
        RecyclerView recyclerView = holder.getView(R.id.recycle_memo_images);
        // Disabling vertical scroll leaves scrolling to the outer list, so the grid does not
        // scroll inside a row.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(gridLayoutManager);
        if (mGridItemDecoration == null) {
            mGridItemDecoration = new GridItemDecoration(3,
                    DimensionKit.dp2px(mContext, 8),
                    DimensionKit.dp2px(mContext, 8), 0, DimensionKit.dp2px(mContext, 8));
        }
        // Rows are recycled, so this RecyclerView may already carry the decoration. Removing it
        // first keeps the spacing from being added twice.
        recyclerView.removeItemDecoration(mGridItemDecoration);
        recyclerView.addItemDecoration(mGridItemDecoration);
        // A fresh adapter on each bind, so a recycled row never shows images from the memo it
        // displayed before.
        final MemoImageListAdapter mImageListAdapter = new MemoImageListAdapter();
        mImageListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, ImageBrowserActivity.class);
                intent.putExtra("usage", 240);
                mContext.startActivity(intent);
                // Sticky, so the browser activity receives the list and position even though it
                // starts before the post is handled.
                EventBus.getDefault().postSticky(new ImageBrowserEvent(mImageListAdapter.getData(), position));
            }
        });
        recyclerView.setAdapter(mImageListAdapter);
        List<String> images = memoBean.getImages();
        // With no images, the new adapter simply stays empty.
        if (Empty.isNotEmpty(images)) {
            mImageListAdapter.setNewData(memoBean.getImages());
        }
        // Clicks on these views reach the outer adapter's item-child click listener, not the row's
        // item click.
        holder.addOnClickListener(R.id.tv_memo_edit).addOnClickListener(R.id.tv_memo_delete);
    }

    public void setShowLabel(boolean showLabel){
        mShowLabel = showLabel;
    }
}
