/*
 * Shows the user's collected recommend lists in a vertical RecyclerView, one row per
 * RecommendListBean with its add time, title and cover image. The presenter pushes loaded data
 * through render, which replaces the adapter's data. Swiping a row sideways or long-pressing it
 * looks up that row's collection id and passes it, with the position, to the presenter's delete.
 * Tapping a row opens a native detail route built from the row's jump url. The adapter and the
 * bound views exist only after onCreateView, so the listeners below depend on that call having
 * run.
 */
package com.eldedor.app.decor.page.myrecommendlistcollection;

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
import com.eldedor.app.model.collection.bean.RecommendListBean;

import java.net.URLEncoder;
import java.util.List;

public class MyRecommendListFragment extends BaseFragment<MyRecommendListContract.Presenter> implements MyRecommendListContract.View {

    @BindView(R.id.toolbar_fragment_my_realcase_collection)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_fragment_my_realcase_collection)
    RecyclerView mRecyclerRealcaseCollection;
    @BindView(R.id.layout_fragment_my_realcase_collection_empty)
    FrameLayout mLayoutRealcaseEmpty;

    private RecyclerViewAdapter mRecyclerViewAdapter;

    /**
     * Reads the collection id from the adapter's current data at the pressed position, so the
     * position must still index that list.
     */
    private BaseQuickAdapter.OnItemLongClickListener mOnItemChildLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.delete(mRecyclerViewAdapter.getData().get(position).getCollectionId(), position);
            return false;
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_realcase_collection, container, false);
        // Fills the @BindView fields, which must happen before the recycler and toolbar are used
        // below; the returned unbinder is kept in the base class field.
        mUnbinder = ButterKnife.bind(this, view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerRealcaseCollection.setLayoutManager(layoutManager);

        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        // The callback wraps the adapter so that gestures detected by the ItemTouchHelper are
        // routed to the adapter's swipe and drag handling.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mRecyclerViewAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerRealcaseCollection);
        // START | END allows a row to be swiped away horizontally in either direction.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        //开启滑动与拖动
        mRecyclerViewAdapter.enableSwipeItem();
        // Drag uses the same ItemTouchHelper that was attached to the recycler above.
        mRecyclerViewAdapter.enableDragItem(mItemTouchHelper);
        mRecyclerViewAdapter.setOnItemSwipeListener(mOnItemSwipeListener);
        mRecyclerViewAdapter.setOnItemLongClickListener(mOnItemChildLongClickListener);

        // The adapter is set only after its click, swipe and long-click listeners are in place.
        mRecyclerRealcaseCollection.setAdapter(mRecyclerViewAdapter);


        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                getActivity().finish();
            }
        });
        mToolbar.setMiddleText("我的收藏-装修必买清单");
        return view;
    }

    /**
     * Of the four hooks, only onItemSwiped does any work; it turns a finished swipe into a delete
     * request.
     */
    private OnItemSwipeListener mOnItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
            //真正删除
            mPresenter.delete(mRecyclerViewAdapter.getData().get(pos).getCollectionId(), pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    @Override
    public void showEmpty() {

    }

    @Override
    public void render(@NonNull List<RecommendListBean> recommendListBeanList) {
        // setNewData replaces the whole list instead of appending to it.
        mRecyclerViewAdapter.setNewData(recommendListBeanList);
    }

    private class RecyclerViewAdapter extends BaseItemDraggableAdapter<RecommendListBean, BaseViewHolder> {
        RecyclerViewAdapter() {
            // Starts with no data; rows appear only once render supplies a list.
            super(R.layout.list_item_collection, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecommendListBean realCaseCollectionBean) {
            // If the stored add time string equals the current time run through Format.timeFormat,
            // a fixed label is shown instead of the date. This match works only when both strings
            // share the same format.
            helper.setText(R.id.tv_item_collection_time, realCaseCollectionBean.getAddTime().equals(Format.timeFormat(System.currentTimeMillis())) ? "今天" : realCaseCollectionBean.getAddTime())
                    .setText(R.id.tv_item_collection_title, realCaseCollectionBean.getTitle());

            // The Glide request is tied to this fragment's lifecycle. The cover URL first passes
            // through Format.formatImageUrl and is center-cropped to fit the row's ImageView.
            GlideApp.with(MyRecommendListFragment.this)
                    .load(Format.formatImageUrl(realCaseCollectionBean.getCoverImageURL()))
                    .centerCrop()
                    .into((ImageView) helper.getView(R.id.img_item_collection));
        }
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            RecommendListBean recommendListBean = (RecommendListBean) adapter.getData().get(position);
            // The jump URL is combined with the page label by Format.urlFormat and then
            // URL-encoded, so that characters such as & or ? inside it stay within the single url
            // query parameter of the native route.
            jumpTo("native://RecommendListDetail?url=" + URLEncoder.encode(Format.urlFormat(recommendListBean.getJumpUrl(), "装修必买清单")));
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        // Returns the same text that is used as the toolbar title.
        return "我的收藏-装修必买清单";
    }
}
