/*
 * Declares the picture data calls: collected pictures, single-item pictures by filter and page,
 * further list pages, group categories, group lists, collecting a picture, a share link and the
 * first list. Each call answers through its own callback with data or an error code and message.
 * The two collection callbacks extend AuthCallback, so they can also hear an authentication
 * failure.
 */
package com.eldedor.app.model.meitu;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.meitu.bean.MeiTuCollectionBean;
import com.eldedor.app.model.meitu.bean.MeiTuGroupLContents;
import com.eldedor.app.model.meitu.bean.MeiTuGroupListBean;
import com.eldedor.app.model.meitu.bean.MeiTuListBean;
import com.eldedor.app.model.meitu.bean.PictureListBean;

import java.util.List;

public interface MeiTuInterface extends BaseInterface{
    /*
     收藏的图片
     */
    void getMeiTuCollectionList(@NonNull GetMeiTuCollectionCallBack callBack);

    /*
    单品图
     */
    void getMeiTuSingleList(@Nullable String category, @Nullable String subCategory, @Nullable String style, @Nullable String color, int page, @NonNull GetMeiTuSingleListCallBack callBack);

    /**
     * page is sent unchanged. A page without pictures reaches onSuccess as an empty list.
     */
    void getMeiTuListMore(int page, @NonNull   GetMeiTuListMoreCallBack callBack);

    /*
    组合图
     */
    //分类
     void getMeiTuGroupCategory(@Nullable  GetGroupCategoryCallBack callBack);
    //图片列表
     void getMeiTuGroupList(int categoryId, int sort, int type, int page, int pageSize, @Nullable GetMeiTuGroupListCallBack callBack);

    /**
     * Collects the picture with the given id. The callback receives the server's collection id,
     * and its AuthCallback side hears authentication failures.
     */
    void getMeiTuSingleCollect(@NonNull String id, @NonNull GetMeiTuSingleCollectCallBack callBack);

    /**
     * The callback receives only the share url, which may be null.
     */
    void getMeTuRecommendShare(String id, int type, @NonNull GetMeiTuRecommendShareCallBack callBack);

     /**
      * Delivers the first list as a whole MeiTuListBean rather than as a list of pictures.
      */
     void getMeiTuFirst(@NonNull GetMeiTuListCallBack callBack);

    /**
     * Its onAuthFailed also fires, with no request sent, when no user is logged in.
     */
    interface GetMeiTuCollectionCallBack extends AuthCallback {
        void onSuccess(@NonNull List<MeiTuCollectionBean> collections);

        void onFailed(int code, @NonNull String msg);
    }

    interface GetMeiTuSingleListCallBack {
        void onSuccess(@NonNull List<PictureListBean> pictures);

        void onFailed(int code, @NonNull String msg);
    }

    interface GetMeiTuListMoreCallBack{
        void onSuccess(@NonNull List<PictureListBean> pictures);

        void onFailed(int code, @NonNull String msg);
    }
    interface GetMeiTuListCallBack{
        void onSuccess(@NonNull MeiTuListBean meiTuListBean);

        void onFailed(int code, @NonNull String msg);
    }

    /**
     * MeiTuLogic uses this both to answer callers and to fill its shared category storage during
     * preload.
     */
    interface GetGroupCategoryCallBack{
        void onSuccess(@NonNull MeiTuGroupLContents contents);

        void onFailed(int code, @NonNull String msg);
    }

    interface GetMeiTuGroupListCallBack{
        void onSuccess(@NonNull MeiTuGroupListBean groupListBean);

        void onFailed(int code, @NonNull String msg);
    }
    interface GetMeiTuSingleCollectCallBack extends AuthCallback {
        void onSuccess(Integer collectionId);

        void onFailed(int code, @NonNull String msg);
    }
    interface GetMeiTuRecommendShareCallBack{
        void onSuccess(@Nullable String url);

        void onFailed(int code, @NonNull String msg);
    }

}
