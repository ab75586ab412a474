/*
 * Shows expense data grouped by category in a RecyclerView whose adapter mixes collapsible
 * category rows with expense rows. The presenter supplies the list through showCategoryList. A tap
 * on an expense asks the presenter to open it, and a long press asks for confirmation before the
 * presenter deletes it. After a change, invalidatePageData calls the hosting activity, which
 * onAttach requires to implement OnDataRefreshListener. Adapter positions are passed straight to
 * the presenter, which uses them as indexes into its own list.
 */
package com.eldedor.app.decor.page.decorexpense.decorcategory;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.decorexpense.OnDataRefreshListener;
import com.eldedor.app.decor.page.decorexpense.OnExpenseClickListener;
import com.eldedor.app.decor.page.decorexpense.multiitem.AbstractDecorMultiItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.CategoryItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.ExpenseItem;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.util.NumberFormat;

import java.util.Collections;
import java.util.List;

public class DecorCategoryFragment extends BaseFragment<DecorCategoryContract.Presenter>
                                   implements DecorCategoryContract.View {

    @BindView(R.id.recycler_decor_category)
    RecyclerView                mRecyclerDecorCategory;
    /**
     * The adapter is created with the fragment, not the view, so onCreateView attaches the same
     * adapter to each newly inflated RecyclerView.
     */
    private final DecorCategoryAdapter mDecorCategoryAdapter = new DecorCategoryAdapter();
    private OnDataRefreshListener      mRefreshListener;
    /**
     * Turns row gestures into presenter calls; the adapter receives this listener in onCreateView.
     */
    private final OnExpenseClickListener expenseClick = new OnExpenseClickListener() {
        @Override public void onClick(int pos){
            mPresenter.clickExpense(pos);
        }

        // pos is final so the dialog's button listener can use it after this method returns.
        // Deletion happens only on the positive button; the negative button just dismisses the
        // dialog.
        @Override public void onLongClick(final int pos){
            new AlertDialog.Builder(getActivity()).setTitle("删除记账").setMessage("操作不可逆, 确认删除?")
                    .setNegativeButton("取消", null).setPositiveButton("删除",
                    new DialogInterface.OnClickListener() {
                        @Override @Instrumented public void onClick(DialogInterface dialogInterface, int i){
                            // Reports the tap to the GrowingIO analytics SDK before doing the
                            // handler's own work.
                            VdsAgent.onClick(this, dialogInterface, i);
                            mPresenter.deleteExpenseItem(pos);
                        }
                    }).show();
        }
    };

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_decor_type, container, false);
        // Binding must come first, because mRecyclerDecorCategory is null until it runs.
        mUnbinder = ButterKnife.bind(this, view);
        // setHasFixedSize tells RecyclerView that item changes never change its own size, which
        // lets it skip a full relayout when items update.
        mRecyclerDecorCategory.setHasFixedSize(true);
        mRecyclerDecorCategory.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerDecorCategory.setAdapter(mDecorCategoryAdapter);
        // Expense rows call this listener from their click handlers without a null check, so it is
        // set as soon as the adapter is attached.
        mDecorCategoryAdapter.setExpenseClickListener(expenseClick);
        return view;
    }

    @Override public void setPresenter(@NonNull DecorCategoryContract.Presenter presenter){
        mPresenter = presenter;
    }

    @Override public void showCategoryList(List<AbstractDecorMultiItem> categoryMultiItemList){
        // Replaces the adapter's whole data set with the presenter's list.
        mDecorCategoryAdapter.setNewData(categoryMultiItemList);
    }

    @Override public void invalidatePageData(){
        // Delegates to the host stored in onAttach; before onAttach runs, mRefreshListener is
        // null.
        mRefreshListener.onRefresh();
    }

    @Override public void onAttach(Context context){
        super.onAttach(context);
        // Fails at attach time if the host cannot take refresh requests, so invalidatePageData
        // always has a listener to call once attached.
        if (context instanceof OnDataRefreshListener) {
            mRefreshListener = (OnDataRefreshListener) context;
        }else {
            throw new IllegalStateException("Context 需要实现 OnDataRefreshListener 接口");
        }
    }

    /**
     * Maps each item type to a row layout: TYPE_CATEGORY to a category header with an expand
     * checkbox, and TYPE_EXPENSE to a compact expense row. Category rows expand and collapse their
     * children in place through the base adapter's expand and collapse.
     */
    static class DecorCategoryAdapter
            extends BaseMultiItemQuickAdapter<AbstractDecorMultiItem, BaseViewHolder> {

        private OnExpenseClickListener mExpenseClickListener;

        DecorCategoryAdapter(){
            // Starts empty; the data arrives later through setNewData.
            super(Collections.<AbstractDecorMultiItem>emptyList());
            addItemType(AbstractDecorMultiItem.TYPE_CATEGORY, R.layout.item_decor_category);
            addItemType(AbstractDecorMultiItem.TYPE_EXPENSE, R.layout.item_decor_expense_lite);
        }

        @Override protected void convert(final BaseViewHolder holder, AbstractDecorMultiItem item){
            switch (item.getItemType()) {
                case AbstractDecorMultiItem.TYPE_EXPENSE:
                    ExpenseItem expenseItem = (ExpenseItem) item;
                    // Expense amounts use the price format with a space before the yuan unit,
                    // while category totals below use another format and no space.
                    String moneyString = String.format("%s 元", NumberFormat.number2PriceString(
                            expenseItem.getMoney()));
                    holder.setText(R.id.tv_expense_title, expenseItem.getSubclass())
                            .setText(R.id.tv_money, moneyString);
                    // Glide loads the icon from the expense's picture into the row's ImageView,
                    // using the row view's context.
                    Glide.with(holder.itemView.getContext())
                            .load(expenseItem.getPicImage())
                            .into((ImageView) holder.getView(R.id.img_icon));

                    // The remark and image indicators show only when the expense has a remark or
                    // images; otherwise they are GONE and take no space.
                    holder.getView(R.id.img_have_remark)
                            .setVisibility(Empty.isNotEmpty(expenseItem.getRemark()) ?
                                    View.VISIBLE :
                                    View.GONE);
                    holder.getView(R.id.img_have_image)
                            .setVisibility(Empty.isNotEmpty(expenseItem.getImages()) ?
                                    View.VISIBLE :
                                    View.GONE);

                    // Listeners are set again on each bind and read getAdapterPosition at click
                    // time, so a recycled row reports its current position, not the position it
                    // was bound at.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View v){
                            VdsAgent.onClick(this, v);
                            mExpenseClickListener.onClick(holder.getAdapterPosition());
                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override public boolean onLongClick(View v){
                            mExpenseClickListener.onLongClick(holder.getAdapterPosition());
                            // Returning true consumes the long press, so no normal click follows
                            // it.
                            return true;
                        }
                    });
                    break;
                case AbstractDecorMultiItem.TYPE_CATEGORY:
                    final CategoryItem categoryItem = (CategoryItem) item;
                    // Category totals use the ten-thousand formatting level, unlike the price
                    // format used for expense rows.
                    String categoryMoney = NumberFormat.number2String(
                            categoryItem.getCategoryMoney(), NumberFormat.LEVEL_10_THOUSAND);
                    final TextView tvCategoryExpense = holder.getView(R.id.tv_category_expense);
                    tvCategoryExpense.setText(String.format("%s元", categoryMoney));
                    // The category total is hidden while the row is expanded and shown while it is
                    // collapsed.
                    tvCategoryExpense.setVisibility(categoryItem.isExpanded() ?
                            View.GONE :
                            View.VISIBLE);
                    final TextView tvCategory = holder.getView(R.id.tv_decor_category);
                    // Index 0 of the relative drawables is the start drawable. It is tinted with
                    // the category color, and SRC_IN keeps its shape but replaces its color. This
                    // needs the layout to give the TextView a start drawable.
                    tvCategory.getCompoundDrawablesRelative()[0].setColorFilter(categoryItem.getColor(),
                            PorterDuff.Mode.SRC_IN);
                    ((CheckBox) holder.getView(R.id.checkbox_expand)).setChecked(
                            categoryItem.isExpanded());
                    holder.setText(R.id.tv_decor_category, categoryItem.getCategory());
                    holder.setText(R.id.tv_expense_proportion, categoryItem.getProportion());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override @Instrumented public void onClick(View view){
                            VdsAgent.onClick(this, view);
                            // The expanded state is read at click time. The total's visibility
                            // changes at once, and then the base adapter expands or collapses the
                            // children at the row's current position.
                            if (categoryItem.isExpanded()) {
                                tvCategoryExpense.setVisibility(View.VISIBLE);
                                collapse(holder.getAdapterPosition());
                            }else {
                                tvCategoryExpense.setVisibility(View.GONE);
                                expand(holder.getAdapterPosition());
                            }
                        }
                    });
                    break;
            }
        }

        void setExpenseClickListener(OnExpenseClickListener expenseClickListener){
            mExpenseClickListener = expenseClickListener;
        }
    }
}
