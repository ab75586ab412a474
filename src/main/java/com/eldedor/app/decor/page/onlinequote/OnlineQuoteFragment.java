/*
 * Builds the online quote form: a city selector backed by an options picker, area and phone
 * fields, four room-count selectors, and a toolbar with back, service and share buttons. The
 * presenter fills in the picker, default city, phone and applicant count through the View methods.
 * The fragment sends back city picks, share popup taps and the assembled quote request.
 * mPickerCity is created in initView, so the View methods that use it need onCreateView to have
 * run first.
 */
package com.eldedor.app.decor.page.onlinequote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.eldedor.app.core.foundation.SharePopupWindow;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BackPressObserver;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.base.EldedorActivity;
import com.eldedor.app.decor.page.onlinequote.widget.HouseTypeSelectView;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.decor.bean.BranchBean;

import java.util.List;

public class OnlineQuoteFragment extends BaseFragment<OnlineQuoteContract.Presenter> implements OnlineQuoteContract.View {

    @BindView(R.id.layout_city_selector)
    LinearLayout mLayoutCitySelector;
    @BindView(R.id.tv_city_selector)
    TextView mTvCitySelector;
    @BindView(R.id.edit_house_area)
    EditText mEditHouseArea;
    @BindView(R.id.edit_receiver_phone)
    EditText mEditPhone;
    @BindView(R.id.layout_bedroom_select)
    HouseTypeSelectView mBedroomSelect;
    @BindView(R.id.layout_living_select)
    HouseTypeSelectView mLivingRoomSelect;
    @BindView(R.id.layout_bathroom_select)
    HouseTypeSelectView mBathRoomSelect;
    @BindView(R.id.layout_balcony_select)
    HouseTypeSelectView mBalconySelect;
    @BindView(R.id.toolbar_online_quote)
    TogoToolbar mToolbar;
    @BindView(R.id.tv_online_quote_people_count)
    TextView mTvQuotePeopleCount;

    /**
     * Created in initView and null before onCreateView.
     */
    private OptionsPickerView mPickerCity;
    /**
     * Created on the first tap of the second right toolbar image and reused on later taps.
     */
    private SharePopupWindow mSharePopupWindow;
    private OptionsPickerView.OnOptionsSelectListener mCitySelectListener = new OptionsPickerView.OnOptionsSelectListener() {
        @Override
        public void onOptionsSelect(int options1, int options2, int options3, View view) {
            // Only options1 is used, because the picker is given a single list of branches.
            mPresenter.selectCity(options1);
        }
    };
    private SharePopupWindow.OnPopupClickListener mPopupClickListener = new SharePopupWindow.OnPopupClickListener() {
        @Override
        public void onPopupClick(int id, SharePopupWindow.Bean bean) {
            mPresenter.clickPopupItem(id);
        }
    };

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View v = inflater.inflate(R.layout.fragment_online_quote, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        initView();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Back handling is registered only when the host is an EldedorActivity. The observer
        // closes the city picker if it is showing and returns true to consume the press; otherwise
        // it returns false. onAttach runs before onCreateView, but mPickerCity is read only when
        // back is pressed.
        if (context instanceof EldedorActivity) {
            ((EldedorActivity) context).addBackPressObserver(new BackPressObserver() {
                @Override
                public boolean onBackPressed() {
                    if (mPickerCity.isShowing()) {
                        mPickerCity.dismiss();
                        return true;
                    }
                    if (mPickerCity.isShowing()) {
                        mPickerCity.dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    private void initView() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });

        mToolbar.setOnRightImgListener(new TogoToolbar.OnRightImgClickListener() {
            @Override
            public void onRightImgClick() {
                gotoQiyuService();
            }
        });

        mToolbar.setOnRightImg2Listener(new TogoToolbar.OnRightImg2ClickListener() {
            @Override
            public void onRightImg2Click() {
                if (null == mSharePopupWindow) {
                    // Built on first use with the activity, the fragment's root view and the popup
                    // click listener.
                    mSharePopupWindow = new SharePopupWindow(getActivity(), getView(), mPopupClickListener);
                }
                mSharePopupWindow.switchPopup(true);
            }
        });

        // A single-level, non-cyclic picker that starts at index 0; tapping outside it dismisses
        // it.
        mPickerCity = new OptionsPickerView.Builder(getActivity(), mCitySelectListener)
                .setTitleText("选择城市")
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .setOutSideCancelable(true)
                .build();
    }

    @Override
    public void setUpCityPickerData(List<BranchBean> data) {
        // The picker needs this data before show is called.
        mPickerCity.setPicker(data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCityString(String city) {
        mTvCitySelector.setText(city);
    }

    @Override
    public void showApplyPeopleCount(String count) {
        String text = "已有 " + count + " 户业主获取装修报价";
        SpannableString ss = new SpannableString(text);
        // Worked example: count "128" gives the text length 2 + 1 + 3 + ..., and the span runs
        // from index 2 to 6 exclusive. That covers the space after the two leading characters plus
        // the three digits.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0EC9C3"));
        ss.setSpan(colorSpan, 2, 2 + 1 + count.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvQuotePeopleCount.setText(ss);
    }

    @Override
    public void setDefaultCity(String city, int pos) {
        mTvCitySelector.setText(city);
        // Keeps the picker's starting selection in line with the city shown in the text view.
        mPickerCity.setSelectOptions(pos);
    }

    @Override
    public void showDefaultPhoneNum(String phoneNum) {
        mEditPhone.setText(phoneNum);
    }

    @OnClick(R.id.layout_city_selector)
    public void onSelectCityClicked() {
        // Clears focus from an edit field and hides the keyboard before the picker opens.
        clearEditTextFocus();
        mPickerCity.show();
    }

    @OnClick(R.id.tv_get_free_design)
    public void onClickGetQuote() {
        String area = mEditHouseArea.getText().toString();
        String phone = mEditPhone.getText().toString();
        int bedNum = mBedroomSelect.getmCurRoomNum();
        int livingNum = mLivingRoomSelect.getmCurRoomNum();
        int bathroomNum = mBathRoomSelect.getmCurRoomNum();
        int balconyNum = mBalconySelect.getmCurRoomNum();
        // Joins the four room counts into one layout string; counts 3, 2, 1, 1 give "3室2厅1卫1阳台".
        // The area and phone are passed as typed.
        String happyHome = String.format("%s室%s厅%s卫%s阳台", bedNum, livingNum, bathroomNum, balconyNum);
        mPresenter.accessQuote(area, phone, happyHome);
    }

    private void clearEditTextFocus() {
        android.view.View currentFocusView = getActivity().getCurrentFocus();
        // Only a focused EditText is cleared; if another view holds focus, nothing changes and the
        // keyboard is left as it is.
        if (currentFocusView != null && currentFocusView instanceof EditText) {
            currentFocusView.clearFocus();
            hideKeyboard();
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        return "在线报价";
    }
}
