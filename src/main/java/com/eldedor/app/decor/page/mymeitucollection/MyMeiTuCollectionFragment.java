/*
 * Displays saved image collection entries in a vertical list and forwards user actions to the
 * presenter. onCreateView binds the views, builds the adapter and wires the tap, long-press and
 * swipe handlers. The presenter later pushes results back through render or showEmpty, which
 * switch between the list and the empty layout. A tap sends the row position to clickMeiTu, while
 * a long press or a sideways swipe sends the row's collection id and position to delete. Because
 * the bound views and the adapter are set in onCreateView, render and showEmpty rely on it having
 * run first.
 */
package com.eldedor.app.decor.page.mymeitucollection;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.GlideApp;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;

import java.util.List;

public class MyMeiTuCollectionFragment extends BaseFragment<MyMeiTuCollectionContract.Presenter>
        implements MyMeiTuCollectionContract.View {

    @BindView(R.id.toolbar_fragment_my_meitu_collection)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_fragment_my_meitu_collection)
    RecyclerView mRecyclerMeituCollection;
    /**
     * Created in onCreateView; its data list supplies every collection id handed to the presenter.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;
    @BindView(R.id.layout_fragment_my_meitu_collection_empty)
    FrameLayout mLayoutMeituEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_meitu_collection, container, false);
        // Keeping the unbinder lets the base class clear the three bound fields later.
        mUnbinder = ButterKnife.bind(this, view);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerMeituCollection.setLayoutManager(manager);
        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mRecyclerViewAdapter);
        // The helper routes touch gestures on the list through the adapter's callback; swipe and
        // drag stay off until the adapter enables them below.
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerMeituCollection);
        // Allowing START and END lets a row be swiped away toward either side.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mRecyclerViewAdapter.enableSwipeItem();
        mRecyclerViewAdapter.enableDragItem(mItemTouchHelper);
        mRecyclerViewAdapter.setOnItemSwipeListener(mOnItemSwipeListener);
        mRecyclerViewAdapter.setOnItemLongClickListener(mOnItemChildLongClickListener);
        mRecyclerMeituCollection.setAdapter(mRecyclerViewAdapter);
        // The toolbar's left image acts as back: it finishes the host activity.
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                getActivity().finish();
            }
        });
        return view;
    }

    private BaseQuickAdapter.OnItemLongClickListener mOnItemChildLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // The id is read from the adapter's own data at this position, so it matches the rows
            // on screen. Returning true consumes the long press so no click follows it.
            mPresenter.delete(mRecyclerViewAdapter.getData().get(position).getCollectionId(), position);
            // The row leaves the list at once, without waiting for the delete callback.
            mRecyclerViewAdapter.remove(position);
            return true;
        }
    };

    /**
     * Of the four swipe hooks only onItemSwiped acts; the others are left empty.
     */
    private OnItemSwipeListener mOnItemSwipeListener =  new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            // Only the delete request is sent here; unlike the long-press path, this listener
            // makes no remove call of its own.
            mPresenter.delete(mRecyclerViewAdapter.getData().get(pos).getCollectionId(), pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the position is passed, so the presenter builds its target from the row index
            // and not from the bean.
            mPresenter.clickMeiTu(position);
        }
    };

    @Override
    public void render(@NonNull List<MeiTuCollectionBean> meiTuCollectionBeanList) {
        mLayoutMeituEmpty.setVisibility(View.GONE);
        mRecyclerMeituCollection.setVisibility(View.VISIBLE);
        // Clearing with setNewData(null) before addData makes a repeated render replace the rows
        // instead of appending to them; for example, a second render of 5 items leaves 5 rows, not
        // 10.
        mRecyclerViewAdapter.setNewData(null);
        mRecyclerViewAdapter.addData(meiTuCollectionBeanList);
    }

    @Override
    public void showEmpty() {
        mLayoutMeituEmpty.setVisibility(View.VISIBLE);
        mRecyclerMeituCollection.setVisibility(View.GONE);
    }

    private class RecyclerViewAdapter extends BaseItemDraggableAdapter<MeiTuCollectionBean, BaseViewHolder> {

        RecyclerViewAdapter() {
            // Starts with no data; rows arrive only through render.
            super(R.layout.list_item_collection, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MeiTuCollectionBean meiTuCollectionBean) {
            baseViewHolder.setText(R.id.tv_item_collection_time, meiTuCollectionBean.getAddDate());
            // Binding Glide to the fragment ties the image load to the fragment's lifecycle; the
            // stored URL is passed through Format.formatImageUrl before loading and is
            // center-cropped to fill the item view.
            GlideApp.with(MyMeiTuCollectionFragment.this)
                    .load(Format.formatImageUrl(meiTuCollectionBean.getImageUrl()))
                    .centerCrop()
                    .into((ImageView) baseViewHolder.getView(R.id.img_item_collection));
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        return "我的收藏-装修效果图";
    }
}
