/*
 * Implements the schedule operations by turning each call into an asynchronous request on a
 * Retrofit service and relaying the result to the caller's callback. A single instance, built
 * lazily through a holder class, owns the service proxy, so all callers share it. Most methods
 * first check the login state or their arguments and answer through the callback at once, without
 * a request, when a check fails. Memo submission chains two steps: images are uploaded first, and
 * only when that succeeds is the memo sent with the combined list of image addresses.
 */
package com.eldedor.app.model.schedule;

import androidx.annotation.NonNull;

import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.helper.Formatter;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.schedule.api.ScheduleService;
import com.eldedor.app.model.schedule.bean.MemoListBean;
import com.eldedor.app.model.schedule.bean.ScheduleListBean;
import com.eldedor.app.model.schedule.bean.ScheduleTodoListBean;

import java.util.List;

import okhttp3.MultipartBody;

/**
 * 日程业务逻辑
 */
public class ScheduleLogic extends BaseLogic implements ScheduleInterface {

    /**
     * Retrofit proxy built once from the inherited mRetrofit; every request in this class goes
     * through it.
     */
    private final ScheduleService mScheduleService;

    /**
     * Private so that the instance held by Holder is the only one.
     */
    private ScheduleLogic() {
        mScheduleService = mRetrofit.create(ScheduleService.class);
    }

    /**
     * Touching Holder here loads and initialises it on first call; the JVM runs that class
     * initialisation once and thread-safely, so no locking is needed.
     */
    public static ScheduleLogic getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public void getScheduleList(@NonNull GetScheduleListCallBack callBack) {
        // Unlike handleTodo, no local login check is made before the request, and the response
        // data is forwarded without a null check.
        mScheduleService.getScheduleList().enqueue(new ServerResponseCallback<ServerResponse<ScheduleListBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ScheduleListBean> response) {
                callBack.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void getScheduleTodoList(
            @NonNull String scheduleId,
            @NonNull GetScheduleTodoListCallBack callBack) {
        // Same relay pattern as getScheduleList, with the schedule id as the only request
        // argument.
        mScheduleService.getScheduleTodoList(scheduleId).enqueue(
                new ServerResponseCallback<ServerResponse<ScheduleTodoListBean>>() {
                    @Override
                    public void onSuccess(@NonNull ServerResponse<ScheduleTodoListBean> response) {
                        callBack.onSuccess(response.getData());
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        callBack.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                }
        );
    }

    @Override
    public void ignoreTodo(@NonNull String scheduleId, @NonNull String todoId, @NonNull SimpleAuthCallBack callBack) {
        handleTodo(scheduleId, todoId, 1, callBack);
    }

    @Override
    public void completeTodo(@NonNull String scheduleId, @NonNull String todoId, @NonNull SimpleAuthCallBack callBack) {
        handleTodo(scheduleId, todoId, 2, callBack);
    }

    @Override
    public void cancelTodo(@NonNull String scheduleId, @NonNull String todoId, @NonNull SimpleAuthCallBack callBack) {
        handleTodo(scheduleId, todoId, 3, callBack);
    }
    /**
     * 处理日程任务
     *
     * @param action 处理类型
     *               1 = 忽略 <br>
     *               2 = 完成 <br>
     *               3 = 取消忽略或取消完成 <br>
     */
    private void handleTodo(@NonNull String scheduleId, @NonNull String todoId, int action, @NonNull SimpleAuthCallBack callBack) {
        // Checked before argument validation, so a logged-out caller gets onAuthFailed even when
        // the ids are empty.
        if (!isLogin()) {
            callBack.onAuthFailed();
            return;
        }

        // Rejects empty ids and any action outside 1..3 locally with code 65535, so no request is
        // sent; for example action 0 or 4 fails here.
        if (Empty.isEmpty(scheduleId) || Empty.isEmpty(todoId) || action < 1 || action > 3) {
            callBack.onFailed(65535, "参数不合法");
            return;
        }

        mScheduleService.handleTodo(scheduleId, todoId, action).enqueue(
                new ServerResponseCallback<ServerResponse>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse response) {
                        // The response body is ignored; success is reported without data.
                        callBack.onSuccess();
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        callBack.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                }
        );
    }

    @Override
    public void deleteMemo(@NonNull String memoId, @NonNull SimpleAuthCallBack callBack) {
        // Only the memo id is validated; there is no local login check before the request.
        if (Empty.isEmpty(memoId)) {
            callBack.onFailed(65535, "参数不合法");
            return;
        }
        mScheduleService.deleteMemo(memoId).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void aKeyComplete(@NonNull String scheduleId, @NonNull SimpleAuthCallBack callBack) {
        // Tests getLoginUser() directly instead of isLogin(); scheduleId is not checked for
        // emptiness before sending.
        if (getLoginUser() == null) {
            callBack.onAuthFailed();
            return;
        }
        mScheduleService.aKeyComplete(scheduleId).enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse response) {
                callBack.onSuccess();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void submitMemo(@NonNull String itemName, @NonNull String nodeName,
                           @NonNull String nodeId, List<String> imageUrls,
                           List<String> localImages,
                           String note, String id,
                           @NonNull SubmitMemoCallBack callBack) {

        // Login is checked before any upload, so no images are sent for a logged-out user.
        if (!isLogin()) {
            callBack.onAuthFailed();
            return;
        }

        // Local files are uploaded first; the memo request is only built inside onSuccess, so an
        // upload failure ends the flow through onFailed or onAuthFailed.
        ModelFactory.getJuService().uploadImages(localImages, new JuInterface.UploadImagesCallBack() {
            @Override
            public void onSuccess(@NonNull List<String> urls) {

                // Remote addresses are appended after the newly uploaded ones in the list returned
                // by the upload, so with uploads [a, b] and imageUrls [c] the memo carries [a, b,
                // c].
                if (Empty.isNotEmpty(imageUrls)) {
                    urls.addAll(imageUrls);
                }

                // One callback object is shared by both submitMemo overloads below.
                ServerResponseCallback responseCallback = new ServerResponseCallback<ServerResponse>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse response) {
                        callBack.onSuccess("上传成功");
                    }

                    @Override
                    public void onFailed(int code, @NonNull String message) {
                        callBack.onFailed(code, message);
                    }

                    @Override
                    public void onAuthFailed() {
                        callBack.onAuthFailed();
                    }
                };

                // With no addresses at all, the overload without a multipart part is used, so an
                // empty images[] field is never sent.
                if (Empty.isNotEmpty(urls)) {

                    MultipartBody images = Formatter.createBody(urls, "images[]");
                    mScheduleService.submitMemo(itemName,
                            nodeName, nodeId, note, id, images).enqueue(responseCallback);

                } else {
                    mScheduleService.submitMemo(itemName,
                            nodeName, nodeId, note, id).enqueue(responseCallback);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });

    }

    @Override
    public void getAllMemo(GetAllMemoCallBack callBack) {
        if (!isLogin()) {
            callBack.onAuthFailed();
            return;
        }
        mScheduleService.getAllMemo().enqueue(new ServerResponseCallback<ServerResponse<MemoListBean>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<MemoListBean> response) {
                // A null data object and an empty memo list are both reported as onEmpty, so
                // onSuccess always receives a non-empty list.
                if (response.getData() == null || Empty.isEmpty(response.getData().getMemoList())) {
                    callBack.onEmpty();
                } else {
                    callBack.onSuccess(response.getData().getMemoList());
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    @Override
    public void preload() {

    }

    /**
     * 静态内部类
     */
    private static class Holder {
        /**
         * Holding the instance in a nested class defers construction, including creation of the
         * service proxy, until getInstance is first called.
         */
        private static ScheduleLogic INSTANCE = new ScheduleLogic();
    }
}
