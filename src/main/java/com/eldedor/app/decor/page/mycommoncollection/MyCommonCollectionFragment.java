/*
 * Shows one category of the user's collected items as a vertical list, with an empty-state layout
 * in its place when there are none. onCreateView builds the list, its adapter and the swipe/drag
 * touch handling. The presenter then calls back to set the title, render rows or show the empty
 * state. Taps go back to the presenter by row position, while long presses and swipes send a
 * delete for that row's collection id. The toolbar's left button closes the hosting activity.
 */
package com.eldedor.app.decor.page.mycommoncollection;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.collection.bean.CommonCollectionBean;

import java.util.List;

public class MyCommonCollectionFragment extends BaseFragment<MyCommonCollectionContract.Presenter>
        implements MyCommonCollectionContract.View {

    @BindView(R.id.toolbar_collection)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_collection)
    RecyclerView mRecyclerCollection;
    @BindView(R.id.layout_empty)
    FrameLayout mLayoutEmpty;

    /**
     * Built in onCreateView and kept so the listeners and render reach the same rows the user
     * sees.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_common_collection, container, false);
        // Binding fills the three @BindView fields, so it must run before any of them is used
        // below; the returned unbinder is kept in mUnbinder for later release.
        mUnbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerCollection.setLayoutManager(layoutManager);

        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        // The callback wraps the adapter so the ItemTouchHelper drives the adapter's swipe and
        // drag handling once attached to the list.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mRecyclerViewAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerCollection);
        // START | END allows a swipe toward either side, in both left-to-right and right-to-left
        // layouts.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mRecyclerViewAdapter.enableSwipeItem();
        // Dragging needs the same touch helper so a drag can be started from a row.
        mRecyclerViewAdapter.enableDragItem(itemTouchHelper);
        mRecyclerViewAdapter.setOnItemSwipeListener(mOnItemSwipeListener);
        mRecyclerViewAdapter.setOnItemLongClickListener(mOnItemChildLongClickListener);

        mRecyclerCollection.setAdapter(mRecyclerViewAdapter);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                getActivity().finish();
            }
        });
        return view;
    }

    /**
     * A long press sends a delete for the pressed row's collection id, but the row stays in the
     * adapter. Returning true consumes the press, so no click follows it.
     */
    private BaseQuickAdapter.OnItemLongClickListener mOnItemChildLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, android.view.View view, int position) {
            mPresenter.delete(mRecyclerViewAdapter.getData().get(position).getCollectionId(), position);
            return true;
        }
    };

    /**
     * Only a finished swipe needs action; the other swipe callbacks are left empty.
     */
    private OnItemSwipeListener mOnItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

        }

        // pos indexes the adapter's data and supplies the collection id of the swiped row for the
        // delete request.
        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            mPresenter.delete(mRecyclerViewAdapter.getData().get(pos).getCollectionId(), pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
            // The position is resolved against the list the presenter kept from its last load, which
            // render made the adapter's data, so a row swiped away has left it too.
            mPresenter.onItemClick(position);
        }
    };

    @Override
    public void render(@NonNull List<CommonCollectionBean> result) {
        // The empty layout is hidden again in case an earlier load showed it.
        mLayoutEmpty.setVisibility(android.view.View.GONE);
        mRecyclerCollection.setVisibility(android.view.View.VISIBLE);
        // The rows are the presenter's list itself, replaced on each load, so the rows a swipe
        // removes leave the list a tap is resolved against.
        mRecyclerViewAdapter.setNewData(result);
    }

    @Override
    public void showEmpty() {
        // Mirror of render, so only one of the empty layout and the list is visible at a time.
        mLayoutEmpty.setVisibility(android.view.View.VISIBLE);
        mRecyclerCollection.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showTitle(@NonNull String title) {
        mToolbar.setMiddleText(title);
    }

    @Override
    @NonNull
    public String getPageName() {
        return "收藏分类列表页";
    }

    /**
     * Binds each collected item to list_item_collection; it is built with null data, so it starts
     * with no rows until render supplies a list.
     */
    private class RecyclerViewAdapter extends BaseItemDraggableAdapter<CommonCollectionBean, BaseViewHolder> {
        RecyclerViewAdapter() {
            super(R.layout.list_item_collection, null);
        }


        @Override
        protected void convert(BaseViewHolder helper, CommonCollectionBean item) {
            helper.setText(R.id.tv_item_collection_time, item.getAddTime());
            // The image URL is passed through Format.formatImageUrl before Glide loads it,
            // center-cropped, into the row's image view.
            Glide.with(mContext)
                    .load(Format.formatImageUrl(item.getImageURL()))
                    .apply(new RequestOptions().centerCrop())
                    .into(((ImageView) helper.getView(R.id.img_item_collection)));
            // A title that Empty.isEmpty judges empty is shown as an empty string instead.
            helper.setText(R.id.tv_item_collection_title, Empty.isEmpty(item.getTitle()) ? "" : item.getTitle());
        }
    }

}
