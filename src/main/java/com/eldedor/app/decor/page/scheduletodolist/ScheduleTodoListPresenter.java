package com.eldedor.app.decor.page.scheduletodolist;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.login.Entry;
import com.eldedor.app.decor.page.schedulecategorylist.ItemEvent;
import com.eldedor.app.decor.page.scheduletodolist.event.MemoEvent;
import com.eldedor.app.decor.page.scheduletodolist.event.ScheduleDetailEvent;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.schedule.ScheduleInterface;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScheduleTodoListPresenter extends BasePresenter implements ScheduleTodoListContract.Presenter {

    private ScheduleTodoListContract.View mView;
    private final ScheduleInterface mScheduleInterface;

    private final String mCategoryId;
    /**
     * Null until the first successful load. The position-based handlers read it without a null
     * check, so they expect a load to have succeeded.
     */
    private ScheduleTodoListBean mScheduleTodoListBean;
    /**
     * Taken from the latest sticky ItemEvent and re-posted unchanged when the user adds a memo.
     */
    private MemoEvent mMemoEvent;
    /**
     * -1 means no item is armed. It is only set for items whose status is not Origin, and
     * clickTogoCancel acts only when it is zero or more.
     */
    private int mLongClickTodoPosition = -1;

    ScheduleTodoListPresenter(ScheduleTodoListContract.View view, String categoryId) {
        mView = view;
        mCategoryId = categoryId;
        mScheduleInterface = ModelFactory.getScheduleService();
        // Registering here lets an ItemEvent that was posted earlier arrive at once, because the
        // subscriber is sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void start(boolean isFirstStart) {
        // Reloads on every start, not only the first, so changes made on pages opened from here
        // show up on return.
        requestTodoList();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ItemEvent event) {
        mMemoEvent = event.getMemoEvent();
    }

    /**
     * Stable partition of the bean's own list, changed in place. For example, [A Complete, B
     * Origin, C Ignore, D Origin] gives finished = [A, C], then [B, D], then [B, D, A, C].
     * Positions that the view passes back therefore index this reordered list.
     */
    private void render() {
        if (mScheduleTodoListBean == null) {
            return;
        }
        List<ScheduleTodoListBean.TodoListBean> todoList = mScheduleTodoListBean.getTodoList();
        List<ScheduleTodoListBean.TodoListBean> finishedTodoList = new ArrayList<>();
        if (Empty.isNotEmpty(todoList)) {
            for (ScheduleTodoListBean.TodoListBean todo : todoList) {
                if (todo.getStatus() != ScheduleTodoListBean.TodoListBean.Status.Origin) {
                    finishedTodoList.add(todo);
                }
            }
            todoList.removeAll(finishedTodoList);
            todoList.addAll(finishedTodoList);
        }
        mView.showTodoList(todoList);
        mView.showMyMemo(mScheduleTodoListBean.getMemoList());
    }

    private void requestTodoList() {
        mView.showLoadingIndicator("加载中...");
        mScheduleInterface.getScheduleTodoList(mCategoryId, new ScheduleInterface.GetScheduleTodoListCallBack() {
            @Override
            public void onSuccess(ScheduleTodoListBean bean) {
                // If the view is gone, the result is dropped without hiding the indicator or
                // storing the bean.
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                // Replaces any earlier data. The mutation handlers then index into this new list.
                mScheduleTodoListBean = bean;
                render();
            }

            @Override
            public void onFailed(int code, String msg) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.showMessage(msg);
            }

            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                mView.gotoLogin();
            }
        });
    }

    @Override
    public void clickAddMemo() {
        mView.jumpTo("native://ScheduleAddMemo" + "?login_source=" + Entry.DECOR_SCHEDULE_TODO_POST.sourceId);
        // Posted sticky after the jump, so the memo page still receives it when it subscribes
        // later.
        EventBus.getDefault().postSticky(mMemoEvent);
    }

    @Override
    public void clickTodoItem(@NonNull ScheduleTodoListBean.TodoListBean bean) {
        List<ScheduleTodoListBean.TodoListBean.DescBean> descList = bean.getDesc();
        String title = bean.getTitle();
        mView.jumpTo("native://ScheduleTodoDetail");
        // Hands the title and description list to the detail page through a sticky event, not
        // through the URL.
        EventBus.getDefault().postSticky(new ScheduleDetailEvent(title, descList));
    }

    @Override
    public void longClickTodoItem(int position) {
        List<ScheduleTodoListBean.TodoListBean> todoList = mScheduleTodoListBean.getTodoList();
        // Positions at or beyond the list size are ignored, as is an empty or absent list.
        if (Empty.isEmpty(todoList) || todoList.size() <= position) {
            return;
        }
        // A long press on an Origin item does nothing. Any other status arms the cancel dialog.
        if (todoList.get(position).getStatus() != ScheduleTodoListBean.TodoListBean.Status.Origin) {
            mLongClickTodoPosition = position;
            mView.showTodoListItemCancelDialog();
        }
    }

    @Override
    public void clickTodoIgnore(int position) {
        if (ModelFactory.getProfileService().isUserLogin()) {
            handleTodo(position, ScheduleTodoListBean.TodoListBean.Status.Ignore);
        } else {
            mView.jumpTo("native://Login" + "?login_source=" + Entry.DECOR_SCHEDULE_TODO_CLICK.sourceId);
        }
    }

    @Override
    public void clickTodoComplete(int position) {
        if (ModelFactory.getProfileService().isUserLogin()) {
            List<ScheduleTodoListBean.TodoListBean> todoList = mScheduleTodoListBean.getTodoList();
            if (Empty.isEmpty(todoList) || todoList.size() <= position) {
                return;
            }
            // Acts as a toggle: Complete becomes Cancel, and every other status becomes Complete.
            if (todoList.get(position).getStatus() == ScheduleTodoListBean.TodoListBean.Status.Complete) {
                handleTodo(position, ScheduleTodoListBean.TodoListBean.Status.Cancel);
            } else {
                handleTodo(position, ScheduleTodoListBean.TodoListBean.Status.Complete);
            }
        } else {
            mView.jumpTo("native://Login" + "?login_source=" + Entry.DECOR_SCHEDULE_TODO_CLICK.sourceId);
        }
    }

    @Override
    public void clickTogoCancel() {
        if (mLongClickTodoPosition >= 0) {
            handleTodo(mLongClickTodoPosition, ScheduleTodoListBean.TodoListBean.Status.Cancel);
        }
    }

    /**
     * Checks bounds again because clickTodoIgnore and clickTogoCancel pass positions through
     * unchecked. Ignore, Complete and Cancel each map to one service call that uses the shared
     * callback. Any other status hits default, so no indicator is shown and no request is sent.
     */
    private void handleTodo(int position, ScheduleTodoListBean.TodoListBean.Status status) {
        List<ScheduleTodoListBean.TodoListBean> todoList = mScheduleTodoListBean.getTodoList();
        if (Empty.isEmpty(todoList) || todoList.size() <= position) {
            return;
        }
        ScheduleTodoListBean.TodoListBean todo = todoList.get(position);
        String catid = todo.getCatid();
        String id = todo.getId();
        switch (status) {
            case Ignore:
                mView.showLoadingIndicator("操作中...");
                mScheduleInterface.ignoreTodo(catid, id, mHandleItemCallBack);
                break;
            case Complete:
                mView.showLoadingIndicator("操作中...");
                mScheduleInterface.completeTodo(catid, id, mHandleItemCallBack);
                break;
            case Cancel:
                mView.showLoadingIndicator("操作中...");
                mScheduleInterface.cancelTodo(catid, id, mHandleItemCallBack);
                break;
            default:
                break;
        }
    }

    @Override
    public void clickMemoEdit(@NonNull ScheduleTodoListBean.MemoBean memo) {
        mView.jumpTo("native://ScheduleAddMemo");
        EventBus.getDefault().postSticky(new MemoEvent(memo));
    }

    @Override
    public void clickMemoDelete(int position) {
        // Only opens a confirmation. The actual removal happens in deleteMemo once the dialog
        // confirms.
        mView.showDeleteMemoDialog(position);
    }

    @Override
    public void deleteMemo(int position) {
        List<ScheduleTodoListBean.MemoBean> memoList = mScheduleTodoListBean.getMemoList();
        if (Empty.isEmpty(memoList) || memoList.size() <= position) {
            return;
        }
        mView.showLoadingIndicator("操作中...");
        mScheduleInterface.deleteMemo(memoList.get(position).getId(), mHandleItemCallBack);
    }

    /**
     * Shared by ignore, complete, cancel and memo delete. On success it reloads the whole list
     * instead of patching it locally, so render applies the ordering again.
     */
    private BaseInterface.SimpleAuthCallBack mHandleItemCallBack = new BaseInterface.SimpleAuthCallBack() {
        @Override
        public void onSuccess() {
            if (mView.noActive()) {
                return;
            }
            mView.hideLoadingIndicator();
            requestTodoList();
        }

        @Override
        public void onFailed(int code, @NonNull String msg) {
            if (mView.noActive()) {
                return;
            }
            mView.hideLoadingIndicator();
            mView.showMessage(msg);
        }

        @Override
        public void onAuthFailed() {
            if (mView.noActive()) {
                return;
            }
            mView.hideLoadingIndicator();
            mView.gotoLogin();
        }
    };

    @Override
    public void destroy() {
        // Unregisters before the base teardown, pairing with the registration in the constructor.
        EventBus.getDefault().unregister(this);
        super.destroy();
    }
}
