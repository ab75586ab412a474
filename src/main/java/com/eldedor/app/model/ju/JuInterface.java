/*
 * Declares the data contract for decoration and home-design features: entry and case data, company
 * listings and details, collection, comments with image upload, quotes, design requests and
 * company applications. Some operations return RxJava Single or Completable values, while the
 * others report through nested callback interfaces that separate a success payload from an
 * onFailed code and message. Several callbacks extend AuthCallback or BaseCallback, so
 * implementers also owe whatever those types declare.
 */
package com.eldedor.app.model.ju;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.decor.bean.DecorCompanyModel;
import com.eldedor.app.model.decor.bean.DecorEntryModel;
import com.eldedor.app.model.ju.bean.CommenDataBean;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;
import com.eldedor.app.model.ju.bean.DecorCaseModel;
import com.eldedor.app.model.ju.bean.DecorChannelBean;
import com.eldedor.app.model.ju.bean.DecorCompanyBean;
import com.eldedor.app.model.ju.bean.DesignChannelBean;
import com.eldedor.app.model.ju.bean.GetDecorQuoteCountBean;
import com.eldedor.app.model.ju.bean.GetDesignBean;
import com.eldedor.app.model.ju.bean.ShareBean;
import com.eldedor.app.model.ju.bean.UnitDesignBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public interface JuInterface extends BaseInterface {
    /**
     * A Single delivers exactly one value or one error to its subscriber.
     */
    Single<DecorEntryModel> getDecorEntry();

    /**
     * Synchronous, unlike the neighbouring Single-returning lookups, so the list is returned
     * directly to the caller.
     */
    List<String> getDecorLevelList();

    @NotNull
    Single<List<DecorCaseModel>> getDecorCase();

    Single<List<DecorCompanyModel>> getProviderList();


    /**
     * Both success branches receive a DecorChannelBean, so callers must handle the bean whichever
     * of onWhole or onEmpty fires; which branch applies is decided by the implementation.
     */
    interface GetDecorChannelListCallBack {
        void onWhole(DecorChannelBean channel);

        void onEmpty(DecorChannelBean channel);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }


    void getDecorChannelList(@NonNull GetDecorChannelListCallBack callBack);

    Single<DesignChannelBean> getDesignChannelInfo(int id, int page);

    //获取所有整装公司
    interface GetAllDecoCompanyCallBack {
        void onSuccess(List<DecorCompanyBean> decoComList);

        /**
         * Reported apart from onSuccess, so a caller needs both methods to tell a page of results
         * from the end of the data.
         */
        void noMoreDate();

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    /**
     * page selects which slice of companies is requested; the results and the end-of-data signal
     * both arrive through the callback.
     */
    void getAllDecoCompany(int page, @NonNull GetAllDecoCompanyCallBack callBack);


    interface GetCompanyDetailCallBack {
        void onSuccess(CompanyDetailBean detail);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    void getCompanyDetail(int id, @NonNull GetCompanyDetailCallBack callBack);

    //添加公司收藏
    interface AddCollectionCallBack extends AuthCallback {
        void onSuccess(int status);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    void addCollection(int id, @NonNull AddCollectionCallBack callBack);


    //取消收藏
    interface CancelCollectionCallBack extends AuthCallback {
        void onSuccess();

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    void cancelCollection(int id, @NonNull CancelCollectionCallBack callBack);

    interface GetCompanyCommenStateCallBack {
        void onSuccess(CommenDataBean commenDataBean);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    /**
     * Unlike the other company calls, the id here is a String, so callers holding an int id must
     * convert it first.
     */
    void getCompanyCommenState(String id, @NonNull GetCompanyCommenStateCallBack callBack);

    /**
     * Answers with a plain boolean rather than through a callback, so this method has no failure
     * path of its own.
     */
    boolean isCompanyReserved(int id);

    /**
     * Design request built from a caller-supplied key/value map; the overload further down takes
     * named string fields instead and reports through the same GetDesignCallBack.
     */
    void getDesign(@NonNull Map<String, String> maps, @NonNull GetDesignCallBack callBack);

    interface GetDesignCallBack {
        void onSuccess(String msg);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }


    //上传图片
    interface UploadImagesCallBack extends AuthCallback {
        void onSuccess(@NonNull List<String> images);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    void uploadImages(List<String> file, UploadImagesCallBack callBack);

    //提交评论
    interface AddCompanyCommenCallBack extends AuthCallback {
        void onSuccess(@NonNull String content);

        void onFailed(int errorCode, @NonNull String errorMessage);
    }

    /**
     * Takes form fields in the map alongside a non-null list of files in one call, so a caller
     * with no files passes an empty list rather than null.
     */
    void addCompanyCommen(@NonNull Map<String, String> masps, @NonNull List<String> files, @NonNull AddCompanyCommenCallBack callBack);

    interface GetInstallmentCostCallback extends BaseCallback {
        /**
         * fenBi is a boxed Long, so it can in principle be null, and unboxing a null throws
         * NullPointerException.
         */
        void onSuccess(Long fenBi);
    }


    interface GetApplyPeopleCountCallback {
        void onSuccess(GetDecorQuoteCountBean count);

        void onFailed(int code, @NonNull String msg);
    }

    /**
     * 转发
     */
    interface GetForwardCallback {
        void onSuccess(@NonNull ShareBean bean);

        void onFailed(int code, @NonNull String msg);

    }

    void getForward(int id, @NonNull GetForwardCallback callback);


    /**
     * 获取户型设计
     */

    interface GetUnitDesignCallback {
        /**
         * The page number comes back with each list so the receiver can tell which page it belongs
         * to, since getUnitDesign itself takes no page argument.
         */
        void onSuccess(int page, @NonNull List<UnitDesignBean.ListBean> decorUnitDesignList);

        void onFailed(int code, @NonNull String msg);
    }

    /**
     * Completable signals only completion or an error and carries no value, so subscribers learn
     * just whether the request finished.
     */
    Completable applyCompany(int decorCompanyId, @NonNull String name, @NonNull String tel, @NonNull String house, int referType);

    void getUnitDesign(@NonNull GetUnitDesignCallback callback);

    interface GetOnlineQuoteCallback {
        void onSuccess(@NonNull GetDesignBean baseBean);

        void onFailed(int code, @NonNull String msg);
    }

    /**
     * Every field, area and time included, is a String, so any parsing or validation falls to the
     * caller or the implementation.
     */
    void getOnlineQuote(String name,
                        String tel,
                        String houseArea,
                        String roomType,
                        String decorStyle,
                        String openTime,
                        String address, GetOnlineQuoteCallback back);


    /**
     * installmentNum is a boxed Long, so a null can be passed here, unlike a primitive long.
     */
    void getInstallmentCost(String decoReferId, Long installmentNum, @NonNull GetInstallmentCostCallback callBack);

    void isRepeatComment(@NonNull String tel, @NonNull SimpleAuthCallBack callBack);

    void getApplyPeopleCount(@NonNull GetApplyPeopleCountCallback callback);

    void getDesign(String houseArea, String houseType, String addr, String owner,
                   String phoneNo, String integralType, String designOption,
                   String belongNum, String belongTwoNum, String belongThreeNum,
                   String stockId, GetDesignCallBack callBack);
}
