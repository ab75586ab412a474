/*
 * Declares the experience-module operations: a merged list of collected articles and topics, one
 * article's collection info, its share info, and adding it to the collection. Each operation
 * answers through its own callback type.
 */
package com.eldedor.app.model.jingyan;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.jingyan.bean.ArticleCollectionBean;
import com.eldedor.app.model.jingyan.bean.ArticleShareBean;
import com.eldedor.app.model.jingyan.bean.JingYanCollectionBean;

import java.util.List;

/**
 * 经验页相关接口
 */
public interface JingYanInterface extends BaseInterface {
    /**
     * 获取经验收藏与话题合并的列表
     * @param callBack 回调
     */
    public void getJingYanCollection(@NonNull GetJingYanCollectionCallBack callBack);

    /**
     * 获取指定jy的收藏信息
     */
    public void getArticleCollect(String articleId, @NonNull GetArticleCollectionCallBack callBack);
    public void getShareArticle(String articleId, GetArticleShareCallBack callBack);
    public void  addJyCollection(String articleId, AddJyCollectionCallback callback);


    /**
     * Each callback declares its own success and failure methods; auth failures arrive through the
     * inherited onAuthFailed.
     */
    public interface GetJingYanCollectionCallBack extends AuthCallback {
        void onSuccess(@NonNull List<JingYanCollectionBean> data);

        void onFailed(int code, @NonNull String message);
    }

    public interface GetArticleCollectionCallBack extends AuthCallback {
        void onSuccess(@NonNull ArticleCollectionBean data);

        void onFailed(int code, @NonNull String message);
    }

    public interface GetArticleShareCallBack extends AuthCallback {
        void onSuccess(@NonNull ArticleShareBean data);

        void onFailed(int code, @NonNull String message);
    }
    /**
     * Unlike the others, this callback takes its failure method from its extended types, and its
     * success data carries no NonNull mark.
     */
    public interface AddJyCollectionCallback extends BaseCallback,AuthCallback {
        void onSuccess(ArticleCollectionBean data);
    }
}
