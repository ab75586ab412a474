/*
 * Collects a name, phone number, picked region and street address, and hands them to the presenter
 * for submission. onCreateView binds the views, wires the toolbar back button and builds a
 * county-level CitySelector. Tapping the area row opens the selector, and the chosen province,
 * city and county names fill the location text. Tapping apply joins the location and street text
 * into one address and calls applyTokenGoods. After a successful submit the presenter calls
 * close(), which leaves the page.
 */
package com.eldedor.app.decor.page.tokengoods;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvonia.togo.widget.TogoToolbar;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.pickview.CitySelector;
import com.eldedor.app.decor.widget.pickview.CitySelectorListener;
import com.eldedor.app.model.decor.bean.RegionBean;

public class TokenGoodsFragment extends BaseFragment<TokenGoodContract.Presenter> implements TokenGoodContract.TokenGoodView{

    @BindView(R.id.gift_toolbar) TogoToolbar mToolbar;
    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.et_phone_number)EditText mEtPhoneNumber;
    @BindView(R.id.tv_location) TextView mTvLocation;
    @BindView(R.id.et_vipgift_address)EditText mEtAddress;
    private CitySelector mCitySelector;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_vipgift_compe_info,container,false);
        // Keeps the Unbinder from ButterKnife in the inherited field so the bindings can be
        // released with the view.
        mUnbinder = ButterKnife.bind(this,view);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        setupHideKeyUI(view);

        // citySelectorListener is a field initializer that runs when the fragment is constructed,
        // so it already exists when it is passed here.
        mCitySelector=new CitySelector(getActivity(), CitySelector.Level.County ,citySelectorListener);

        return view;
    }

    @OnClick(R.id.layout_area)
    public void onAreawClicked() {
        // mCitySelector is only built in onCreateView, so this click depends on the view having
        // been created first.
        mCitySelector.show();

    }

    private CitySelectorListener citySelectorListener = new CitySelectorListener() {
        @Override
        public void onOptionsSelect(RegionBean provinceBean, RegionBean cityBean, RegionBean countyBean) {

            // The names are joined with no separator, so "A", "B" and "C" give "ABC".
            String tx = provinceBean.getChineseName()
                    + cityBean.getChineseName()
                    + countyBean.getChineseName();
            mTvLocation.setText(tx);
        }
    };

    @OnClick(R.id.vipgift_apply)
    public void onViewClicked() {
        String name = mEtName.getText().toString();
        String mobile = mEtPhoneNumber.getText().toString();
        // The location and street are joined directly, so a region "ABC" and a street "12 Road"
        // give "ABC12 Road". No field is checked before submitting.
        String address = mTvLocation.getText().toString() + mEtAddress.getText().toString();

        mPresenter.applyTokenGoods(name, mobile, address);
    }

    @Override
    public void close() {
        goBack();
    }

    @androidx.annotation.NonNull
    @Override
    public String getPageName() {
        return "礼品提货页";
    }
}
