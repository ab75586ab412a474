/*
 * Shows the address form and passes user actions to the presenter. Views are bound when the view
 * is created. The region picker reports its choice both to the region text and to the presenter.
 * On submit the fragment sends only name, phone and detail address, and the presenter adds the
 * stored region parts. The presenter fills the form through the three show methods.
 */
package com.eldedor.app.decor.page.addressedit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.pickview.CitySelector;
import com.eldedor.app.decor.widget.pickview.CitySelectorListener;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.profile.bean.AddressBean;

import java.util.Map;

public class AddressEditFragment extends BaseFragment<AddressEditContract.Presenter> implements AddressEditContract.View {
    @BindView(R.id.toolbar_address)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_county)
    TextView mTvCounty;
    @BindView(R.id.et_detail_address)
    EditText mEtDetailAddress;
    CitySelector mCitySelector;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_edit, container, false);
        // The binder is kept in the inherited field so the bindings can be released later.
        mUnbinder = ButterKnife.bind(this, view);
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        setupHideKeyUI(view);
        // The selector can use the listener here because that field is set when the fragment
        // object is built, before this callback runs.
        mCitySelector = new CitySelector(getActivity(), CitySelector.Level.County, mCitySelectorListener);
        return view;
    }

    @OnClick(R.id.tv_submit)
    void clickSubmitAddress() {
        // Region fields are left unset here. The presenter fills them from the last picked or
        // loaded region before it submits.
        AddressBean addressBean = new AddressBean();
        addressBean.setName(mEtName.getText().toString().trim());
        addressBean.setPhone(mEtPhone.getText().toString().trim());
        addressBean.setDetailAddress(mEtDetailAddress.getText().toString().trim());
        mPresenter.submitAddress(addressBean);
    }


    @OnClick({R.id.tv_county, R.id.layout_county})
    void showSelectOption() {
        mCitySelector.show();
    }


    private CitySelectorListener mCitySelectorListener = new CitySelectorListener() {
        @Override
        public void onOptionsSelect(RegionBean provinceBean, RegionBean cityBean, RegionBean countyBean) {
            // The parts are joined with no separator; for example "A", "B" and "C" give "ABC".
            String countyName = String.format("%s%s%s", provinceBean.getChineseName(), cityBean.getChineseName(), countyBean.getChineseName());
            mTvCounty.setText(countyName);
            // The label is only for display. The presenter keeps the three parts apart so they can
            // be stored in the address fields.
            mPresenter.onCitySelect(provinceBean.getChineseName(), cityBean.getChineseName(), countyBean.getChineseName());
        }
    };


    @Override
    public void showEdit(@NonNull AddressBean addressBean) {
        String name = addressBean.getName();
        mEtName.setText(name);

        String phone = addressBean.getPhone();
        mEtPhone.setText(phone);

        // Joined without separators, in the same way as a picker selection, so both sources look
        // the same in the field.
        String county = addressBean.getProvince() + addressBean.getCity() + addressBean.getArea();
        mTvCounty.setText(county);

        String detailAddress = addressBean.getDetailAddress();
        mEtDetailAddress.setText(detailAddress);
    }

    @Override
    public void showEmptyEdit(@NonNull String cityText) {
        mTvCounty.setText(cityText);
    }

    @Override
    public void showLocationAddress(@NonNull Map<String, RegionBean> locationRegions) {
        // Each of the three keys must be present, since each value is dereferenced below.
        RegionBean province = locationRegions.get("province");
        RegionBean city = locationRegions.get("city");
        RegionBean county = locationRegions.get("county");
        String address = province.getChineseName() + city.getChineseName() + county.getChineseName();
        mTvCounty.setText(address);
    }

    @NonNull
    @Override
    public String getPageName() {
        // Fixed name that identifies this screen.
        return "编辑我的地址页";
    }
}
