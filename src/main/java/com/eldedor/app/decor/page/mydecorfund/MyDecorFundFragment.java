/*
 * Shows the decoration fund balance and its log of records in a vertical list. onCreateView
 * inflates the layout, binds the views, wires the toolbar's left icon to goBack and installs the
 * adapter, so render and showEmpty must only run after it. render puts the balance in the header
 * and hands the records to the adapter. showEmpty hides the list and reveals the empty text
 * instead. The nested adapter turns each record into a row of title, time and amount.
 */
package com.eldedor.app.decor.page.mydecorfund;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.profile.bean.MyDecorFundBean;

import java.util.List;

public class MyDecorFundFragment extends BaseFragment<MyDecorFundContract.Presenter> implements MyDecorFundContract.View {
    private MyDecorFundAdapter mFundAdapter;
    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.recycler_fund_details)
    RecyclerView mRecyclerFundDetails;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_decor_fund, container, false);
        // Binding must happen before any bound field is touched. The unbinder is kept in
        // mUnbinder, a field of the base class.
        mUnbinder = ButterKnife.bind(this, v);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mRecyclerFundDetails.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFundAdapter = new MyDecorFundAdapter();
        mRecyclerFundDetails.setAdapter(mFundAdapter);
        return v;
    }

    @Override
    public void render(@NonNull String money, List<MyDecorFundBean.BonusLogBean> recordList) {
        mTvMoney.setText(money);
        // setNewData replaces the adapter's whole list rather than appending, so a repeated render
        // does not stack rows.
        mFundAdapter.setNewData(recordList);
    }

    @Override
    public void showEmpty(@NonNull String money) {
        mTvMoney.setText(money);
        // The list and the empty text swap visibility, but the balance is still filled in above
        // them.
        mRecyclerFundDetails.setVisibility(View.GONE);
        mTvEmpty.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "我的装修基金";
    }

    /**
     * 基金列表adapter
     */
    class MyDecorFundAdapter extends BaseQuickAdapter<MyDecorFundBean.BonusLogBean, BaseViewHolder> {

        /**
         * Every row uses the item_fund_detail layout. The adapter starts with no rows until render
         * supplies them.
         */
        MyDecorFundAdapter() {
            super(R.layout.item_fund_detail);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDecorFundBean.BonusLogBean item) {
            // The type text and the title are joined by a full-width colon, so type "A" with title
            // "B" shows "A：B".
            helper.setText(R.id.tv_title, item.getTypeText() + "：" + item.getTitle())
                    .setText(R.id.tv_time, item.getCreateTime())
                    .setText(R.id.tv_money, item.getMoneyText());
        }
    }
}
