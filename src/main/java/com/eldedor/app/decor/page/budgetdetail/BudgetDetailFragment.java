/*
 * Shows the budget totals and the per-category list, and forwards list taps to the presenter.
 * onCreateView inflates the layout, binds the view fields, wires the toolbar back action and
 * creates the list adapter. After that, the presenter pushes data through showBudgetInfo and
 * render. Both of those methods use the views and the adapter made in onCreateView, so they rely
 * on it having run first.
 */
package com.eldedor.app.decor.page.budgetdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.expense.bean.BudgetReportBean;

import java.util.List;
import java.util.Locale;

public class BudgetDetailFragment extends BaseFragment<BudgetDetailContract.Presenter>
        implements BudgetDetailContract.View {

    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.tv_total_budget)
    TextView mTvTotalBudget;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.tv_budget_remain)
    TextView mTvBudgetRemain;
    @BindView(R.id.recycler_budget)
    RecyclerView mRecyclerBudget;
    @BindView(R.id.tv_budget_remain_tip)
    TextView mTvBudgetRemainTip;

    BudgetReportAdapter mReportAdapter;

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_budget_detail, container, false);
        // Sets the host activity's window background, so the grey covers the whole window and not
        // only this fragment's view.
        getActivity().getWindow().setBackgroundDrawableResource(R.color.gray_F5);
        // Fills the @BindView fields from the inflated view. The toolbar and recycler are used
        // right after this, so binding must come first, and the returned unbinder is kept in
        // mUnbinder.
        mUnbinder = ButterKnife.bind(this, view);
        mToolBar.setOnLeftImg1Listener(this::goBack);
        mRecyclerBudget.setLayoutManager(new LinearLayoutManager(getActivity()));
        mReportAdapter = new BudgetReportAdapter();
        mRecyclerBudget.setAdapter(mReportAdapter);
        // The position is looked up in the adapter's current data, so the presenter receives the
        // category row that was tapped.
        mReportAdapter.setOnItemClickListener((adapter, v, position) -> {
           mPresenter.setOnItemClickListener(mReportAdapter.getItem(position));
        });

        return view;
    }

    @Override
    public void showBudgetInfo(float budget, float cost, float remain,String remainTip) {
        // Each amount is shown with two decimals, for example 1234.5f becomes "1234.50".
        // Locale.CHINA keeps the decimal separator a dot.
        mTvTotalBudget.setText(String.format(Locale.CHINA,"%.2f",budget));
        mTvCost.setText(String.format(Locale.CHINA,"%.2f",cost));
        mTvBudgetRemain.setText(String.format(Locale.CHINA,"%.2f",remain));
        mTvBudgetRemainTip.setText(remainTip);
    }

    @Override
    public void render(List<BudgetReportBean.CategoryBean> categoryBeans) {
        // Replaces the adapter's whole list with the new categories instead of appending to it.
        mReportAdapter.setNewData(categoryBeans);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "预算";
    }
}
