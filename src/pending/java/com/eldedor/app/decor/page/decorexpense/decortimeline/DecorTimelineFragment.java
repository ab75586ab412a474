/*
 * Shows the expense timeline as a RecyclerView of date headers and expense rows. The presenter
 * pushes rows through showTimeline into TimelineAdapter, whose convert fills each row according to
 * its item type. Taps and long taps on expense rows go back to the presenter by adapter position,
 * and a long tap first asks for confirmation in a dialog. After a deletion the presenter calls
 * invalidatePageData, which asks the hosting activity to reload through OnDataRefreshListener, so
 * the fragment must be attached to a context that implements it.
 */
package com.eldedor.app.decor.page.decorexpense.decortimeline;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.dinus.com.itemdecoration.PinnedHeaderDecoration;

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
import com.eldedor.app.decor.page.decorexpense.multiitem.ExpenseItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.TimelineDateItem;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.util.NumberFormat;

import java.util.Collections;
import java.util.List;

public class DecorTimelineFragment extends BaseFragment<DecorTimelineContract.Presenter>
        implements DecorTimelineContract.View {
    @BindView(R.id.recycler_account_timeline)
    RecyclerView mRecyclerTimeline;
    private final TimelineAdapter mTimelineAdapter = new TimelineAdapter();
    private OnDataRefreshListener mRefreshListener;

    /**
     * Relays row gestures to mPresenter, so setPresenter must have been called before the first
     * tap.
     */
    private final OnExpenseClickListener mExpenseClick = new OnExpenseClickListener() {
        @Override
        public void onClick(int pos) {
            mPresenter.clickExpenseItem(pos);
        }

        @Override
        public void onLongClick(int pos) {
            // Deletion waits for the positive button; the negative button has a null listener and
            // only closes the dialog. pos is captured now, so the row deleted is the one that was
            // long-pressed.
            new AlertDialog.Builder(getActivity())
                    .setTitle("删除记账")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Passes the dialog click to VdsAgent before the presenter call.
                            VdsAgent.onClick(this, dialogInterface, i);
                            mPresenter.deleteExpenseItem(pos);
                        }
                    }).show();
        }
    };

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_decor_timeline, container, false);
        // Fields annotated with @BindView are filled here, so mRecyclerTimeline is usable only
        // after this line; the returned Unbinder is kept in mUnbinder so the bindings can be
        // cleared later.
        mUnbinder = ButterKnife.bind(this, view);

        mRecyclerTimeline.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Declares that content changes do not resize the RecyclerView itself, which lets it skip
        // a full layout pass on item updates.
        mRecyclerTimeline.setHasFixedSize(true);
        mRecyclerTimeline.setAdapter(mTimelineAdapter);

        mTimelineAdapter.setItemClick(mExpenseClick);

        // Date rows are registered as pinned headers, so the current date stays at the top while
        // its expenses scroll past. The creator returns true for every position, so every date row
        // can be pinned.
        PinnedHeaderDecoration pinnedHeader = new PinnedHeaderDecoration();
        pinnedHeader.registerTypePinnedHeader(
                AbstractDecorMultiItem.TYPE_DATE,
                new PinnedHeaderDecoration.PinnedHeaderCreator() {
                    @Override
                    public boolean create(RecyclerView parent, int adapterPosition) {
                        return true;
                    }
                }
        );
        mRecyclerTimeline.addItemDecoration(pinnedHeader);
        return view;
    }

    @Override
    public void setPresenter(@NonNull DecorTimelineContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showTimeline(List<AbstractDecorMultiItem> timelineMultiItemList) {
        // Replaces all rows with the given list; the positions reported by later taps index into
        // it.
        mTimelineAdapter.setNewData(timelineMultiItemList);
    }

    @Override
    public void invalidatePageData() {
        // Non-null once the fragment is attached, because onAttach rejects any other context.
        mRefreshListener.onRefresh();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with IllegalStateException rather than leaving mRefreshListener null for
        // invalidatePageData.
        if (context instanceof OnDataRefreshListener) {
            mRefreshListener = (OnDataRefreshListener) context;
        } else {
            throw new IllegalStateException("Context 需要实现 OnDataRefreshListener 接口");
        }
    }

    /**
     * Maps two view types, dates and expenses, each to its own layout. convert switches on the
     * item's type and casts to the matching subclass, so an item's type must agree with its class.
     */
    static class TimelineAdapter extends BaseMultiItemQuickAdapter<AbstractDecorMultiItem, BaseViewHolder> {
        private OnExpenseClickListener mItemClick;

        private TimelineAdapter() {
            // Starts with an empty immutable list; rows arrive later through setNewData.
            super(Collections.<AbstractDecorMultiItem>emptyList());
            addItemType(
                    AbstractDecorMultiItem.TYPE_DATE,
                    R.layout.item_decor_expense_date
            );
            addItemType(
                    AbstractDecorMultiItem.TYPE_EXPENSE,
                    R.layout.item_decor_expense
            );
        }

        @Override
        protected void convert(final BaseViewHolder holder, AbstractDecorMultiItem item) {
            switch (item.getItemType()) {
                case AbstractDecorMultiItem.TYPE_DATE: {
                    holder.setText(
                                    R.id.tv_expense_date,
                                    ((TimelineDateItem) item).getDateString()
                            );
                    break;
                }
                case AbstractDecorMultiItem.TYPE_EXPENSE: {
                    ExpenseItem expenseItem = (ExpenseItem) item;
                    // Converts the amount to a Float, formats it with
                    // NumberFormat.number2PriceString and appends the currency unit 元.
                    String moneyString = String.format("%s 元",
                            NumberFormat.number2PriceString(Float.valueOf(expenseItem.getMoney())));
                    holder.setText(
                                    R.id.tv_expense_title,
                                    expenseItem.getSubclass()
                            )
                            .setText(
                                    R.id.tv_money,
                                    moneyString
                            );
                    final TextView tvExpenseRemark = holder.getView(R.id.tv_remark);
                    // Both branches set visibility because holders are recycled: a holder reused
                    // from a row that had a remark would otherwise keep showing the old text.
                    if (Empty.isNotEmpty(expenseItem.getRemark())) {

                        tvExpenseRemark.setText(expenseItem.getRemark());
                        tvExpenseRemark.setVisibility(android.view.View.VISIBLE);
                    } else {
                        tvExpenseRemark.setVisibility(android.view.View.GONE);
                    }

                    final ImageView imgHaveImage = holder.getView(R.id.img_have_image);
                    // The icon only signals that images exist. For the same recycling reason it
                    // has to be hidden explicitly when there are none.
                    if (Empty.isNotEmpty(expenseItem.getImages())) {
                        imgHaveImage.setVisibility(android.view.View.VISIBLE);
                    } else {
                        imgHaveImage.setVisibility(android.view.View.GONE);
                    }

                    // Loads getPicImage into img_icon on every bind, so a recycled holder is given
                    // the new row's picture.
                    Glide.with(holder.itemView.getContext())
                            .load(expenseItem.getPicImage())
                            .into((ImageView) holder.getView(R.id.img_icon));

                    // Listeners are reattached on every bind and read getAdapterPosition at tap
                    // time, so a row moved by later list changes still reports its current
                    // position.
                    holder.itemView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(android.view.View view) {
                            VdsAgent.onClick(this, view);
                            mItemClick.onClick(holder.getAdapterPosition());
                        }
                    });

                    holder.itemView.setOnLongClickListener(new android.view.View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(android.view.View view) {
                            mItemClick.onLongClick(holder.getAdapterPosition());
                            // Returning true consumes the long press, so the click listener above
                            // does not also fire.
                            return true;
                        }
                    });

                    break;
                }
            }
        }

        /**
         * Set once from onCreateView. The listeners in convert call this field without a null
         * check, so it must be set before any row is tapped.
         */
        void setItemClick(OnExpenseClickListener itemClick) {
            this.mItemClick = itemClick;
        }
    }
}
