/*
 * Shows all memos grouped by item: the outer list has one row per MemoItemBean, with the item's
 * name and a nested list of its memos. The presenter supplies data through render or showEmpty.
 * Edit and delete taps in the nested lists go to the presenter; for delete the presenter calls
 * back showDeleteMemoDialog, and confirming the dialog asks the presenter to delete the memo held
 * in mDeleteMemo.
 */
package com.eldedor.app.decor.page.schedulememolist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.scheduletodolist.adapter.MemoListAdapter;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.dialog.NormalDialog;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.schedule.bean.MemoListBean;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 我的备忘录列表页
 *
 */
public class ScheduleMemoListFragment extends BaseFragment<ScheduleMemoListContract.Presenter> implements ScheduleMemoListContract.View {

    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.recycler_memo_list)
    RecyclerView mRecyclerMemoList;

    private MyMemoListAdapter mMyMemoListAdapter;
    /**
     * Created on the first delete request and reused after that.
     */
    private NormalDialog mDialog;
    // 当前待删除的备忘录，dialog 复用时取最新值
    private ScheduleTodoListBean.MemoBean mDeleteMemo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_memo_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The toolbar's first left icon works as the back button.
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mRecyclerMemoList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mMyMemoListAdapter = new MyMemoListAdapter();
        mRecyclerMemoList.setAdapter(mMyMemoListAdapter);
        return view;
    }

    @Override
    public void render(@NonNull List<MemoListBean.MemoItemBean> data) {
        // Replaces the adapter's whole data set instead of appending to it.
        mMyMemoListAdapter.setNewData(data);
    }

    @Override
    public void showEmpty() {
        // Hides the whole list; no separate empty view is shown here.
        mRecyclerMemoList.setVisibility(View.GONE);
    }

    @Override
    public void showDeleteMemoDialog(@NonNull final ScheduleTodoListBean.MemoBean memo) {
        mDeleteMemo = memo;
        // Only the first call builds the dialog; later calls just update mDeleteMemo and show the
        // same dialog again.
        if (mDialog == null) {
            mDialog = new NormalDialog(getActivity(), "确定要删除此条记录吗？").setConfirmClickListener(new NormalDialog.ClickListener() {
                @Override
                public void onClick() {
                    mPresenter.deleteMemo(mDeleteMemo);
                }
            });
        }
        mDialog.show();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "我的备忘录列表";
    }

    class MyMemoListAdapter extends BaseQuickAdapter<MemoListBean.MemoItemBean, BaseViewHolder> {
        /**
         * One decoration instance is shared by every nested list.
         */
        private RecyclerView.ItemDecoration mItemDecoration;

        public MyMemoListAdapter() {
            super(R.layout.item_my_memo_list);
        }

        /**
         * Every nested adapter shares this listener. The adapter argument is the nested
         * MemoListAdapter of the tapped group, so position indexes that group's memos, not the
         * outer rows.
         */
        private OnItemChildClickListener mMemoListItemChildClickListener = new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MemoListAdapter memoListAdapter = (MemoListAdapter) adapter;
                ScheduleTodoListBean.MemoBean memo = memoListAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_memo_edit:
                        mPresenter.clickMemoEdit(memo);
                        break;
                    case R.id.tv_memo_delete:
                        mPresenter.clickMemoDelete(memo);
                        break;
                    default:
                        break;
                }
            }
        };

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MemoListBean.MemoItemBean memoItemBean) {
            baseViewHolder.setText(R.id.tv_item_name, memoItemBean.getItemName());
            RecyclerView recycler = baseViewHolder.getView(R.id.recycler_item);
            // The nested list never scrolls vertically on its own, so the outer list does all the
            // scrolling.
            recycler.setLayoutManager(new LinearLayoutManager(getActivity()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            if (mItemDecoration == null) {
                mItemDecoration = new DividerVertical(true, false, DimensionKit.dp2px(getActivity(), 8));
            }
            // Removing before adding keeps a recycled row from getting the same divider twice when
            // it is bound again.
            recycler.removeItemDecoration(mItemDecoration);
            recycler.addItemDecoration(mItemDecoration);
            // Each bind creates a new adapter for the nested list and fills it with this item's
            // memos.
            MemoListAdapter memoListAdapter = new MemoListAdapter();
            memoListAdapter.setOnItemChildClickListener(mMemoListItemChildClickListener);
            memoListAdapter.setShowLabel(true);
            recycler.setTag(memoListAdapter);
            recycler.setAdapter(memoListAdapter);

            memoListAdapter.setNewData(memoItemBean.getItems());
        }
    }
}
