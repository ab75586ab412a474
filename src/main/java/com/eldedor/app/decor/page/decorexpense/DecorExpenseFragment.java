/*
 * Shows the expense book as a timeline: date header rows and swipeable expense rows in a
 * RecyclerView, under a scrolling app bar that holds the total, the budget and this month's
 * spending. Taps and swipe deletes go from the adapter through mExpenseClickListener to the
 * presenter. The list and header are filled through showExpenseList, showExpenseOverview and
 * removeExpense. render must run after onCreateView has bound the views, because it creates the
 * adapter and sets up the toolbar, the app bar and the list.
 */
package com.eldedor.app.decor.page.decorexpense;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dinus.com.itemdecoration.PinnedHeaderDecoration;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.pelredex.eldedor.ui.spotlight.Spotlight;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.githang.statusbar.StatusBarCompat;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.decorexpense.multiitem.DecorMultiItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.ExpenseItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.TimelineDateItem;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.decor.widget.layout.IconAppbarViewLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 装修记录，时间线分组内型
 */
public class DecorExpenseFragment extends BaseFragment<DecorExpenseContract.Presenter> implements DecorExpenseContract.View {

    @BindView(R.id.recycle_expense)
    RecyclerView mRecycleExpense;

    @BindView(R.id.tv_expense_budget)
    TextView mTvExpenseBudget;

    @BindView(R.id.tv_monthly_expense)
    TextView mTvMonthlyExpense;

    @BindView(R.id.app_bar)
    IconAppbarViewLayout mAppBar;

    @BindView(R.id.tv_expense_total)
    TextView mTvExpenseTotal;

    @BindView(com.norvonia.togo.R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.img_decor_expense_invite)
    ImageView mImgExpenseInvite;

    @BindView(R.id.img_decor_expense_table)
    ImageView mImgExpenseTable;

    /**
     * Created in render, so it stays null until render has run; showExpenseList and removeExpense
     * depend on it.
     */
    private ExpenseTimelineAdapter mExpenseAdapter;

    // Spotlight
    Spotlight mSpotLightInvite;
    Spotlight mSpotlightTable;

    /**
     * Binds two kinds of row from one DecorMultiItem list. Date rows show a formatted day. Expense
     * rows show a title, an amount, an optional remark, an image marker and an icon, and they
     * reveal a delete area at their right edge when swiped.
     */
    static class ExpenseTimelineAdapter extends BaseMultiItemQuickAdapter<DecorMultiItem, EldedorViewHolder> {

        /**
         * There is one flag for the whole adapter, not one per row. It holds whichever open or
         * close event came last from any expense row, and while it is true, a tap on a row closes
         * that row instead of opening it.
         */
        private boolean isMenuShown = false;
        @NonNull
        private final OnExpenseClickListener mExpenseClickListener;
        /**
         * One listener shared by all expense rows, so a recycled row keeps a single registration.
         */
        private final SimpleSwipeListener mMenuSwipeListener = new SimpleSwipeListener() {
            @Override
            public void onOpen(SwipeLayout layout) {
                super.onOpen(layout);
                isMenuShown = true;
            }

            @Override
            public void onClose(SwipeLayout layout) {
                super.onClose(layout);
                isMenuShown = false;
            }
        };
        /**
         * Parses the server's year-month-day strings for date rows; the two display formats below
         * differ only in whether the year is shown. SimpleDateFormat keeps mutable state, and
         * these instances are used only from convert.
         */
        private SimpleDateFormat mServerDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        private SimpleDateFormat mDateNoYearFormat = new SimpleDateFormat("M月d日", Locale.CHINA);

        /**
         * Starts with an empty list until setNewData supplies rows; each DecorMultiItem type is
         * mapped to its row layout.
         */
        ExpenseTimelineAdapter(@NonNull OnExpenseClickListener expenseClickListener) {
            super(Collections.emptyList());
            mExpenseClickListener = expenseClickListener;
            addItemType(DecorMultiItem.TYPE_DATE, R.layout.item_decor_expense_date);
            addItemType(DecorMultiItem.TYPE_EXPENSE, R.layout.item_decor_expense);
        }

        @Override
        protected void convert(EldedorViewHolder helper, DecorMultiItem item) {
            switch (item.getItemType()) {
                case DecorMultiItem.TYPE_DATE:
                    TimelineDateItem timelineDateItem = (TimelineDateItem) item;

                    Calendar reuse = Calendar.getInstance();
                    Date ed = null;
                    try {
                        ed = mServerDateFormat.parse(timelineDateItem.getDateString());
                    } catch (ParseException e) {
                        helper.setText(R.id.tv_expense_date, timelineDateItem.getDateString());
                        e.printStackTrace();
                        return;
                    }
                    reuse.setTime(ed);
                    int expenseYear = reuse.get(Calendar.YEAR);

                    // The current year is read at bind time, so a date row leaves out its year
                    // only when the date falls in the year the row is bound in; otherwise the full
                    // date with the year is shown.
                    reuse.setTime(new Date());
                    int currentYear = reuse.get(Calendar.YEAR);

                    if (expenseYear == currentYear) {
                        helper.setText(R.id.tv_expense_date, mDateNoYearFormat.format(ed));
                    } else {
                        helper.setText(R.id.tv_expense_date, mDateFormat.format(ed));
                    }
                    break;

                case DecorMultiItem.TYPE_EXPENSE:
                    ExpenseItem expenseItem = (ExpenseItem) item;
                    helper.setText(R.id.tv_expense_title, expenseItem.getSubclass());
                    helper.setText(R.id.tv_money, Format.moneyDecimalFormat(expenseItem.getMoney()));
                    TextView remarkView = helper.findView(R.id.tv_remark);
                    // Both branches set the visibility because rows are recycled, and a row may
                    // still carry the state of an earlier remark.
                    if (Empty.isNotEmpty(expenseItem.getRemark())) {
                        remarkView.setText(expenseItem.getRemark());
                        remarkView.setVisibility(View.VISIBLE);
                    } else {
                        remarkView.setVisibility(View.GONE);
                    }
                    helper.findView(R.id.img_have_image).setVisibility(Empty.isEmpty(expenseItem.getImages()) ? View.GONE : View.VISIBLE);
                    // The root of the expense row layout must be a SwipeLayout, or this cast
                    // fails.
                    SwipeLayout swipeLayout = (SwipeLayout) helper.itemView;
                    View deleteView = helper.findView(R.id.layout_delete_expense);
                    // Registers the delete area as the view revealed by dragging from the right
                    // edge.
                    swipeLayout.addDrag(SwipeLayout.DragEdge.Right, deleteView);
                    swipeLayout.removeSwipeListener(mMenuSwipeListener);
                    swipeLayout.addSwipeListener(mMenuSwipeListener);

                    // Each bind installs a new listener that replaces the previous one and
                    // captures this row's swipeLayout and helper.
                    helper.findView(R.id.container_expense).setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // When any row's menu is open, the tap only closes this row, with
                            // animation, and no click reaches the presenter.
                            if (isMenuShown) {
                                swipeLayout.close(true);
                            } else {
                                // getAdapterPosition gives the current position in the mixed list,
                                // headers included, and can be RecyclerView.NO_POSITION (-1) while
                                // the row is being removed.
                                mExpenseClickListener.onExpenseClicked(helper.getAdapterPosition());
                            }
                        }
                    });
                    deleteView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The presenter is told first, and then the row is closed.
                            mExpenseClickListener.onDeleteExpenseClicked(helper.getAdapterPosition());
                            swipeLayout.close();
                        }
                    });
                    helper.loadImage(R.id.img_icon, Format.formatImageUrl(expenseItem.getPicImage()));
                    break;
            }
        }
    }

    private OnExpenseClickListener mExpenseClickListener = new OnExpenseClickListener() {
        @Override
        public void onExpenseClicked(int position) {
            mPresenter.clickExpenseCell(position);
        }

        @Override
        public void onDeleteExpenseClicked(int position) {
            mPresenter.deleteExpense(position);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decor_expense, container, false);

        // The unbinder is kept in mUnbinder so the bindings can be released later.
        mUnbinder = ButterKnife.bind(this, view);

        // The activity makes the status bar translucent, so content starts underneath it; setting
        // the toolbar's top margin to the status bar height pushes it below. The cast needs the
        // toolbar's parent to use margin layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mToolbar.getLayoutParams();
        layoutParams.topMargin = getStatusHeight();
        mToolbar.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void render() {
        mToolbar.setNavigationOnClickListener(view -> goBack());

        // Two drawables are loaded so that the icon now on the toolbar can be matched by identity
        // to tell which state is showing, since Drawable does not override equals.
        Drawable toolbarWhiteDrawable = getResources().getDrawable(R.drawable.back);
        DrawableCompat.setTint(toolbarWhiteDrawable, Color.WHITE);
        Drawable toolbarGrayDrawable = getResources().getDrawable(R.drawable.back);
        DrawableCompat.setTint(toolbarGrayDrawable, Color.parseColor("#666666"));
        mToolbar.setNavigationIcon(toolbarWhiteDrawable);

        // 128dp converted to pixels for the current screen and used as the scroll range for the
        // color switch.
        int totalOffset = DimensionKit.dp2px(getActivity(), 128);
        // AppBar拖拽动画
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                int absVerticalOffset = Math.abs(verticalOffset);
                // Past 70% of the range, the toolbar turns light with gray icons. With a density
                // of 3, totalOffset is 384 px and the threshold is 268.8 px, so an offset of -300
                // switches to gray and -200 switches back to white.
                if (totalOffset * .7f < absVerticalOffset) {
                    // Swapping only when the other drawable is showing makes the change happen
                    // once per crossing, not on every offset callback.
                    if (toolbarWhiteDrawable.equals(mToolbar.getNavigationIcon())) {
                        mToolbar.setNavigationIcon(toolbarGrayDrawable);
                        StatusBarCompat.setLightStatusBar(getActivity().getWindow(), true);
                        mImgExpenseInvite.setImageResource(R.drawable.ic_decor_expense_invite_gray);
                        mImgExpenseTable.setImageResource(R.drawable.ic_expense_table_gray);
                    }
                } else {
                    if (toolbarGrayDrawable.equals(mToolbar.getNavigationIcon())) {
                        mImgExpenseInvite.setImageResource(R.drawable.ic_decor_expense_invite_white);
                        mImgExpenseTable.setImageResource(R.drawable.ic_expense_table);
                        StatusBarCompat.setLightStatusBar(getActivity().getWindow(), false);
                        mToolbar.setNavigationIcon(toolbarWhiteDrawable);
                    }
                }
            }
        });

        mExpenseAdapter = new ExpenseTimelineAdapter(mExpenseClickListener);
        mRecycleExpense.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setEmptyView below needs the RecyclerView that this call attaches, so it must come after
        // it.
        mExpenseAdapter.bindToRecyclerView(mRecycleExpense);
        PinnedHeaderDecoration pinnedHeaderDecoration = new PinnedHeaderDecoration();
        // pin the date headers (item type 1)
        pinnedHeaderDecoration.registerTypePinnedHeader(1, new PinnedHeaderDecoration.PinnedHeaderCreator() {
            @Override
            public boolean create(RecyclerView parent, int position) {
                return true;
            }
        });
        mRecycleExpense.addItemDecoration(pinnedHeaderDecoration);
        mExpenseAdapter.setEmptyView(R.layout.empty_decor_expense);
    }

    @Override
    public void showExpenseList(List<DecorMultiItem> sortedExpenseList) {
        // Rows are shown in the order given; the adapter does no sorting.
        mExpenseAdapter.setNewData(sortedExpenseList);
    }

    @OnClick(R.id.img_decor_expense_table)
    public void onExpenseTableClicked() {
        mPresenter.clickExpenseTable();
    }

    @OnClick(R.id.layout_add_account)
    public void onAddAccountClicked() {
        mPresenter.clickAddExpense();
    }

    @OnClick(R.id.img_decor_expense_invite)
    public void onInviteClicked() {
        mPresenter.clickDecorBookShare();
    }

    @Override
    public void showExpenseOverview(float totalExpense, String budget, float monthlyExpense) {
        mTvExpenseTotal.setText(Format.moneyDecimalFormat(totalExpense));
        mTvExpenseBudget.setText(budget);
        mTvMonthlyExpense.setText(String.format("本月花销%s", Format.moneyDecimalFormat(monthlyExpense)));
    }

    @Override
    public void removeExpense(int positionStart, int itemCount) {
        // This only notifies the adapter of a removed range; the rows must already be gone from
        // its data for the list to stay consistent.
        mExpenseAdapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    @OnClick(R.id.tv_expense_budget)
    public void onBudgetClicked() {
        mPresenter.onBudgetClicked();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修记账";
    }
}
