/*
 * Shows one to-do's detail as a toolbar title above a list. Each description entry becomes a row
 * with its title and a nested list of that entry's strings. onCreateView binds the views, wires
 * the toolbar's left button to goBack and installs an empty outer adapter. render later sets the
 * title and replaces the adapter data.
 */
package com.eldedor.app.decor.page.scheduletododetail;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 日程-备忘录 详情
 * */

public class ScheduleTodoDetailFragment extends BaseFragment<ScheduleTodoDetailContract.Presenter>
        implements ScheduleTodoDetailContract.View {

    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.recycler_memo_list)
    RecyclerView mRecyclerList;
    /**
     * Created in onCreateView and used by render, so render must not run before the view has been
     * created.
     */
    private ScheduleDetailListAdapter mAdapter;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_memo_list, container, false);
        // Binding must come before the listener and layout manager lines below, since they use the
        // bound fields; the returned unbinder is kept in the inherited mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });

        mRecyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ScheduleDetailListAdapter();
        mRecyclerList.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void render(
            @NonNull String title,
            @NonNull List<ScheduleTodoListBean.TodoListBean.DescBean> descList
    ) {
        mToolBar.setMiddleText(title);
        mAdapter.setNewData(descList);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "待办事项详情";
    }


    class ScheduleDetailListAdapter extends BaseQuickAdapter<ScheduleTodoListBean.TodoListBean.DescBean, BaseViewHolder> {

        ScheduleDetailListAdapter() {
            super(R.layout.item_list_details);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScheduleTodoListBean.TodoListBean.DescBean item) {
            helper.setText(R.id.tv_desc, item.getTitle());
            // Every bind builds a fresh layout manager and inner adapter for the nested list, so a
            // recycled row never shows the strings of the entry it held before.
            RecyclerView recyclerDetails = (RecyclerView) helper.getView(R.id.recycler_details);
            recyclerDetails.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerDetails.setAdapter(new ItemScheduleDetailListAdapter(item.getItem()));

        }

    }

    /**
     * Inner list adapter: one text row per string, using the list given at construction.
     */
    class ItemScheduleDetailListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ItemScheduleDetailListAdapter(List<String> list) {
            super(R.layout.item_last_desc, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_last_desc, item);
        }
    }

}
