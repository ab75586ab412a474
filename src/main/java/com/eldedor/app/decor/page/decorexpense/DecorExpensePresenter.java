/*
 * Drives the decoration expense page. It loads the expense book, pushes the totals and budget text
 * to the view, and flattens the book's timeline into one list: a date header, then that day's
 * expense records. mDecorMultiItems holds that list. Every position the view passes back indexes
 * into it, so clickExpenseCell, deleteExpense and partlyRefresh assume it matches what is on
 * screen. A delete goes to the expense service first; on success the book is fetched again to
 * refresh the totals, and the rows are then removed locally. mExpense keeps the latest book for
 * the budget click.
 */
package com.eldedor.app.decor.page.decorexpense;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.decorexpense.multiitem.DecorMultiItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.ExpenseItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.TimelineDateItem;
import com.eldedor.app.decor.page.helper.AuthSingleObserver;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.expense.ExpenseInterface;
import com.eldedor.app.model.expense.bean.ExpenseBookModel;
import com.eldedor.app.model.expense.bean.SingleExpenseModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class DecorExpensePresenter extends BasePresenter implements DecorExpenseContract.Presenter {

    @NonNull
    private final DecorExpenseContract.View mView;
    @NonNull
    private final ExpenseInterface mExpenseInterface;
    /**
     * Rows in display order. Replaced only when a full fetch completes, and trimmed in place by
     * partlyRefresh after a delete.
     */
    private List<DecorMultiItem> mDecorMultiItems = new ArrayList<>();
    /**
     * Latest book from either fetch. It is null until the first fetch succeeds, which
     * onBudgetClicked checks.
     */
    private ExpenseBookModel mExpense; 

    DecorExpensePresenter(@NonNull DecorExpenseContract.View view) {
        mView = view;
        mExpenseInterface = ModelFactory.getExpenseService();
    }

    @Override
    protected void start(boolean useCachedData) {
        // With cached data the view renders at once, and a fresh fetch still runs afterwards.
        if (useCachedData) {
            mView.render();
        }

        fetchExpenseData();
    }

    @Override
    public void fetchExpenseData() {
        // When no user is logged in, no loading indicator is shown and the current list is left as
        // it is.
        if (!ModelFactory.getProfileService().isUserLogin()) {
            // 未登录
            return;
        }

        mView.showLoadingIndicator("获取装修记账");

        // 新的数据列表，成功后才替换
        final List<DecorMultiItem> newItems = new ArrayList<>();
        // The book is flattened into its timeline records, which are grouped by calendar day.
        // groupBy emits a group the first time its day appears, so headers follow the order of the
        // timeline.
        mExpenseInterface.getExpenseBook()
                .flatMapObservable(new Function<ExpenseBookModel, ObservableSource<SingleExpenseModel>>() {
                    @Override
                    public ObservableSource<SingleExpenseModel> apply(ExpenseBookModel expense) {
                        // Stored here, before the list is rebuilt, so onBudgetClicked can use the
                        // book even if the row stream fails later.
                        mExpense = expense;
                        mView.showExpenseOverview(expense.getTotalExpense(),
                                getBudgetText(expense.getBudgetMoney(), expense.getRemainBudgetMoney()), expense.getMonthExpense());
                        return Observable.fromIterable(expense.getTimeline());
                    }
                })
                .groupBy(new Function<SingleExpenseModel, String>() {
                    @Override
                    public String apply(SingleExpenseModel it) {
                        // Multiplying by 1000L makes the product a long, turning the seconds in
                        // addTime into the milliseconds Date expects. The key is formatted in the
                        // device's default time zone, so records share a header when their times
                        // fall on the same local day.
                        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(it.getAddTime() * 1000L));
                    }
                })
                .subscribe(new Observer<GroupedObservable<String, SingleExpenseModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onNext(final GroupedObservable<String, SingleExpenseModel> it) {

                        // Each group adds its header before its records. A record is appended the
                        // moment it arrives, so a day's records sit directly under its header only
                        // when the timeline lists them consecutively. Example: two records on one
                        // day, then one on the next, gives [date, expense, expense, date,
                        // expense].
                        newItems.add(new TimelineDateItem(it.getKey()));

                        // 把消费记录加入列表
                        it.subscribe(new Observer<SingleExpenseModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The inner group subscriptions are registered too, so the
                                // presenter's disposables cover them as well.
                                useDisposable().add(d);
                            }

                            @Override
                            public void onNext(SingleExpenseModel singleExpenseModel) {
                                newItems.add(new ExpenseItem(singleExpenseModel));
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showMessage(e.getMessage());
                                mView.hideLoadingIndicator();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoadingIndicator();
                        mView.showMessage(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // 更新列表
                        mDecorMultiItems.clear();
                        mDecorMultiItems.addAll(newItems);
                        // The view receives mDecorMultiItems itself, so the positions it reports
                        // later index into this list.
                        mView.showExpenseList(mDecorMultiItems);
                        mView.hideLoadingIndicator();
                    }
                });

    }

    private String getBudgetText(int budgetMoney, float remainBudgetMoney) {
        // budgetMoney 0 means no budget is set. Otherwise a positive remainder gives the remaining
        // text, and anything else, zero included, gives the over-budget text. Math.abs keeps the
        // amount positive: a remainder of -120.5 is formatted as 120.5.
        if (budgetMoney == 0) {
            return "设置预算";
        } else if (remainBudgetMoney > 0) {
            return "剩余预算" + Format.moneyDecimalFormat(Math.abs(remainBudgetMoney));
        } else {
            return "超出预算" + Format.moneyDecimalFormat(Math.abs(remainBudgetMoney));
        }
    }

    @Override
    public void clickExpenseCell(int position) {
        // position must point at an ExpenseItem, because the cast assumes the view reports only
        // expense rows here.
        ExpenseItem item = (ExpenseItem) mDecorMultiItems.get(position);
        // The record id travels as the id query parameter of the TrackExpense route.
        mView.jumpTo(String.format("native://TrackExpense?from=item&id=%s", item.getId()));
    }

    @Override
    public void clickAddExpense() {
        // login_source carries the DECOR_EXPENSE_TRACK entry id, as do the table and share routes
        // below.
        mView.jumpTo("native://TrackExpense?from=page&login_source="
                + Entry.DECOR_EXPENSE_TRACK.sourceId);
    }

    @Override
    public void clickExpenseTable() {
        mView.jumpTo("native://ExpenseTable?login_source="
                + Entry.DECOR_EXPENSE_TRACK.sourceId);
    }

    @Override
    public void clickDecorBookShare() {
        mView.jumpTo("native://DecorBookShare?login_source="
                + Entry.DECOR_EXPENSE_TRACK.sourceId);
    }

    /***
     * 删除单笔消费记录
     * @param position item在adapter中的位置
     */
    @Override
    public void deleteExpense(final int position) {
        mView.showLoadingIndicator("删除记账");

        // 获取到要删除的那个item
        ExpenseItem item = (ExpenseItem) mDecorMultiItems.get(position);
        // The item is read before the call, so position refers to the list as it stood when delete
        // was tapped. onSuccess hands the same position to partlyRefresh.
        mExpenseInterface.deleteExpense(item.getId(), new BaseInterface.SimpleAuthCallBack() {
            @Override
            public void onSuccess() {
                // 刷新列表
                DecorExpensePresenter.this.partlyRefresh(position);
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                // If the view is no longer active, the failure is dropped without touching the
                // view.
                if (mView.noActive()) {
                    return;
                }

                mView.hideLoadingIndicator();
                mView.showMessage(msg);
            }

            @Override
            public void onAuthFailed() {
                mView.hideLoadingIndicator();
                // An auth failure hides the indicator and sends the user to login instead of
                // showing a message.
                mView.gotoLogin();
            }
        });
    }

    /**
     * 局部刷新账目： 统计信息、列表
     *
     * @param position item在adapter中的位置
     */
    private void partlyRefresh(final int position) {
        // The whole book is fetched again so the totals and budget text reflect the deletion,
        // while the rows are removed locally rather than rebuilt. The indicator shown in
        // deleteExpense stays up until this call ends.
        mExpenseInterface.getExpenseBook().subscribe(new AuthSingleObserver<ExpenseBookModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                useDisposable().add(d);
            }

            @Override
            public void onSuccess(ExpenseBookModel expense) {
                mView.hideLoadingIndicator();
                // 更新预算消息： 花费、剩余预算
                DecorExpensePresenter.this.mExpense = expense;
                mView.showExpenseOverview(expense.getTotalExpense(),
                        getBudgetText(expense.getBudgetMoney(), expense.getRemainBudgetMoney()),
                        expense.getMonthExpense());

                // 如果要删掉这组的最后一个item，则应连这一组一起删除
                int itemNum = 1;
                // Must be read before the removal shifts the indices. It is true when the deleted
                // row is last in the list or is followed by a header, meaning no other record of
                // that day comes after it.
                boolean nextItemIsDate = position + 1 >= mDecorMultiItems.size() || mDecorMultiItems.get(position + 1) instanceof TimelineDateItem;

                // 先把选中的item删除掉
                mDecorMultiItems.remove(position);
                int removePosition = position;
                // position - 1 exists because fetchExpenseData adds a header before every record,
                // so no expense sits at index 0. Example: in [D1, E1, D2, E2], deleting 3 removes
                // E2, finds D2 at 2, removes it and calls removeExpense(2, 2). In [D1, E1, E2],
                // deleting 1 keeps D1 and calls removeExpense(1, 1).
                if (mDecorMultiItems.get(position - 1) instanceof TimelineDateItem && nextItemIsDate) {
                    // 这是此组最后一个，删除这一组并且删除它对应的标题
                    mDecorMultiItems.remove(position - 1);
                    itemNum++; // delete 2 list items
                    removePosition--;
                }

                // removePosition and itemNum describe exactly the range just taken out of the
                // list, so the view can drop the same rows.
                mView.removeExpense(removePosition, itemNum);
            }

            @Override
            public void onFailed(@NonNull String msg) {
                mView.hideLoadingIndicator();
                mView.showMessage(msg);
            }

            @Override
            public void onAuthExpired() {
                mView.hideLoadingIndicator();
                mView.gotoLogin();
            }
        });
    }

    /**
     * 点击了记账预算，进入预算设置或预算详情
     */
    @Override
    public void onBudgetClicked() {
        // Clicks before any book has loaded are ignored.
        if (mExpense == null) {
            return;
        }
        if (mExpense.getBudgetMoney() == 0) {
            // 未设置过预算
            mView.jumpTo("native://BudgetSetting");
        } else {
            // 已经设置过预算
            mView.jumpTo("native://BudgetDetail");
        }
    }


}
