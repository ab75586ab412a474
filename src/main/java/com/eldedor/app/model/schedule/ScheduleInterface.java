/*
 * Declares the asynchronous schedule and memo operations, each reporting back through a callback
 * rather than a return value. The four callback interfaces declared here extend AuthCallback, so
 * each also receives an auth failure besides its own success and failure methods.
 */
package com.eldedor.app.model.schedule;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.schedule.bean.MemoListBean;
import com.eldedor.app.model.schedule.bean.ScheduleListBean;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

/**
 * 日程业务接口
 */
public interface ScheduleInterface extends BaseInterface {

    /**
     * 获取用户任务
     */
    void getScheduleList(@NonNull GetScheduleListCallBack callBack);

    /**
     * 获取日程任务
     */
    void getScheduleTodoList(@NonNull String scheduleId, @NonNull GetScheduleTodoListCallBack callBack);

    /**
     * 忽略任务
     */
    void ignoreTodo(@NonNull String scheduleId, @NonNull String todoId, @NonNull SimpleAuthCallBack callBack);

    /**
     * 完成任务
     */
    void completeTodo(@NonNull String scheduleId, @NonNull String todoId, @NonNull SimpleAuthCallBack callBack);

    /**
     * 取消忽略/完成任务
     */
    void cancelTodo(@NonNull String scheduleId, @NonNull String todoId, @NonNull SimpleAuthCallBack callBack);

    /**
     * 删除备忘录
     */
    void deleteMemo(@NonNull String memoId, @NonNull SimpleAuthCallBack callBack);

    /**
     * 一键完成项目
     */
    void aKeyComplete(@NonNull String scheduleId, @NonNull SimpleAuthCallBack callBack);

    /**
     * 提交备忘录
     */
    void submitMemo(@NonNull String itemName,
                    @NonNull String nodeName,
                    @NonNull String nodeId,
                    List<String> imageUrls,
                    List<String> localImages,
                    String note,
                    String id,
                    @NonNull SubmitMemoCallBack callBack);

    void getAllMemo(GetAllMemoCallBack callBack);

    interface GetScheduleListCallBack extends AuthCallback {
        void onSuccess(ScheduleListBean data);

        /**
         * code and message come either from the server response or from local checks in the
         * implementing class.
         */
        void onFailed(int code, String message);
    }

    interface GetScheduleTodoListCallBack extends AuthCallback {
        void onSuccess(ScheduleTodoListBean data);

        void onFailed(int code, String message);
    }

    /**
     * onSuccess gets a short message rather than the stored memo.
     */
    interface SubmitMemoCallBack extends AuthCallback {
        void onSuccess(String message);

        void onFailed(int code, String message);
    }

    /**
     * Splits a successful fetch into two outcomes: onSuccess with a list, or onEmpty when there is
     * nothing to show.
     */
    interface GetAllMemoCallBack extends AuthCallback {
        void onSuccess(List<MemoListBean.MemoItemBean> list);

        void onEmpty();

        void onFailed(int code, String msg);
    }

}
