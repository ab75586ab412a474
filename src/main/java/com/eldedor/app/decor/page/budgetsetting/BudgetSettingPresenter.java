/*
 * Holds the category, image and current amount from the launch arguments and chooses between two
 * save paths. An empty category means the overall budget is set with saveBudget; a non-empty one
 * means that category's budget is updated with saveCategoryBudget. Both paths add their
 * subscription to useDisposable(), post BudgetModifyEvent on success, and show the error's message
 * through the view.
 */
package com.eldedor.app.decor.page.budgetsetting;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.expense.ExpenseInterface;

import io.reactivex.CompletableObserver;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 预算设置
 */
public class BudgetSettingPresenter extends BasePresenter implements BudgetSettingContract.Presenter {

    private final BudgetSettingContract.View mView;
    private final ExpenseInterface           mExpenseInterface;

    private final String mCategory;
    private final String mCategoryImg;
    private final int mMoney;

    BudgetSettingPresenter(BudgetSettingContract.View view, String category, String categoryImg, int money) {
        mView = view;
        mExpenseInterface = ModelFactory.getExpenseService();
        mCategory = category;
        mCategoryImg = categoryImg;
        mMoney = money;
    }

    @Override
    protected void start(boolean lazyMode) {
        // The category row is shown only in lazy mode and only when a category was passed;
        // otherwise this method shows nothing.
        if (lazyMode && ValidateKit.assertNotEmpty(mCategory)) {
            mView.showCategory(mCategory, mCategoryImg, mMoney);
        }
    }

    @Override
    public void saveBudgetSetting(String budget) {
        // Empty input, text that is not an integer, or an amount outside int range stops here
        // with a prompt.
        if (ValidateKit.assertEmpty(budget)) {
            mView.showMessage("请设置预算金额");
            return;
        }
        int amount;
        try {
            amount = Integer.parseInt(budget);
        } catch (NumberFormatException e) {
            mView.showMessage("请设置预算金额");
            return;
        }
        // The category decides the save path, not the amount; the same check picks the page name
        // below.
        if (ValidateKit.assertEmpty(mCategory)) {
            setBudget(amount);
        } else {
            updateCategoryBudget(amount);
        }
    }

    @Override
    public String getPageName() {
        if (ValidateKit.assertEmpty(mCategory)) {
            return "设置预算";
        } else {
            return "修改预算";
        }
    }

    /**
     * 修改分类预算
     *
     * @param budget 预算
     */
    private void updateCategoryBudget(int budget) {
        // An unchanged amount is rejected without a request: with mMoney 500, the inputs "500" and
        // "0500" both parse to 500 and stop here.
        if (budget == mMoney) {
            mView.showMessage("您还未修改预算哦");
            return;
        }
        mExpenseInterface.saveCategoryBudget(0,
                mCategory,
                budget)
                .subscribe(new CompletableObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        useDisposable().add(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.showMessage("修改成功");
                        EventBus.getDefault().post(new BudgetModifyEvent());
                        mView.goBack();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showMessage(e.getMessage());
                        mView.cloaseLoadingView();
                    }
                });
    }

    /**
     * 设置预算
     *
     * @param budget 预算
     */
    private void setBudget(int budget) {
        mView.showLoadingView();
        // Zip pairs the save's single emission with a three-second timer, so completion waits for
        // both. A save done in 1 second completes at 3 seconds; one taking 5 seconds completes at
        // 5. An error from either source ends the stream at once.
        Observable
                .zip(mExpenseInterface.saveBudget(0, budget).andThen(Observable.just(new Object())),
                     Single.timer(3, TimeUnit.SECONDS).toObservable(),
                     (o1, o2) -> o1
                )
                .ignoreElements().subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                useDisposable().add(d);
            }

            @Override
            public void onComplete() {
                // The loading dialog opened before the request is closed here on success and in
                // onError on failure.
                mView.cloaseLoadingView();
                EventBus.getDefault().post(new BudgetModifyEvent());
                // After the overall budget is set, the screen jumps to the budget detail route
                // instead of going back.
                mView.jumpTo("native://BudgetDetail");
            }

            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
                mView.cloaseLoadingView();
            }
        });
    }
}
