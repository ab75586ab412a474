/*
 * Runs the online quote page: it fills the form, requests a quote and opens the result page.
 * start(true) fills in the logged-in user's phone number. It also loads the open branches into the
 * city picker, adds one extra entry at the end, preselects the stored branch, and fetches the
 * applicant count with share data. accessQuote checks the form, requests a quote, then requests
 * the installment cost for the quote's half price. It then opens the result page through a native
 * URI that carries the results as query parameters. mOpenCityNameList and mSelectCity are written
 * by the branch callback and selectCity and read by accessQuote, so the branch load must succeed
 * before a city can be used. shareBean comes from the count callback and feeds both the result URI
 * and clickPopupItem.
 */
package com.eldedor.app.decor.page.onlinequote;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.eldedor.app.core.helper.ShareUtils;
import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.decor.DecorInterface;
import com.eldedor.app.model.decor.bean.BranchBean;
import com.eldedor.app.model.ju.JuInterface;
import com.eldedor.app.model.ju.bean.GetDecorQuoteCountBean;
import com.eldedor.app.model.ju.bean.GetDesignBean;
import com.eldedor.app.model.profile.ProfileInterface;
import com.eldedor.app.model.profile.bean.UserBean;

import java.util.Collections;
import java.util.List;

class OnlineQuotePresenter extends BasePresenter implements OnlineQuoteContract.Presenter {

    private OnlineQuoteContract.View mView;
    private JuInterface mJuInterface;
    private DecorInterface mDecorInterface;
    private ProfileInterface mProfileInterface;

    /**
     * Index into mOpenCityNameList; -1 means no city is chosen, and accessQuote then refuses to
     * send.
     */
    private int mSelectCity = -1;
    /**
     * Not reassigned in this class; accessQuote sends it plus one, so the initial -1 yields level
     * "0".
     */
    private int mSelectLevel = -1;

    /**
     * Stays null until the applicant-count request succeeds; every reader handles null.
     */
    private GetDecorQuoteCountBean.ShareBean shareBean;


    /**
     * Null until the branch request returns; empty after a failed request.
     */
    private List<BranchBean> mOpenCityNameList;

    OnlineQuotePresenter(OnlineQuoteContract.View view) {
        mView = view;
        mJuInterface = ModelFactory.getJuService();
        mDecorInterface = ModelFactory.getDecorService();
        mProfileInterface = ModelFactory.getProfileService();
    }

    @Override
    public void start(boolean onViewPagerReload) {
        // A false flag does nothing, so the data loads only on the reload call.
        if (onViewPagerReload) {
            UserBean loginUserBean = mProfileInterface.getLoginUserBean();
            if (loginUserBean != null) {
                mView.showDefaultPhoneNum(loginUserBean.getMobile());
            }
            mDecorInterface.getOpeningBranches(new DecorInterface.GetOpenBranchesCallBack() {
                @Override
                public void onSuccess(@NonNull List<BranchBean> openBranchBeans) {
                    // Returns before storing anything, so a late reply to an inactive view leaves
                    // the list unset.
                    if (mView.noActive()) {
                        return;
                    }

                    // The returned list itself is kept, and the extra entry is appended to it.
                    mOpenCityNameList = openBranchBeans;
                    //添加“其它城市”数据
                    BranchBean otherCityBranch = new BranchBean();
                    otherCityBranch.setChineseName("其他");
                    //branch_id为3720默认为“选择其它地区服务”
                    otherCityBranch.setBranchId(3720);
                    mOpenCityNameList.add(otherCityBranch);
                    mView.setUpCityPickerData(mOpenCityNameList);

                    BranchBean defBranchBean = mDecorInterface.getSelectedBranch();

                    // Gives -1 when the stored branch is not in the list, which leaves accessQuote
                    // blocked until the user picks a city.
                    mSelectCity = findCityPositionById(defBranchBean.getBranchId());
                    mView.setDefaultCity(defBranchBean.getChineseName(), mSelectCity);
                }

                @Override
                public void onFailed(int i, @NonNull String s) {
                    // mSelectCity is left unchanged here.
                    mOpenCityNameList = Collections.emptyList();
                }
            });
            mJuInterface.getApplyPeopleCount(new JuInterface.GetApplyPeopleCountCallback() {
                @Override
                public void onSuccess(GetDecorQuoteCountBean getDecorQuoteCountBean) {
                    if (mView.noActive()) {
                        return;
                    }

                    // Kept for later; a failed request leaves shareBean null.
                    shareBean = getDecorQuoteCountBean.getShareMsg();
                    mView.showApplyPeopleCount(String.valueOf(getDecorQuoteCountBean.getQuotePeopleCount()));
                }

                @Override
                public void onFailed(int i, @NonNull String s) {
                }
            });
        }
    }

    @Override
    public void accessQuote(String size, String phone, String houseType) {
        // 验证是否输入
        if (!Empty.isEmpty(size) && mSelectCity != -1 &&
                !Empty.isEmpty(phone)) {
            try {
                // "90" passes, "0.5" is below 1 and is rejected, and "abc" throws and gets the
                // same message.
                if (Float.valueOf(size) < 1) {
                    mView.showMessage("请检查房屋面积信息填写是否正确");
                    return;
                }
            } catch (NumberFormatException e) {
                mView.showMessage("请检查房屋面积信息填写是否正确");
                return;
            }
            // Both values come from the picked entry, so mSelectCity must be a valid index by now.
            String cityName = mOpenCityNameList.get(mSelectCity).getChineseName();
            String branchId = String.valueOf(mOpenCityNameList.get(mSelectCity).getBranchId());
            String levelId = String.valueOf(mSelectLevel + 1);
            mView.showLoadingIndicator("正在加载");
            // The empty second argument and the fixed "300501" are sent the same on every request.
            mJuInterface.getOnlineQuote(phone, "", branchId, levelId,
                    size, "300501", houseType, new JuInterface.GetOnlineQuoteCallback() {
                        @Override
                        public void onSuccess(@NonNull GetDesignBean o) {
                            // This second request is chained on the first; the loading indicator
                            // stays up until it ends.
                            mJuInterface.getInstallmentCost(cityName, o.getHalfPrice(), new JuInterface.GetInstallmentCostCallback() {

                                @Override
                                public void onSuccess(Long buyNowCost) {
                                    if (mView.noActive()) {
                                        return;
                                    }
                                    mView.hideLoadingIndicator();
                                    // With no share data, all four share parameters are empty
                                    // strings.
                                    String shareTitle = shareBean == null ? "" : Uri.encode(shareBean.getTitle());
                                    String shareMsg = shareBean == null ? "" : Uri.encode(shareBean.getDescription());
                                    String shareImgUrl = shareBean == null ? "" : Uri.encode(shareBean.getImg_url());
                                    String shareJumpUrl = shareBean == null ? "" : Uri.encode(shareBean.getJump_url());
                                    // The share fields and the link and image URLs go through Uri.encode.
                                    // The other values are added as they are. With size "90" and houseType "3",
                                    // house_message becomes "<city> / 90 m² / 3".
                                    mView.jumpTo("native://OnlineQuoteSuccess?half_price=" + o.getHalfPrice() +
                                            "&house_message=" + String.format("%s / %s m² / %s", cityName, size, houseType) +
                                            "&material_price=" + o.getMaterialsPrice() +
                                            "&labour_price=" + o.getLabourPrice() +
                                            "&installment_cost=" + buyNowCost +
                                            "&share_title=" + shareTitle +
                                            "&share_msg=" + shareMsg +
                                            "&share_img_url=" + shareImgUrl +
                                            "&share_jump_url=" + shareJumpUrl +
                                            "&get_more_url=" + Uri.encode(o.getLoanUrl()) +
                                            "&ad_img_url=" + Uri.encode(o.getTuanPicUrl()) +
                                            "&ad_url=" + Uri.encode(o.getTuanUrl()));
                                }

                                @Override
                                public void onFailed(int code, @NonNull String msg) {
                                    if (mView.noActive()) {
                                        return;
                                    }
                                    mView.hideLoadingIndicator();
                                    mView.showMessage(msg);
                                }
                            });
                        }

                        @Override
                        public void onFailed(int i, @NonNull String s) {
                            if (mView.noActive()) {
                                return;
                            }
                            mView.hideLoadingIndicator();
                            mView.showMessage(s);
                        }
                    });
        } else {
            mView.showMessage("请检查填写的信息是否完整");
        }
    }

    @Override
    public void selectCity(int position) {
        mSelectCity = position;
        mView.showCityString(mOpenCityNameList.get(position).getChineseName());
    }

    @Override
    public void clickPopupItem(int position) {
        if (shareBean == null) {
            return;
        }
        ShareUtils.getInstance().share(mView.getActivity(), position, 5, shareBean.getTitle(), shareBean.getDescription(),
                shareBean.getJump_url(), shareBean.getImg_url());
    }

    /**
     * Linear scan that returns the first entry with a matching id, or -1 if there is none.
     */
    private int findCityPositionById(int branchId) {
        for (int i = 0; i < mOpenCityNameList.size(); i++) {
            if (mOpenCityNameList.get(i).getBranchId() == branchId) {
                return i;
            }
        }
        return -1;
    }
}
