/*
 * Lists the user's saved decoration-experience items and lets each one be opened, deleted by long
 * press or deleted by swiping. onCreateView binds the views and sets up a vertical RecyclerView
 * whose draggable adapter is wired to an ItemTouchHelper. It also attaches click, long-click and
 * swipe listeners that forward positions and collection ids to the presenter. render replaces the
 * list contents and shows the list, while showEmpty shows the empty layout instead. The URL and
 * article id lists come from the presenter through setURLList and setArticleIdList.
 */
package com.eldedor.app.decor.page.myjingyancollection;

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
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.jingyan.bean.JingYanCollectionBean;

import java.util.ArrayList;
import java.util.List;

public class MyJingYanCollectionFragment extends BaseFragment<MyJingYanCollectionContract.Presenter> implements MyJingYanCollectionContract.View {

    private ArrayList<String> mArticleIdList = new ArrayList<>();
    private ArrayList<String> mUrlList = new ArrayList<>();
    private RecyclerViewAdapter mRecyclerViewAdapter;
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Only rows with a nonzero article id open an article. The position is passed on, not
            // the id, because the presenter indexes its parallel lists with it.
            if (mRecyclerViewAdapter.getData().get(position).getArticleId() != 0) {
                mPresenter.clickDecorExpArticle(position);
            }
        }
    };

    @BindView(R.id.recycler_fragment_my_jingyan_collection)
    RecyclerView mRecyclerJingyanCollection;

    @BindView(R.id.layout_fragment_my_jingyan_collection_empty)
    FrameLayout mLayoutJingyanEmpty;

    TogoToolbar mToolbarCollection;

    private BaseQuickAdapter.OnItemLongClickListener mOnItemChildLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // Deletes using the tapped row's collection id. Returning true reports the long press
            // as consumed.
            mPresenter.delete(mRecyclerViewAdapter.getData().get(position).getCollectionId(), position);
            return true;
        }
    };

    /**
     * Only onItemSwiped acts; the other swipe callbacks are left empty.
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
            // The collection id is read from the adapter's data at the position reported for the
            // swiped row.
            mPresenter.delete(mRecyclerViewAdapter.getData().get(pos).getCollectionId(), pos);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_jingyan_collection, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The toolbar is found directly on the inflated view because ButterKnife does not bind it.
        mToolbarCollection = view.findViewById(R.id.toolbar_fragment_my_jingyan_collection);

        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerJingyanCollection.setLayoutManager(llm);
        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        // The callback reads the adapter's drag and swipe settings. The helper it drives is
        // attached to the RecyclerView here.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mRecyclerViewAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerJingyanCollection);
        // The swipe-to-delete directions are start and end.
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        // 开启滑动删除
        mRecyclerViewAdapter.enableSwipeItem();
        // The same ItemTouchHelper is handed to the adapter, so dragging and swiping share one
        // touch handler.
        mRecyclerViewAdapter.enableDragItem(itemTouchHelper);
        mRecyclerViewAdapter.setOnItemSwipeListener(mOnItemSwipeListener);
        mRecyclerViewAdapter.setOnItemLongClickListener(mOnItemChildLongClickListener);
        mRecyclerJingyanCollection.setAdapter(mRecyclerViewAdapter);
        mToolbarCollection.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // This closes the whole host activity rather than just removing the fragment.
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void render(@NonNull List<JingYanCollectionBean> jingYanCollectionBeans) {
        // render undoes showEmpty's visibility swap, so a later non-empty load shows the list
        // again.
        mLayoutJingyanEmpty.setVisibility(View.GONE);
        mRecyclerJingyanCollection.setVisibility(View.VISIBLE);
        // Clearing first makes each render replace earlier rows. addData then copies the given
        // items into the adapter's own list.
        mRecyclerViewAdapter.setNewData(null);
        mRecyclerViewAdapter.addData(jingYanCollectionBeans);
    }

    @Override
    public void setURLList(@NonNull ArrayList<String> urlList) {
        // Only the reference is stored, with no copy, so this fragment and the presenter hold the
        // same list object.
        mUrlList = urlList;
    }

    @Override
    public void setArticleIdList(@NonNull ArrayList<String> articleIdList) {
        mArticleIdList = articleIdList;
    }


    @Override
    public void showEmpty() {
        mLayoutJingyanEmpty.setVisibility(View.VISIBLE);
        mRecyclerJingyanCollection.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修经验收藏列表";
    }

    private class RecyclerViewAdapter extends BaseItemDraggableAdapter<JingYanCollectionBean, BaseViewHolder> {

        RecyclerViewAdapter() {
            // The adapter starts with no data, and rows arrive only through render. Every row uses
            // list_item_collection.
            super(R.layout.list_item_collection, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, JingYanCollectionBean item) {
            helper.setText(R.id.tv_item_collection_time, item.getAddDate())
                    .setText(R.id.tv_item_collection_title, item.getTitle());
            // Items with article id 0 use the cover image, and all others use the thumbnail. The
            // chosen URL is passed through formatImageUrl, and Glide, bound to this fragment,
            // center-crops it into the row's image.
            String imgUrl = item.getArticleId() == 0 ? item.getCoverImageURL() : item.getThumbImageURL();
            Glide.with(MyJingYanCollectionFragment.this)
                    .load(ImageURLFormat.formatImageUrl(imgUrl))
                    .apply(new RequestOptions().centerCrop())
                    .into((ImageView) helper.getView(R.id.img_item_collection));
        }
    }
}
