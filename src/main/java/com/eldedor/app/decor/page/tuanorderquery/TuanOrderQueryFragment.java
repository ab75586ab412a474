package com.eldedor.app.decor.page.tuanorderquery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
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
import com.eldedor.app.model.tuan.bean.OrderQueyBean;

import java.util.List;

public class TuanOrderQueryFragment extends BaseFragment<TuanOrderQueryContract.Presenter> implements TuanOrderQueryContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ac_order_query_empty)
    LinearLayout mEmptyLayout;
    private MainRecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNested(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.normal_fragment_layout, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        //准备RecyclerView布局 纵向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //创建布局适配器
        mRecyclerViewAdapter = new MainRecyclerViewAdapter(R.layout.list_item_order_query_normal);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        // The listener is a field initialized when the fragment is constructed, so it is already
        // set by the time the view is created.
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        return view;
    }

    @Override
    public void showEmpty() {
        // render undoes this step of hiding the list and showing the empty layout.
        mRecyclerView.setVisibility(View.GONE);
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    //列表点击方法
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Position is the adapter index of the tapped row, so it maps straight to the bean in
            // the current data.
            OrderQueyBean formBean = mRecyclerViewAdapter.getItem(position);
            String uri = "native://OrderDetail?order_id=" + formBean.getId();
            jumpTo(uri);
        }
    };

    @Override
    public void render(@NonNull List<OrderQueyBean> queyBeanList, TuanOrderQueryContract.OrderType type) {
        // Restores the list in case an earlier showEmpty hid it.
        mRecyclerView.setVisibility(View.VISIBLE);
        mEmptyLayout.setVisibility(View.GONE);
        // The new items replace any the adapter already holds.
        mRecyclerViewAdapter.setNewData(queyBeanList);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "家装节订单列表页";
    }

    private class MainRecyclerViewAdapter extends BaseQuickAdapter<OrderQueyBean, BaseViewHolder> {
        /**
         * Both colours are read once, when the adapter is built. That happens in onCreateView,
         * while the activity is attached.
         */
        int yellowColor = getActivity().getResources().getColor(R.color.jyb_yellow);
        int balckColor = getActivity().getResources().getColor(R.color.common_color_black_1);

        MainRecyclerViewAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderQueyBean bean) {
            // Each row shows time, status text and deposit. The status is yellow when ostatus is 1
            // and black otherwise, and a missing brand leaves the title blank instead of throwing.
            helper.setText(R.id.tv_time,bean.getOrder_time())
                    .setText(R.id.tv_order_state,bean.getStatus_text())
                    .setTextColor(R.id.tv_order_state, bean.getOstatus() == 1? yellowColor : balckColor)
                    .setText(R.id.tv_item_title, bean.getBrand() != null ? bean.getBrand().name : "")
                    .setText(R.id.tv_money,getActivity().getResources().getString(R.string.ac_online_quote_budget_item_price,bean.getDeposit()));
        }
    }
}
