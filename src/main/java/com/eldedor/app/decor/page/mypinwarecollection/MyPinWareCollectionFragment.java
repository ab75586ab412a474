/*
 * Shows the user's saved pin-ware entries in a vertical list. Tapping a row opens a detail page,
 * and a swipe or a long press deletes it. The presenter pushes results in through render or
 * showEmpty, which switch between the list and the empty layout. Delete gestures pass the row's
 * collection id back to the presenter's detele. The view fields come from the ButterKnife binding
 * made in onCreateView, so the adapter, touch helper and listeners all need that call to run
 * first.
 */
package com.eldedor.app.decor.page.mypinwarecollection;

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
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.bean.PinWareCollectionBean;

import java.util.List;

public class MyPinWareCollectionFragment extends BaseFragment<MyPinWareCollectionContract.Presenter> implements MyPinWareCollectionContract.View  {
    @BindView(R.id.toolbar_fragment_my_pinware_collection)TogoToolbar mToolbar;
    @BindView(R.id.recycler_fragment_my_pinware_collection)RecyclerView mRecyclerPinwareCollection;
    @BindView(R.id.layout_fragment_my_pinware_collection_empty)FrameLayout mLayoutPinwareEmpty;
    /**
     * The swipe callback and touch helper wrap the same adapter, and the helper turns touch
     * gestures on the list into swipe and drag events for it.
     */
    private ItemDragAndSwipeCallback mItemDragAndSwipeCallback;
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private ItemTouchHelper mItemTouchHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_pinware_collection, container, false);
        // Fills the @BindView fields from the inflated view; each view field used below is null
        // until this runs, and mUnbinder keeps the binding for later release.
        mUnbinder = ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerPinwareCollection.setLayoutManager(layoutManager);

        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        // The callback drives the adapter, and attaching the helper to the list lets swipe and
        // drag gestures reach it.
        mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mRecyclerViewAdapter);
        mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerPinwareCollection);
        // START|END lets a row be swiped away in either horizontal direction.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START|ItemTouchHelper.END);
        mRecyclerViewAdapter.enableSwipeItem();
        mRecyclerViewAdapter.enableDragItem(mItemTouchHelper);
        mRecyclerViewAdapter.setOnItemSwipeListener(mOnItemSwipeListener);
        mRecyclerViewAdapter.setOnItemLongClickListener(mOnItemChildLongClickListener);

        mRecyclerPinwareCollection.setAdapter(mRecyclerViewAdapter);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void render(@NonNull List<PinWareCollectionBean> collections) {
        mLayoutPinwareEmpty.setVisibility(View.GONE);
        mRecyclerPinwareCollection.setVisibility(View.VISIBLE);
        // Clearing first makes render replace rather than append: rendering 3 items over 5 shown
        // leaves 3 rows, not 8.
        mRecyclerViewAdapter.setNewData(null);
        mRecyclerViewAdapter.addData(collections);
    }

    @Override
    public void showEmpty() {
        mLayoutPinwareEmpty.setVisibility(View.VISIBLE);
        mRecyclerPinwareCollection.setVisibility(View.GONE);
    }

    private class RecyclerViewAdapter extends BaseItemDraggableAdapter<PinWareCollectionBean, BaseViewHolder> {

        RecyclerViewAdapter() {
            // Starts with no data; rows arrive only through render.
            super(R.layout.list_item_collection_pin, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PinWareCollectionBean item) {
            // Price text is the formatted number with the unit appended directly, with no
            // separator.
            helper.setText(com.norvonia.togo.R.id.tvTitle, item.getTitle())
                    .setText(com.norvonia.togo.R.id.tvPrice, Format.floatToString(item.getPrice()) + item.getPriceUnit());

            // Loading with the fragment ties the image request to its lifecycle; each cover is
            // center-cropped into the row's image view.
            Glide.with(MyPinWareCollectionFragment.this)
                    .load(ImageURLFormat.formatImageUrl(item.getCoverImageURL()))
                    .apply(new RequestOptions().centerCrop())
                    .into((ImageView) helper.getView(R.id.img_item_collection));
        }
    }

    /**
     * A long press also requests deletion, with i indexing the adapter's current data. It returns
     * true, reporting the press as consumed.
     */
    private BaseQuickAdapter.OnItemLongClickListener mOnItemChildLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int i) {
            mPresenter.detele(mRecyclerViewAdapter.getData().get(i).getCollectionId(), i);
            // The id is read before removal, because remove shifts every later row down one index.
            mRecyclerViewAdapter.remove(i);
            return true;
        }
    };

    private OnItemSwipeListener mOnItemSwipeListener = new OnItemSwipeListener() {
        @Override public void onItemSwiped(RecyclerView.ViewHolder pos, int position) {
            // Only asks the presenter to delete; the row itself is not removed in this listener,
            // unlike the long-press path.
            mPresenter.detele(mRecyclerViewAdapter.getData().get(position).getCollectionId(), position);
        }
        @Override public void onItemSwipeStart(RecyclerView.ViewHolder pos, int position) {
        }
        @Override public void clearView(RecyclerView.ViewHolder pos, int position) {
        }
        @Override public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        }
    };

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            PinWareCollectionBean bean = (PinWareCollectionBean) adapter.getData().get(position);

            jumpTo("native://PinWareDetail?ware_id=" + bean.getPinWareId());
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        // Returns a constant, so every instance reports the same page name.
        return "拼装商品收藏列表";
    }

}
