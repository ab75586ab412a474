/*
 * Shows two stacked sections, a to-do list and the user's memos, and forwards every tap to the
 * presenter. onCreateView binds the views, and initView sets up both RecyclerViews with their
 * adapters and listeners. The presenter then pushes data through showTodoList and showMyMemo, and
 * each section's header and list are hidden when its data is empty. Deleting a memo goes through a
 * confirmation dialog that keeps the position between showDeleteMemoDialog and the confirm click.
 * Cancelling a to-do goes through CancelDialog before clickTogoCancel is called.
 */
package com.eldedor.app.decor.page.scheduletodolist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.scheduletodolist.adapter.MemoListAdapter;
import com.eldedor.app.decor.page.scheduletodolist.view.CancelDialog;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.dialog.NormalDialog;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 日程-备忘录 列表
 */

public class ScheduleTodoListFragment extends BaseFragment<ScheduleTodoListContract.Presenter>
        implements ScheduleTodoListContract.View {

    @BindView(R.id.tv_todolist)
    TextView mTvTodoList;
    @BindView(R.id.recycle_todolist)
    RecyclerView mRecycleTodolist;
    @BindView(R.id.tv_my_memo)
    TextView mTvMyMemo;
    @BindView(R.id.recycle_my_memo)
    RecyclerView mRecycleMyMemo;
    /**
     * Bound with an id from com.norvonia.togo.R, not the app's own R.
     */
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    /**
     * Adapter for the to-do section; its three listener fields are attached in initView.
     */
    private TodoListAdapter mTodoListAdapter;
    /**
     * 我的备忘录
     * */
    private MemoListAdapter mMemoListAdapter;
    /**
     * Built on the first showDeleteMemoDialog call and reused after that.
     */
    private NormalDialog mDialog;
    /**
     * 删除确认框对应的备忘录位置
     * */
    private int mDeleteMemoPosition;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scheduletodolist, container, false);
        // Bound fields can only be used after this call, so initView must follow it.
        mUnbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        // Vertical scrolling is turned off in the layout manager, so this list does not scroll by
        // itself; the memo list below is set up the same way.
        mRecycleTodolist.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The divider spacing is 8 dp, converted to pixels for this activity's screen density.
        mRecycleTodolist.addItemDecoration(new DividerVertical(true, false, DimensionKit.dp2px(getActivity(), 8)));
        mRecycleTodolist.setNestedScrollingEnabled(true);
        mTodoListAdapter = new TodoListAdapter();
        // The three listener fields are set by field initializers, which run when the fragment is
        // constructed, so they are already non-null when initView attaches them.
        mTodoListAdapter.setOnItemChildClickListener(mTodoListItemChildClickListener);
        mTodoListAdapter.setOnItemClickListener(mTodoListItemClickListener);
        mTodoListAdapter.setOnItemLongClickListener(mTodoListItemLongClickListener);
        mRecycleTodolist.setAdapter(mTodoListAdapter);

        mRecycleMyMemo.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRecycleMyMemo.addItemDecoration(new DividerVertical(true, false, DimensionKit.dp2px(getActivity(), 8)));
        // Memo rows react only to their child buttons; no item click or long click listener is set
        // here.
        mMemoListAdapter = new MemoListAdapter();
        mRecycleMyMemo.setNestedScrollingEnabled(true);
        mMemoListAdapter.setOnItemChildClickListener(mMemoListItemChildClickListener);
        mRecycleMyMemo.setAdapter(mMemoListAdapter);
    }


    private class TodoListAdapter extends BaseQuickAdapter<ScheduleTodoListBean.TodoListBean, BaseViewHolder> {

        TodoListAdapter() {
            super(R.layout.layout_scheduletodolist_todolist_viewholder);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleTodoListBean.TodoListBean item) {
            // Registering the complete and ignore buttons sends their taps to
            // mTodoListItemChildClickListener along with the row position.
            helper.setText(R.id.tv_todo_title, item.getTitle())
                    .addOnClickListener(R.id.tv_todo_complate)
                    .addOnClickListener(R.id.tv_todo_ignore);

            // The desc text comes from the first DescBean only, and is cleared when the desc list
            // is empty.
            if (Empty.isNotEmpty(item.getDesc())) {
                helper.setText(R.id.tv_todo_desc, item.getDesc().get(0).getTitle());
            } else {
                // Clearing the text here stops a recycled holder from showing text left over from
                // its previous row.
                helper.setText(R.id.tv_todo_desc, "");
            }

            // layout_handle gets one visibility for status Origin and the opposite for every other
            // status; setting it in both branches stops recycled holders from keeping a stale
            // state.
            if (item.getStatus() == ScheduleTodoListBean.TodoListBean.Status.Origin) {
                helper.setGone(R.id.layout_handle, true);
            } else {
                helper.setGone(R.id.layout_handle, false);
            }
        }
    }

    @Override
    public void showTodoList(List<ScheduleTodoListBean.TodoListBean> todoListBeans) {
        // A null or empty list hides both the header text and the list, but setNewData still runs
        // in both cases, so the adapter always takes the list it is given.
        if (Empty.isEmpty(todoListBeans)) {
            mTvTodoList.setVisibility(View.GONE);
            mRecycleTodolist.setVisibility(View.GONE);
        } else {
            mTvTodoList.setVisibility(View.VISIBLE);
            mRecycleTodolist.setVisibility(View.VISIBLE);
        }
        mTodoListAdapter.setNewData(todoListBeans);
    }

    @Override
    public void showTodoListItemCancelDialog() {
        // A new CancelDialog is built on every call. Confirming dismisses it first and then calls
        // clickTogoCancel, while cancelling only dismisses it.
        final CancelDialog dialog = new CancelDialog(getActivity());
        dialog.setCancelListener(new CancelDialog.OnCancelListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                mPresenter.clickTogoCancel();
            }
        });
        dialog.show();
    }

    @Override
    public void showMyMemo(List<ScheduleTodoListBean.MemoBean> memoBeans) {

        // Unlike showTodoList, an empty list only hides the section; setNewData is skipped, so the
        // adapter keeps whatever rows it had.
        if (Empty.isEmpty(memoBeans)) {
            mTvMyMemo.setVisibility(View.GONE);
            mRecycleMyMemo.setVisibility(View.GONE);
        } else {
            mTvMyMemo.setVisibility(View.VISIBLE);
            mRecycleMyMemo.setVisibility(View.VISIBLE);
            mMemoListAdapter.setNewData(memoBeans);
        }
    }

    @Override
    public void showDeleteMemoDialog(final int pos) {
        // The position is kept in a field instead of being captured, because the dialog and its
        // listener are made only once. If one call passes pos 3 and a later call passes pos 1, the
        // reused listener reads 1 and deletes that memo.
        mDeleteMemoPosition = pos;
        if (mDialog == null) {
            mDialog = new NormalDialog(getActivity(), "确定要删除此条记录吗？")
                    .setConfirmClickListener(new NormalDialog.ClickListener() {
                        @Override
                        public void onClick() {
                            mPresenter.deleteMemo(mDeleteMemoPosition);
                        }
                    });
        }
        mDialog.show();
    }

    /**
     * Wired through the binding class, which wraps this call in a debouncing click listener.
     */
    @OnClick(R.id.layout_add_memo)
    public void onAddMemoClick() {
        mPresenter.clickAddMemo();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "待办事项列表";
    }


    private BaseQuickAdapter.OnItemClickListener mTodoListItemClickListener =
            new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The bean at the tapped position is passed, not the position itself.
                    mPresenter.clickTodoItem(mTodoListAdapter.getItem(position));
                }
            };

    private BaseQuickAdapter.OnItemLongClickListener mTodoListItemLongClickListener =
            new BaseQuickAdapter.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
            mPresenter.longClickTodoItem(position);
            // Returning true reports the long press as handled.
            return true;
        }
    };
    private BaseQuickAdapter.OnItemChildClickListener mTodoListItemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Only the ignore and complete buttons are registered in convert; any other id falls
            // through to default and does nothing.
            switch (view.getId()) {
                case R.id.tv_todo_ignore:
                    mPresenter.clickTodoIgnore(position);
                    break;
                case R.id.tv_todo_complate:
                    mPresenter.clickTodoComplete(position);
                    break;
                default:
                    break;
            }
        }
    };

    private BaseQuickAdapter.OnItemChildClickListener mMemoListItemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_memo_edit:
                    // Edit receives the memo bean itself, while delete below sends only the
                    // position.
                    ScheduleTodoListBean.MemoBean item =
                            mMemoListAdapter.getItem(position);
                    mPresenter.clickMemoEdit(item);
                    break;
                case R.id.tv_memo_delete:
                    mPresenter.clickMemoDelete(position);
                    break;
                default:
                    break;
            }
        }
    };
}
