/*
 * Drives the apply form. On start it may prefill the phone from the logged-in user and chooses one
 * of three view setups from the type code. City choices are stored as region and parent ids. On
 * submit these are added to the view's form with the type, a fixed extend value and an optional
 * item before getDesign is called. The result selects one of three success jumps or shows the
 * error message.
 */
package com.eldedor.app.decor.page.freedesignapply;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.Map;

class FreeDesignApplyPresenter extends BasePresenter implements FreeDesignApplyContract.Presenter {

    private final ProfileInterface mProfileInterface;
    private final JuInterface mJuInterface;
    private final FreeDesignApplyContract.View mView;
    /**
     * Both stay 0 until onOptionSelect runs, so a submit before any city choice would send "0" for
     * province and city.
     */
    private int mCityId;
    private int mProvinceId;
    private final String  mType;
    private final String mTitle;
    private final String mApply;
    private final String mItem;

    /**
     * type and title are marked non-null while apply and item may be null; item is sent only when
     * non-empty.
     */
    FreeDesignApplyPresenter(@NonNull FreeDesignApplyContract.View view,
                             @NonNull String type,
                             @NonNull String title,
                             String apply,
                             String item) {
        mView = view;
        mType = type;
        mTitle = title;
        mApply = apply;
        mItem = item;

        mJuInterface = ModelFactory.getJuService();
        mProfileInterface = ModelFactory.getProfileService();

    }

    @Override
    protected void start(boolean firstStart) {
        // The phone is prefilled only on the first start and when a user is logged in; otherwise
        // the field keeps its current text.
        UserBean userBean = mProfileInterface.getLoginUserBean();
        if (firstStart && userBean != null) {
            mView.showDefaultPhoneNum(userBean.getMobile());
        }
        // The six decor codes and the two wall codes are matched by exact string; any other value,
        // null included, falls through to the plain view.
        if ("301002".equals(mType) || "301003".equals(mType) ||
                "301102".equals(mType) || "301103".equals(mType) ||
                "301302".equals(mType) || "301303".equals(mType)
                ) {
            mView.showDecorSelectView(mTitle, mApply);
        } else {
            if ("301203".equals(mType) || "301202".equals(mType)) {
                mView.showBrushWall(mTitle, mApply);
            } else {
                mView.showView(mTitle, mApply);
            }

        }

    }

    @Override
    public void onOptionSelect(@NonNull RegionBean city) {
        mView.showCity(city.getChineseName());
        mCityId = city.getRegionId();
        mProvinceId = city.getParentId();
    }

    @Override
    public void clickBtnApply(@NonNull Map<String, String> params) {
        // Adding an empty string turns the int ids into decimal text, for example 0 becomes "0".
        params.put("province", mProvinceId + "");
        params.put("city", mCityId + "");
        params.put("type", mType);
        params.put("extend", "89");
        if (!Empty.isEmpty(mItem)) {
            params.put("wzx_item", mItem);
        }

        mView.showLoadingIndicator("加载中...");
        // The loading indicator shown above is hidden in both callbacks, but only while the view
        // is still active; otherwise the callback returns without touching the view.
        mJuInterface.getDesign(params, new JuInterface.GetDesignCallBack() {

            @Override
            public void onSuccess(String from) {
                if (mView.noActive()) {
                    return;
                }
                mView.hideLoadingIndicator();
                if (!Empty.isEmpty(from)) {
                    // Only four of the six decor codes get the phone jump; a non-empty result for
                    // any other type gives from=2, and an empty result gives from=0.
                    if ("301003".equals(mType) ||
                            "301103".equals(mType) ||
                            "301002".equals(mType) ||
                            "301102".equals(mType)) {
                        //有电话
                        mView.jumpTo("native://FromSuccess?from=1&phone=" + from);
                    } else {
                        mView.jumpTo("native://FromSuccess?from=2");
                    }
                } else {
                    //没电话
                    mView.jumpTo("native://FromSuccess?from=0");
                }
            }

            @Override
            public void onFailed(int code, @NonNull String errorMsg) {
                if (mView.noActive()) return;
                mView.hideLoadingIndicator();
                mView.showMessage(errorMsg);
            }
        });
    }


}
