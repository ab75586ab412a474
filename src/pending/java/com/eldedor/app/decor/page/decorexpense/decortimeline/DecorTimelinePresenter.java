/*
 * Keeps the page's timeline rows and decides when the view sees them. fillTimelineData stores the
 * list and shows it at once only while the view is active; otherwise start shows it later. Tap and
 * delete requests index into the stored list and cast the row to ExpenseItem. They then use its id
 * either to open the expense through jumpTo or to delete it through the expense service.
 */
package com.eldedor.app.decor.page.decorexpense.decortimeline;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.decorexpense.multiitem.AbstractDecorMultiItem;
import com.eldedor.app.decor.page.decorexpense.multiitem.ExpenseItem;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;

import java.util.ArrayList;
import java.util.List;

public class DecorTimelinePresenter extends BasePresenter
        implements DecorTimelineContract.Presenter {
    @NonNull
    private final DecorTimelineContract.View mView;
    private List<AbstractDecorMultiItem> mTimelineMultiItemList = new ArrayList<>();
    private boolean mHasUnshownTimeline = false;

    public DecorTimelinePresenter(@NonNull DecorTimelineContract.View view) {
        this.mView = view;
    }

    @Override
    public void start(boolean isFirstStart) {
        // The first start shows the stored list. A later start shows it only if data arrived while inactive.
        if (isFirstStart || mHasUnshownTimeline) {
            // Cleared before showing, so a later start without new data does not redraw the same
            // list.
            mHasUnshownTimeline = false;
            mView.showTimeline(mTimelineMultiItemList);
        }
    }

    /**
     * 页面不活跃时只保存数据, 等 start 时再展示
     */
    @Override
    public void fillTimelineData(List<AbstractDecorMultiItem> timelineMultiItemList) {
        // Stored even when not shown, so that start can display it later.
        mTimelineMultiItemList = timelineMultiItemList;
        if (!mView.noActive()) {
            mView.showTimeline(timelineMultiItemList);
        } else {
            mHasUnshownTimeline = true;
        }
    }

    @Override
    public void clickExpenseItem(int pos) {
        // pos must point at an expense row; in the fragment only expense rows get tap listeners.
        ExpenseItem expense = (ExpenseItem) mTimelineMultiItemList.get(pos);

        // The route passes the tapped expense's id as its id parameter.
        mView.jumpTo("native://TrackExpense?from=item&id=" + expense.getId());
    }

    @Override
    public void deleteExpenseItem(int pos) {
        ExpenseItem expense = (ExpenseItem) mTimelineMultiItemList.get(pos);

        // On success the whole page is reloaded through the host instead of the row being removed
        // locally. A failure shows a fixed server-error message, and an auth failure logs the user
        // out and shows the login screen.
        ModelFactory.getExpenseService().deleteExpense(expense.getId(), new BaseInterface.SimpleAuthCallBack() {
            @Override
            public void onSuccess() {
                mView.invalidatePageData();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                mView.showMessage("服务器异常, 请稍后再试");
            }

            @Override
            public void onAuthFailed() {
                mView.logOutShowLogIn();
            }
        });
    }
}
