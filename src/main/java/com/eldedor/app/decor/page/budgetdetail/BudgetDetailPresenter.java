/*
 * Loads the budget report, feeds it to the view, and turns a tapped category into a link to the
 * budget setting page. It registers on the default EventBus when constructed and unregisters in
 * destroy, so destroy must be called to stop receiving events. A BudgetModifyEvent only sets a
 * flag. The next start call then fetches the report and clears the flag, so changes made elsewhere
 * show when this page starts again.
 */
package com.eldedor.app.decor.page.budgetdetail;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.budgetsetting.BudgetModifyEvent;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.expense.ExpenseInterface;
import com.eldedor.app.model.expense.bean.BudgetReportBean;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BudgetDetailPresenter extends BasePresenter implements BudgetDetailContract.Presenter {
    private final BudgetDetailContract.View mView;
    private final ExpenseInterface mExpenseInterface;

    /**
     * 预算信息是否改变，改变后需要更新
     */
    private boolean isBudgetChange = false;


    BudgetDetailPresenter(BudgetDetailContract.View EldeDorView) {
        mView = EldeDorView;
        mExpenseInterface = ModelFactory.getExpenseService();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void start(boolean needReload) {
        if (needReload) {
            getBudgetReport();
        }
        if (isBudgetChange){
            // The flag is cleared before fetching, so one or more modify events lead to a single
            // reload.
            isBudgetChange = false;
            getBudgetReport();
        }
    }

    @Subscribe
    public void onBudgetModify(BudgetModifyEvent event){
        isBudgetChange = true;
    }


    private void getBudgetReport() {
        mExpenseInterface.getBudgetReport().subscribe(new SingleObserver<BudgetReportBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription in the presenter's disposable container so it can be
                // disposed together with the presenter.
                useDisposable().add(d);
            }

            @Override
            public void onSuccess(BudgetReportBean budgetReportBean) {
                // The remaining amount is shown as its absolute value, with a label carrying the
                // sign. For example, budget 1000 and spent 1200 give remain -200, which shows
                // "200.00" with "超出预算". A remain of exactly 0 counts as remaining.
                mView.showBudgetInfo(budgetReportBean.getBudgetMoney(),
                        budgetReportBean.getTotalMoney(),
                        Math.abs(budgetReportBean.getRemainBudgetMoney()),
                        budgetReportBean.getRemainBudgetMoney() >= 0 ? "剩余预算" : "超出预算");
                mView.render(budgetReportBean.getCategory());
            }

            @Override
            public void onError(Throwable e) {
                mView.showMessage(e.getMessage());
            }
        });
    }

    @Override
    public void setOnItemClickListener(BudgetReportBean.CategoryBean category) {
        // The budget is cast to int, which drops the fraction, so 1500.9 is passed as 1500.
        mView.jumpTo("native://BudgetSetting?category="+category.getCategory()
                +"&category_img="+category.getImageUrl()
                +"&category_money="+(int)category.getCategoryBudget());
    }

    @Override
    public void destroy() {
        // Unregisters from EventBus before the base cleanup, because otherwise the bus would keep
        // referencing this presenter.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }
}
