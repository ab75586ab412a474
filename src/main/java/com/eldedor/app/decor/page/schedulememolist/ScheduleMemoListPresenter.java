/*
 * Loads all memos from the schedule service and passes them to the view. It deletes a memo by
 * calling the service and then reloading the list. An edit tap opens the add-memo page and passes
 * the memo in a sticky EventBus event. Each callback first checks noActive and returns without
 * touching the view once the view is gone.
 */
package com.eldedor.app.decor.page.schedulememolist;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.scheduletodolist.event.MemoEvent;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.schedule.ScheduleInterface;
import com.eldedor.app.model.schedule.bean.MemoListBean;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的备忘录列表 Presenter
 *
 */
public class ScheduleMemoListPresenter extends BasePresenter implements ScheduleMemoListContract.Presenter {

    private final ScheduleMemoListContract.View mView;
    private final ScheduleInterface mScheduleInterface;

    ScheduleMemoListPresenter(ScheduleMemoListContract.View view) {
        mView = view;
        mScheduleInterface = ModelFactory.getScheduleService();
    }

    @Override
    protected void start(boolean isForceUpdate) {
        requestTodoList();
    }

    private void requestTodoList() {
        // Each outcome of the request hides this indicator, unless the view is already inactive.
        mView.showLoadingIndicator("加载中...");
        mScheduleInterface.getAllMemo(new ScheduleInterface.GetAllMemoCallBack() {
            @Override
            public void onSuccess(List<MemoListBean.MemoItemBean> memoItemBeanList) {
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
                mView.render(memoItemBeanList);
            }

            @Override
            public void onEmpty() {
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
                mView.showEmpty();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView.noActive()) return;
                mView.showMessage(msg);
                mView.hideLoadingIndicator();
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) return;
                mView.gotoLogin();
                mView.hideLoadingIndicator();
            }
        });
    }

    @Override
    public void clickMemoDelete(ScheduleTodoListBean.MemoBean memo) {
        mView.showDeleteMemoDialog(memo);
    }

    @Override
    public void clickMemoEdit(ScheduleTodoListBean.MemoBean memo) {
        // Because the event is sticky, EventBus keeps it and delivers it to a subscriber that
        // registers after the new page opens, so posting it after jumpTo still reaches that page.
        mView.jumpTo("native://ScheduleAddMemo");
        EventBus.getDefault().postSticky(new MemoEvent(memo));
    }

    /**
     * 删除备忘录
     *
     * @param memo 备忘录 bean
     */
    @Override
    public void deleteMemo(@NonNull ScheduleTodoListBean.MemoBean memo) {
        mView.showLoadingIndicator("操作中...");
        // Success and failure come back through the shared mHandleItemCallBack.
        mScheduleInterface.deleteMemo(memo.getId(), mHandleItemCallBack);
    }

    /**
     * 操作 memo item 任务回调
     */
    private BaseInterface.SimpleAuthCallBack mHandleItemCallBack = new BaseInterface.SimpleAuthCallBack() {
        @Override
        public void onSuccess() {
            if (mView.noActive()) return;
            // The operation indicator is hidden before requestTodoList shows its own loading
            // indicator.
            mView.hideLoadingIndicator();

            // 重新请求最新数据接口，刷新列表
            requestTodoList();
        }

        @Override
        public void onFailed(int code, @NonNull String msg) {
            if (mView.noActive()) return;
            mView.hideLoadingIndicator();
            mView.showMessage(msg);
        }

        @Override
        public void onAuthFailed() {
            if (mView.noActive()) return;
            mView.hideLoadingIndicator();
            mView.gotoLogin();
        }
    };
}
