/*
 * Holds the item list for the category page and drives its view. fillCategoryData stores the list
 * and shows it only while the view is active, and start shows the stored list on the first start.
 * Deleting an expense calls the expense service and, on success, asks the view to invalidate the
 * page. Clicking an expense opens its tracking page by id.
 */
package com.eldedor.app.decor.page.decorexpense.decorcategory;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.decorexpense.multiitem.AbstractDecorMultiItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.ExpenseItem;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;

import java.util.List;

public class DecorCategoryPresenter extends BasePresenter implements DecorCategoryContract.Presenter{

    private final DecorCategoryContract.View mView;
    private List<AbstractDecorMultiItem> mCategoryMultiItemList;

    public DecorCategoryPresenter(DecorCategoryContract.View view){
        this.mView = view;
    }

    @Override
    public void start(boolean isFirstStart){
        if(isFirstStart){
            // If fillCategoryData has not run before the first start, this passes null to
            // showCategoryList.
            mView.showCategoryList(mCategoryMultiItemList);
        }
    }

    @Override public void fillCategoryData(
            List<AbstractDecorMultiItem> categoryMultiItemList){
        this.mCategoryMultiItemList = categoryMultiItemList;
        // While the view is inactive the list is only stored, and start shows it later.
        if (!mView.noActive()) {
            mView.showCategoryList(mCategoryMultiItemList);
        }
    }

    @Override public void deleteExpenseItem(int pos){
        // 删除记账
        ExpenseItem expense = (ExpenseItem) mCategoryMultiItemList.get(pos);
        ModelFactory.getExpenseService()
                .deleteExpense(expense.getId(), new BaseInterface.SimpleAuthCallBack() {
                    @Override public void onSuccess(){
                        mView.invalidatePageData();
                    }

                    @Override public void onFailed(int code, @NonNull String s){
                        mView.showMessage("服务器异常, 请稍后再试");
                    }

                    @Override public void onAuthFailed(){
                        mView.logOutShowLogIn();
                    }
                });

    }

    @Override public void clickExpense(int pos){
        ExpenseItem expense = (ExpenseItem) mCategoryMultiItemList.get(pos);
        mView.jumpTo("native://TrackExpense?from=item&id=" + expense.getId());
    }
}
