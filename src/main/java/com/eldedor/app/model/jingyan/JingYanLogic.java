/*
 * Implements the experience interface as a singleton that forwards each request to a Retrofit
 * service and relays the result to the caller's callback. The merged collection list comes from
 * two requests, one for articles and one for topics, queued without waiting on each other. Each
 * success stores its list in a waiting field and bumps a shared counter, and the reply that brings
 * the counter to two merges, sorts and delivers the result. A failure in either request resets the
 * counter and is reported at once. Because the counter and waiting lists are fields of the
 * singleton, they describe one merge at a time.
 */
package com.eldedor.app.model.jingyan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.jingyan.api.JingYanService;
import com.eldedor.app.model.jingyan.bean.ArticleCollectionBean;
import com.eldedor.app.model.jingyan.bean.ArticleShareBean;
import com.eldedor.app.model.jingyan.bean.JingYanCollectionBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 经验模块逻辑
 */
public class JingYanLogic extends BaseLogic implements JingYanInterface {
    // 访问服务资源
    private final JingYanService mJingYanService = mRetrofit.create(JingYanService.class);

    /**
     * 并行请求状态, 当前状态为2时表示两个并行任务都执行完成了, 可以合并数据了
     */
    private int mParallelState = 0;
    /**
     * 经验等待合并的收藏信息
     */
    private List<JingYanCollectionBean> mWaitingArticleCollection = null;
    /**
     * 话题等待合并的收藏信息
     */
    private List<JingYanCollectionBean> mWaitingTopicCollection = null;

    /**
     * 获取类实例的方法
     *
     * @return 实例
     */
    public static JingYanLogic getInstance() {
        // Holder is initialized only on the first call here, and JVM class initialization makes
        // that single creation happen once.
        return JingYanLogic.Holder.INSTANCE;
    }

    /**
     * 单例模式使用内部类方式来实现
     */
    private static class Holder {
        private static JingYanLogic INSTANCE = new JingYanLogic();
    }

    /* 服务接口类型 */
    private static final String TYPE_COLLECTION_ARTICLE = "article";
    /**
     * These strings are sent as the type argument, so the same service call returns either the
     * article list or the topic list.
     */
    private static final String TYPE_COLLECTION_TOPIC = "topic";

    /**
     * 默认构造函数, 不应当在应用内显式创建对象
     */
    private JingYanLogic() {
    }

    /**
     * 获取经验收藏、话题合并的收藏列表
     *
     * @param callBack 回调
     */
    @Override
    public void getJingYanCollection(@NonNull final GetJingYanCollectionCallBack callBack) {
        // 清空暂存的结果数据
        clearWaitingCollections();
        // Starting from zero matters: a count left over from an earlier call would make the first
        // reply here look like the second and merge early.
        mParallelState = 0;
        // 如果未登录先提示
        if (!ModelFactory.getProfileService().isUserLogin()) {
            // Neither request is sent when the user is not logged in; the caller only gets
            // onAuthFailed.
            callBack.onAuthFailed();
            return;
        }
        // 获取经验收藏列表
        mJingYanService.getJingYanCollection(TYPE_COLLECTION_ARTICLE).enqueue(new ServerResponseCallback<ServerResponse<ArrayList<JingYanCollectionBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArrayList<JingYanCollectionBean>> serverResponse) {
                // 保存数据,等待合并
                mWaitingArticleCollection = serverResponse.getData();
                // 检查并行请求的情况
                List<JingYanCollectionBean> result = checkParallelRequest();
                // null means this was the first of the two replies, so delivery is left to the
                // second.
                if (result != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // 重置状态
                mParallelState = 0;
                // A failure is passed on at once without waiting for the other request, and any
                // list already stored stays in its waiting field until the next call clears it.
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                // 重置状态
                mParallelState = 0;
                callBack.onAuthFailed();
            }
        });
        // 获取话题收藏列表
        mJingYanService.getJingYanCollection(TYPE_COLLECTION_TOPIC).enqueue(new ServerResponseCallback<ServerResponse<ArrayList<JingYanCollectionBean>>>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArrayList<JingYanCollectionBean>> serverResponse) {
                // 保存数据,等待合并
                mWaitingTopicCollection = serverResponse.getData();
                // 检查并行请求的情况
                List<JingYanCollectionBean> result = checkParallelRequest();
                // Same rule as the article callback: whichever of the two replies comes second
                // delivers the merged list.
                if (result != null) {
                    callBack.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // 重置状态
                mParallelState = 0;
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                // 重置状态
                mParallelState = 0;
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * 获取指定jy的收藏信息
     */
    @Override
    public void getArticleCollect(String articleId, @NonNull final GetArticleCollectionCallBack callBack) {
        // Plain forwarding: the response data, failures and auth failures all go to the caller
        // unchanged.
        mJingYanService.getArticleCollect(articleId).enqueue(new ServerResponseCallback<ServerResponse<ArticleCollectionBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArticleCollectionBean> response) {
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

    /**
     * 获取分享信息
     */
    @Override
    public void getShareArticle(String articleId, final GetArticleShareCallBack callBack) {
        // Uses the articleShare service call; results pass through as in getArticleCollect.
        mJingYanService.articleShare(articleId).enqueue(new ServerResponseCallback<ServerResponse<ArticleShareBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArticleShareBean> response) {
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
    public void addJyCollection(String articleId, final AddJyCollectionCallback callback) {
        // Asks articleAddCollect to add the article and hands the returned ArticleCollectionBean
        // to the caller.
        mJingYanService.articleAddCollect(articleId).enqueue(new ServerResponseCallback<ServerResponse<ArticleCollectionBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ArticleCollectionBean> response) {
                callback.onSuccess(response.getData());
            }

            @Override
            public void onFailed(int errorCode, @NonNull String errorMessage) {
                callback.onFailed(errorCode, errorMessage);
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
            }
        });
    }

    /**
     * 检查并行请求是否都完成了, 如果完成了合并结果数据
     *
     * @return 合并的数据, 两个并行请求都未完成时返回null
     */
    @Nullable
    private List<JingYanCollectionBean> checkParallelRequest() {
        // Worked case: the state starts at 0, and the article reply makes it 1, so null is
        // returned. The topic reply then makes it 2, so the counter resets and the merge runs.
        mParallelState++;
        if (mParallelState != 2) {
            // 还有一个请求未完成
            return null;
        }
        // 重置状态
        mParallelState = 0;
        // 两个请求都返回了, 合并结果数据

        List<JingYanCollectionBean> result = new ArrayList<>();
        // Articles go in before topics, and a null list from either reply is skipped, so the
        // result may hold only one kind or be empty.
        if (null != mWaitingArticleCollection) {
            result.addAll(mWaitingArticleCollection);
        }
        if (null != mWaitingTopicCollection) {
            result.addAll(mWaitingTopicCollection);
        }
        // 清空暂存的结果数据
        clearWaitingCollections();
        // 按时间倒序排序
        Collections.sort(result, new ComparatorDate());
        // The returned list is new and already sorted newest first. Its items were copied in
        // before the waiting lists were cleared, so clearing those lists does not empty it.
        return result;
    }

    /**
     * 清空从服务器获取的暂存结果数据
     */
    private void clearWaitingCollections() {
        // Both lists are emptied and dropped so the next merge cannot pick up stale items; a null
        // field is simply skipped.
        if (null != mWaitingArticleCollection) {
            mWaitingArticleCollection.clear();
            mWaitingArticleCollection = null;
        }
        if (null != mWaitingTopicCollection) {
            mWaitingTopicCollection.clear();
            mWaitingTopicCollection = null;
        }
    }

    /**
     * 执行预加载
     */
    @Override
    public void preload() {
    }
}
