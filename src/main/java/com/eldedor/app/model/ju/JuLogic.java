/*
 * Turns the app's decoration-related requests into calls on one Retrofit service: channel lists,
 * design and quote requests, company lists and details, favourites, company reviews with image
 * upload, share data, counts, installment cost and bookings. Older methods enqueue a Call and
 * relay the ServerResponseCallback outcome to the caller's callback, sometimes remapping codes or
 * refusing locally with code 255 before any request. Newer methods return RxJava Single or
 * Completable built through the same two RxComposer steps. Shared inputs come from the base class:
 * the selected branch, the logged-in user, the channel and the Context. Bookings are also stored
 * locally in the "passport" preferences under "reserved_company", written by applyCompany and read
 * by isCompanyReserved.
 */
package com.eldedor.app.model.ju;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.orhanobut.logger.Logger;
import com.eldedor.app.model.base.BaseInterface;
import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.base.rx.RxComposer;
import com.eldedor.app.model.decor.bean.DecorCompanyModel;
import com.eldedor.app.model.decor.bean.DecorEntryModel;
import com.eldedor.app.model.helper.Empty;
import com.eldedor.app.model.helper.Formatter;
import com.eldedor.app.model.helper.Validator;
import com.eldedor.app.model.ju.api.JuService;
import com.eldedor.app.model.ju.bean.CollectionBean;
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
import com.eldedor.app.model.profile.bean.UserBean;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MultipartBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class JuLogic extends BaseLogic implements JuInterface {

    /**
     * Holder idiom: the instance is built when Ju is first initialised, on the first getInstance
     * call, so getInstance always hands back that one object; the public constructor can still
     * create others.
     */
    private static class Ju {
        private static final JuLogic instance = new JuLogic();
    }

    public static JuLogic getInstance() {
        return Ju.instance;
    }

    /**
     * Built once in the constructor from the inherited mRetrofit, so every request in this class
     * goes through the same service proxy.
     */
    private final JuService mJuService;

    public JuLogic() {
        super();
        mJuService = mRetrofit.create(JuService.class);
    }

    @Override
    public void preload() {

    }



    /**
     * Both outcomes get the whole bean: an empty getZheng() value routes it to onEmpty, anything
     * else to onWhole. Failures are relayed unchanged, while the auth-failure hook here calls
     * nothing on the caller.
     */
    @Override
    public void getDecorChannelList(@NonNull GetDecorChannelListCallBack callBack) {
        Logger.d("getSelectedBranch().getFullName()："+getSelectedBranch().getFullName());
        // The branch is identified by its full name here, while getAllDecoCompany and getForward
        // send its numeric id.
        Call<ServerResponse<DecorChannelBean>> call = mJuService.getDecorChannelList(getSelectedBranch().getFullName());
        call.enqueue(new ServerResponseCallback<ServerResponse<DecorChannelBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<DecorChannelBean> data) {
                DecorChannelBean bean = data.getData();
                if (Empty.isEmpty(bean.getZheng())) {
                    callBack.onEmpty(bean);
                } else {
                    callBack.onWhole(bean);
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }



    /**
     * Adapts positional form fields to the map overload below. Each null or empty argument is
     * stored as "", and several are renamed for the server (decorTime to start_date, decorType to
     * type, advantage to extend, decorLevel to level, remarks to remark). No "username" key is
     * added, so the name check below never applies to this path.
     */
    @Override
    public void getDesign(String mobile, String province,
                          String city, String size,
                          String community, String budget,
                          String decorTime, String decorType,
                          String advantage, String decorLevel,
                          String remarks, GetDesignCallBack callBack) {
        // Double-brace initialisation creates an anonymous ArrayMap subclass filled in its
        // initializer; 11 keys are put, within the initial capacity of 12.
        ArrayMap<String, String> argMap = new ArrayMap<String, String>(12) {
            {
                put("mobile", Empty.isEmpty(mobile) ? "" : mobile);
                put("province", Empty.isEmpty(province) ? "" : province);
                put("city", Empty.isEmpty(city) ? "" : city);
                put("size", Empty.isEmpty(size) ? "" : size);
                put("community", Empty.isEmpty(community) ? "" : community);
                put("budget", Empty.isEmpty(budget) ? "" : budget);
                put("start_date", Empty.isEmpty(decorTime) ? "" : decorTime);
                put("type", Empty.isEmpty(decorType) ? "" : decorType);
                put("extend", Empty.isEmpty(advantage) ? "" : advantage);
                put("level", Empty.isEmpty(decorLevel) ? "" : decorLevel);
                put("remark", Empty.isEmpty(remarks) ? "" : remarks);
            }
        };
        getDesign(argMap, callBack);
    }

    @Override
    public void getDesign(@NonNull Map<String, String> paramMap,
                          @NonNull GetDesignCallBack callBack) {
        // Mobile, province and a name the form sends must be non-empty and the mobile must validate
        // before any request is sent. Local rejections use code 255.
        String name = paramMap.get("username");
        String mobile = paramMap.get("mobile");
        String province = paramMap.get("province");
        // && binds tighter than ||, so the name is only checked when the map contains "username".
        // For example, {mobile, province} with no username key passes this test, but {username:"",
        // mobile, province} is refused.
        if (Empty.isEmpty(mobile, province) || paramMap.containsKey("username") && Empty.isEmpty(name)) {
            callBack.onFailed(255, "请检查输入信息是否填写完整");
            return;
        }
        if (!Validator.isMobilePhoneNumber(mobile)) {
            callBack.onFailed(255, "请输入正确的手机号码");
            return;
        }
        // The whole map is posted as given, together with the channel from the base class, so any
        // extra keys the caller adds reach the server too.
        Call<ServerResponse<GetDesignBean>> call = mJuService.getDesign(paramMap, getChannel());
        call.enqueue(new ServerResponseCallback<ServerResponse<GetDesignBean>>(){
            @Override
            public void onSuccess(@NonNull ServerResponse<GetDesignBean> data) {
                // The caller receives the mobile echoed back in the response data, not the one it
                // sent.
                callBack.onSuccess(data.getData().getMobile());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // Codes 8200 and 5 are reported as success with a null mobile, so every
                // GetDesignCallBack must accept null in onSuccess; any other code is relayed as a
                // failure.
                switch (code) {
                    case 8200:
                        // 报价成功后也会进入到该分支
                        callBack.onSuccess(null);
                        break;
                    case 5:
                        callBack.onSuccess(null);
                        break;
                    default:
                        callBack.onFailed(code, message);
                }
            }

            @Override
            public void onAuthFailed() {
            }
        });
    }

    /**
     * Unlike getDesign, this requires mobile, city and budget (not province) and hands the whole
     * GetDesignBean to the caller. Server failure codes, including 8200 and 5, are relayed
     * unchanged.
     */
    @Override
    public void getOnlineQuote(String mobile, String province, String city, String source, String community, String decorLevel,
                               String budget, GetOnlineQuoteCallback callback) {
        if (Empty.isEmpty(mobile, city, budget)) {
            callback.onFailed(255, "请检查输入信息是否填写完整");
            return;
        }
        if (!Validator.isMobilePhoneNumber(mobile)) {
            callback.onFailed(255, "请输入正确的手机号码");
            return;
        }
        // Uses the positional overload of the same endpoint as getDesign; fields this form lacks
        // are sent as null, and the fixed "89" and "2" values are always included.
        Call<ServerResponse<GetDesignBean>> call = mJuService.getDesign(null, mobile, province, city, community,
                budget, null, null,
                null, decorLevel, "89", "2", null, getChannel());
        call.enqueue(new ServerResponseCallback<ServerResponse<GetDesignBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<GetDesignBean> data) {
                callback.onSuccess(data.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public List<String> getDecorLevelList() {
        // Arrays.asList gives a fixed-size list, so callers that add or remove items get
        // UnsupportedOperationException; copy it before changing it.
        return Arrays.asList("普通装修", "中档装修", "高端装修");
    }

    @Override
    public void getUnitDesign(@NonNull GetUnitDesignCallback callBack) {
        Call<ServerResponse<UnitDesignBean>> call = mJuService.getUnitDesign();
        call.enqueue(new ServerResponseCallback<ServerResponse<UnitDesignBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<UnitDesignBean> data) {
                UnitDesignBean bean = data.getData();
                // Count and list are unpacked from the bean and passed as two separate arguments.
                callBack.onSuccess(bean.getCount(), bean.getList());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public void getAllDecoCompany(int page, @NonNull GetAllDecoCompanyCallBack callBack) {
        int branchId = getSelectedBranch().getBranchId();
        // The numeric branch id is turned into a string for the request, while page is passed
        // through as given.
        Call<ServerResponse<List<DecorCompanyBean>>> call = mJuService.getAllDecoCompany(branchId+"",page);
        call.enqueue(new ServerResponseCallback<ServerResponse<List<DecorCompanyBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<DecorCompanyBean>> data) {
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                // Code -1 marks the end of paging: the caller gets noMoreDate instead of onFailed,
                // so a list screen can stop loading without showing an error.
                if (code == -1) {
                    callBack.noMoreDate();
                    return;
                }
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    @Override
    public void getCompanyDetail(int companyId, @NonNull GetCompanyDetailCallBack callBack) {
        Call<ServerResponse<CompanyDetailBean>> call = mJuService.getCompanyDetail(companyId);
        call.enqueue(new ServerResponseCallback<ServerResponse<CompanyDetailBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<CompanyDetailBean> data) {
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    /**
     * A missing local login is reported through onAuthFailed without any request. A server-side
     * auth failure takes the same route, so the caller handles both cases in one place.
     */
    @Override
    public void addCollection(int companyId, @NonNull AddCollectionCallBack callBack) {
        UserBean userBean = getLoginUser();
        if (userBean == null) {
            callBack.onAuthFailed();
            return;
        }
        Call<ServerResponse<CollectionBean>> call = mJuService.addCollection(companyId);
        call.enqueue(new ServerResponseCallback<ServerResponse<CollectionBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<CollectionBean> data) {
                // The returned collection id is what cancelCollection later needs to undo this
                // favourite.
                callBack.onSuccess(data.getData().getCollectionId());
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
    public void cancelCollection(int collectionId, @NonNull CancelCollectionCallBack callBack) {
        // Same local login guard as addCollection. Success carries no data, only the fact of
        // removal.
        UserBean userBean = getLoginUser();
        if (userBean == null) {
            callBack.onAuthFailed();
            return;
        }
        Call<ServerResponse> call = mJuService.cancelCollection(collectionId);
        // The raw ServerResponse calls in this class are all built with the false constructor
        // argument.
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse data) {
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

    /**
     * Takes the company id as a string, unlike getCompanyDetail, and relays the bean unchanged.
     */
    @Override
    public void getCompanyCommenState(String companyId, @NonNull GetCompanyCommenStateCallBack callBack) {
        Call<ServerResponse<CommenDataBean>> call = mJuService.getCompanyCommenState(companyId);
        call.enqueue(new ServerResponseCallback<ServerResponse<CommenDataBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<CommenDataBean> data) {
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {

            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure wins: login, the three ratings, content,
     * community, area, then style. Only after all pass are the images uploaded, and only after a
     * successful upload is the review posted, so a rejected form never uploads anything.
     */
    @Override
    public void addCompanyCommen(@NonNull Map<String, String> argMap,
                                 @NonNull List<String> commenImgs,
                                 @NonNull AddCompanyCommenCallBack callBack) {
        UserBean userBean = getLoginUser();
        if (userBean == null) {
            callBack.onAuthFailed();
            return;
        }
        // A rating key that is absent or empty skips its check. A present value must be numeric
        // text, since parseDouble throws on anything else. Service is refused below 1, so "0.5"
        // fails here, while design and construction are refused only at exactly 0, so "0.5" passes
        // there.
        String rankService = argMap.get("rank_service");
        if (!TextUtils.isEmpty(rankService)) {
            double score = Double.parseDouble(rankService);
            if (score < 1) {
                callBack.onFailed(255, "请选择公司服务分数");
                return;
            }
        }
        String rankDesign = argMap.get("rank_design");
        if (!TextUtils.isEmpty(rankDesign)) {
            double score = Double.parseDouble(rankDesign);
            if (score == 0) {
                callBack.onFailed(255, "请选择设计报价分数");
                return;
            }
        }
        String rankCons = argMap.get("rank_cons");
        if (!TextUtils.isEmpty(rankCons)) {
            double score = Double.parseDouble(rankCons);
            if (score == 0) {
                callBack.onFailed(255, "请选择施工质量分数");
                return;
            }
        }
        String comment = argMap.get("content");
        if (TextUtils.isEmpty(comment)) {
            callBack.onFailed(255, "请填写评论");
            return;
        }
        String community = argMap.get("community");
        if (TextUtils.isEmpty(community)) {
            callBack.onFailed(255, "请填写装修小区");
            return;
        }
        String area = argMap.get("area");
        if (TextUtils.isEmpty(area)) {
            callBack.onFailed(255, "请填写装修面积");
            return;
        }
        String style = argMap.get("house_style");
        // The picker's placeholder text counts as no selection, so it is refused the same way an
        // empty value is.
        if (TextUtils.isEmpty(style) || "请选择装修风格".equals(style)) {
            callBack.onFailed(255, "请选择装修风格");
            return;
        }
        // With no images, uploadImages succeeds at once with an empty list, so the review is still
        // posted, just without image URLs.
        uploadImages(commenImgs, new UploadImagesCallBack() {
            @Override
            public void onSuccess(@NonNull List<String> imgUrls) {
                // The URLs returned by the upload are sent under the "img[]" field, a different
                // field name from the "images[]" used for the upload itself.
                MultipartBody body = Formatter.createBody(imgUrls, "img[]");
                Call<ServerResponse> call1 = mJuService.addCompanyCommen(argMap, body);
                call1.enqueue(new ServerResponseCallback<ServerResponse>(false) {
                    @Override
                    public void onSuccess(@NonNull ServerResponse data) {
                        // The server's message text, not any data, is what reaches the caller on
                        // success.
                        callBack.onSuccess(data.getMessage());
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
            public void onFailed(int code, @NonNull String message) {
                // An upload failure ends the chain here; the review request is never made.
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }
        });
    }

    /**
     * Checks login with isLogin() rather than getLoginUser(). The answer is carried only by which
     * callback fires, since the response data is not read.
     */
    @Override
    public void isRepeatComment(@NonNull String companyId, @NonNull BaseInterface.SimpleAuthCallBack callback) {
        if (!isLogin()) {
            callback.onAuthFailed();
            return;
        }
        Call<ServerResponse> call = mJuService.isRepeatComment(companyId);
        call.enqueue(new ServerResponseCallback<ServerResponse>(false) {
            @Override
            public void onSuccess(@NonNull ServerResponse data) {
                callback.onSuccess();
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {
                callback.onAuthFailed();
            }
        });
    }

    @Override
    public void uploadImages(List<String> imgUrls, UploadImagesCallBack callBack) {
        // A null or empty list succeeds synchronously with a new empty list and no request, which
        // lets addCompanyCommen use the same path whether or not images were chosen.
        if (Empty.isEmpty(imgUrls)) {
            ArrayList<String> data = new ArrayList<>();
            callBack.onSuccess(data);
            return;
        }
        // The local paths are read through the Context into multipart parts named "images[]". The
        // server's list of URLs is passed on as returned.
        List<MultipartBody.Part> uploadList = Formatter.createFileParts(getContext(), imgUrls, "images[]");
        Call<ServerResponse<List<String>>> call = mJuService.uploadImage(uploadList);
        call.enqueue(new ServerResponseCallback<ServerResponse<List<String>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<String>> data) {
                callBack.onSuccess(data.getData());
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
    public void getForward(int forwardId, @NonNull GetForwardCallback callBack) {
        // Sends the selected branch's numeric id together with the requested forward id.
        Call<ServerResponse<ShareBean>> call = mJuService.getForward(getSelectedBranch().getBranchId(),forwardId);
        call.enqueue(new ServerResponseCallback<ServerResponse<ShareBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<ShareBean> data) {
                callBack.onSuccess(data.getData());
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callBack.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {}
        });
    }

    @Override
    public void getApplyPeopleCount(@NonNull GetApplyPeopleCountCallback callback) {
        Call<ServerResponse<GetDecorQuoteCountBean>> call = mJuService.getApplyPeopleCount();
        call.enqueue(new ServerResponseCallback<ServerResponse<GetDecorQuoteCountBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<GetDecorQuoteCountBean> data) {
                // When the response carries no data, neither onSuccess nor onFailed is called, so
                // the caller gets no reply for that request.
                if (data.getData() != null) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }

            @Override
            public void onAuthFailed() {}
        });
    }

    @Override
    public void getInstallmentCost(String id, Long totalAmount,
                                   @NonNull GetInstallmentCostCallback callback) {
        // Relays the Long returned for the given id and total amount without any local arithmetic.
        Call<ServerResponse<Long>> call = mJuService.getLoanInstallment(id, totalAmount);
        call.enqueue(new ServerResponseCallback<ServerResponse<Long>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<Long> data) {
                callback.onSuccess(data.getData());
            }
            @Override
            public void onFailed(int code, @NonNull String message) {
                callback.onFailed(code, message);
            }
            @Override
            public void onAuthFailed() {}
        });
    }

    /**
     * Every Rx method here applies handleHttpResponse before composeSingle, so response handling
     * happens before the scheduling step.
     */
    @Override
    public Single<DesignChannelBean> getDesignChannelInfo(int channelId, int branchId) {
        return mJuService.getDesignChannelInfo(channelId, branchId)
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @Override
    public Single<List<DecorCompanyModel>> getProviderList() {
        // Uses the base class's getSelectedBranchId() shortcut rather than reading the branch
        // object.
        return mJuService.getProviderList(getSelectedBranchId())
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    /**
     * 立即预约
     */
    @Override
    public Completable applyCompany(int companyId, @NonNull String alias, @NonNull String mobile,
                                    @NonNull String community, int supplyType) {
        // A guest booking is allowed: without a logged-in user the nickname is sent as null.
        final UserBean userBean = getLoginUser();
        final String nickname = userBean != null ? userBean.getNickname() : null;
        // handleNullableResponse is used here rather than handleHttpResponse, and the fixed source
        // label and final 1 are sent with every booking.
        return mJuService.applyCompany(nickname, community,
                alias, mobile, "Android_兔狗家装APP", supplyType, 1)
                .compose(RxComposer.handleNullableResponse())
                .compose(RxComposer.composeSingle())
                .doOnSuccess((res) -> {
                    // A companyId of 0 books but records nothing locally, so isCompanyReserved(0)
                    // never becomes true through this path.
                    if (companyId == 0) {
                        return;
                    }
                    final SharedPreferences preferences =
                            getContext().getSharedPreferences("passport", Context.MODE_PRIVATE);
                    // The set from getStringSet must not be modified in place, so a new ArraySet
                    // is built from the new id plus the stored ones. For example, stored {"12"}
                    // plus booking 34 writes {"34", "12"}, and booking 12 again writes nothing.
                    final Set<String> companies =
                            preferences.getStringSet("reserved_company", new ArraySet<>());
                    if (companies != null && !companies.contains(String.valueOf(companyId))) {
                        final ArraySet<String> set = new ArraySet<>();
                        set.add(String.valueOf(companyId));
                        set.addAll(companies);
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so isCompanyReserved sees the id straight after the
                        // booking completes.
                        preferences.edit().putStringSet("reserved_company", set).apply();
                    }
                })
                .ignoreElement();
    }

    /**
     * Reads the same file and key that applyCompany writes, comparing the id as a string, so a
     * company counts as reserved only after a successful booking made on this device.
     */
    @Override
    public boolean isCompanyReserved(int companyId) {
        final SharedPreferences preferences =
                getContext().getSharedPreferences("passport", Context.MODE_PRIVATE);
        final Set<String> companies =
                preferences.getStringSet("reserved_company", new ArraySet<>());
        return companies != null && companies.contains(String.valueOf(companyId));
    }

    @Override
    public Single<DecorEntryModel> getDecorEntry() {
        // Same two-step composition as the other Rx methods; the entry model is passed through
        // without local changes.
        return mJuService.getDecorEntry()
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

    @NotNull
    @Override
    public Single<List<DecorCaseModel>> getDecorCase() {
        // Same composition again; the case list is returned as the server sends it.
        return mJuService.getDecorCase()
                .compose(RxComposer.handleHttpResponse())
                .compose(RxComposer.composeSingle());
    }

}
