/*
 * Shows the user's saved real cases as a vertical list, with an empty layout shown instead when
 * there are none. The presenter drives the screen by calling render, showEmpty or showError, and
 * the fragment calls back into the presenter's delete when a row is long-pressed or swiped away. A
 * tap on a row opens that case's detail page through jumpTo, and the toolbar's left button closes
 * the host activity. Each list callback reads the row from the adapter's current data by position,
 * so that data has to still match what is on screen.
 */
package com.eldedor.app.decor.page.myrealcasecollection;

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
import com.eldedor.app.decor.util.ImageURLFormat;
import com.eldedor.app.model.realcase.bean.RealCaseCollectionBean;

import java.util.List;

/**
 * 描述：我的案例收藏页
 */
public class MyRealCaseCollectionFragment extends BaseFragment<MyRealCaseCollectionContract.Presenter>
        implements MyRealCaseCollectionContract.View {

    /**
     * The three view fields are filled by the ButterKnife bind call in onCreateView and cleared
     * again by the unbinder.
     */
    @BindView(R.id.toolbar_fragment_my_realcase_collection) TogoToolbar mToolbar;
    @BindView(R.id.recycler_fragment_my_realcase_collection) RecyclerView mRecyclerRealcaseCollection;
    @BindView(R.id.layout_fragment_my_realcase_collection_empty) FrameLayout mLayoutRealcaseEmpty;
    /**
     * Created in onCreateView and shared by all the listeners below, which look rows up by
     * position in its data.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_realcase_collection, container, false);
        // Fields annotated with BindView are null until this call returns, so it must run before
        // any of them is used.
        mUnbinder = ButterKnife.bind(this, view);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerRealcaseCollection.setLayoutManager(manager);

        mRecyclerViewAdapter = new RecyclerViewAdapter();
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        // The callback routes touch gestures to the adapter's swipe and drag handling; attaching
        // the helper to the RecyclerView makes those gestures active.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mRecyclerViewAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerRealcaseCollection);

        // Rows can be swiped out in either horizontal direction.
        mItemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.START | ItemTouchHelper.END);
        mRecyclerViewAdapter.enableSwipeItem();
        mRecyclerViewAdapter.enableDragItem(mItemTouchHelper);
        mRecyclerViewAdapter.setOnItemSwipeListener(mOnItemSwipeListener);
        mRecyclerViewAdapter.setOnItemLongClickListener(mOnItemChildLongClickListener);
        mRecyclerRealcaseCollection.setAdapter(mRecyclerViewAdapter);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // The left toolbar button leaves the screen by finishing the whole host activity.
                getActivity().finish();
            }
        });

        return view;
    }

    @Override
    public void render(List<RealCaseCollectionBean> realCaseCollectionBeanList) {
        // Undoes any earlier showEmpty, so a list that was empty and later has data becomes
        // visible again.
        mLayoutRealcaseEmpty.setVisibility(View.GONE);
        mRecyclerRealcaseCollection.setVisibility(View.VISIBLE);
        // Clearing first makes addData replace the old rows instead of appending after them.
        mRecyclerViewAdapter.setNewData(null);
        mRecyclerViewAdapter.addData(realCaseCollectionBeanList);
    }

    @Override
    public void showEmpty() {
        // The list is hidden rather than cleared, so its old rows remain in the adapter.
        mLayoutRealcaseEmpty.setVisibility(View.VISIBLE);
        mRecyclerRealcaseCollection.setVisibility(View.GONE);
    }

    /**
     * 给RecyclerView生成适配器
     */
    private class RecyclerViewAdapter extends BaseItemDraggableAdapter<RealCaseCollectionBean, BaseViewHolder> {

        /**
         * Starts with no data; rows arrive only through render.
         */
        RecyclerViewAdapter() {
            super(R.layout.list_item_collection, null);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, RealCaseCollectionBean realCaseCollectionBean) {
            // Each row shows the save date, the title and a center-cropped cover image.
            baseViewHolder.setText(R.id.tv_item_collection_time, realCaseCollectionBean.getAddDate())
                    .setText(R.id.tv_item_collection_title, realCaseCollectionBean.getTitle());

            // Glide is tied to this fragment, so image loads follow the fragment's lifecycle; the
            // raw cover URL is first passed through ImageURLFormat.
            GlideApp.with(MyRealCaseCollectionFragment.this)
                    .load(ImageURLFormat.formatImageUrl(realCaseCollectionBean.getCoverImageURL()))
                    .centerCrop()
                    .into((ImageView) baseViewHolder.getView(R.id.img_item_collection));
        }
    }

    /**
     * 长按RecyclerView子控件监听
     */
    private BaseQuickAdapter.OnItemLongClickListener mOnItemChildLongClickListener = new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            // The collection id is read before remove runs, because removing first shifts the
            // list: with rows A, B, C and position 1, removing first would make position 1 point
            // to C and send C's id.
            mPresenter.delete(mRecyclerViewAdapter.getData().get(position).getCollectionId(), position);
            mRecyclerViewAdapter.remove(position);
            // Returning true consumes the long press so no ordinary click follows it.
            return true;
        }
    };

    /**
     * 给RecyclerView设置回调
     */
    private OnItemSwipeListener mOnItemSwipeListener = new OnItemSwipeListener() {
        @Override
        public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int position) {

        }

        @Override
        public void clearView(RecyclerView.ViewHolder viewHolder, int position) {

        }

        @Override
        public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int position) {
            // Only the server delete is requested here; the position must still index the swiped
            // row in the adapter data when this fires.
            mPresenter.delete(mRecyclerViewAdapter.getData().get(position).getCollectionId(), position);
        }

        @Override
        public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {

        }
    };

    /**
     * 给RecyclerView设置Item点击跳转
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            MyRealCaseCollectionFragment.this.jumpTo("native://RealCaseDetail?real_case_id="
                    + mRecyclerViewAdapter.getData().get(position).getRealcaseId());
        }
    };

    @NonNull
    @Override
    public String getPageName() {
        // Name the page reports about itself.
        return "我的收藏-装修实景作品";
    }
}
