/*
 * Renders the apply form: name, phone, a city picker and an optional two-choice radio group whose
 * labels depend on which show method the presenter calls. A picked city goes to the presenter,
 * which writes its name back with showCity. That text change, like edits to name and phone,
 * re-checks whether the apply button is enabled. On submit the fragment gathers the trimmed fields
 * into a map and hands it to the presenter to complete and send.
 */
package com.eldedor.app.decor.page.freedesignapply;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.pickview.CitySelector;
import com.eldedor.app.decor.widget.pickview.CitySelectorListener;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.decor.bean.RegionBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 免费预留页面
 */
public class FreeDesignApplyFragment extends BaseFragment<FreeDesignApplyContract.Presenter>
        implements FreeDesignApplyContract.View {

    /**
     * Only showDecorSelectView and showBrushWall make it VISIBLE here, and its visibility later
     * decides whether a radio choice is submitted.
     */
    @BindView(R.id.layout_radio_style)
    LinearLayout mLayoutRadio;
    @BindView(R.id.rb_one)
    RadioButton mRbOne;
    @BindView(R.id.rb_two)
    RadioButton mRbTwo;
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.btn_apply)
    Button mBtnApply;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_city)
    TextView mTvCity;

    /**
     * Created in onCreateView at city level; each selection goes through mCitySelectorListener to
     * the presenter.
     */
    CitySelector mCitySelector;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_free_reservation, container, false);
        // Binding must come before any use of the @BindView fields, such as mToolbar just below.
        mUnbinder = ButterKnife.bind(this, root);
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        // mCitySelectorListener is a field initializer, so it is already set when this runs.
        mCitySelector = new CitySelector(getActivity(), CitySelector.Level.City, mCitySelectorListener);

        //设置点击空白键盘隐藏
        setupHideKeyUI(root);
        return root;
    }

    @Override
    public void showView(@NonNull String title, @NonNull String apply) {
        // Sets only the texts, so the radio group keeps whatever visibility the layout gave it.
        setText(title, apply);
    }

    private void setText(@NonNull String title, @NonNull String apply) {
        mToolbar.setMiddleText(title);
        mBtnApply.setText(apply);
    }

    @Override
    public void showCity(@NonNull String city) {
        mTvCity.setText(city);
    }

    @Override
    public void showDecorSelectView(@NonNull String title, @NonNull String apply) {
        setText(title, apply);
        mLayoutRadio.setVisibility(View.VISIBLE);
        // These labels are also the submitted wzx_project values, because onBtnApplyClicked sends
        // the checked button's text.
        mRbOne.setText("半包方案：拆除+人工+辅料");
        mRbTwo.setText("全包方案：拆除+人工+主材+辅料");
    }

    @Override
    public void showDefaultPhoneNum(String phone) {
        mEtPhone.setText(phone);
    }

    @Override
    public void showBrushWall(@NonNull String title, @NonNull String apply) {
        setText(title, apply);
        mLayoutRadio.setVisibility(View.VISIBLE);
        mRbOne.setText("刷墙（油漆品牌可选）");
        mRbTwo.setText("铲墙+刷墙（油漆品牌可选）");
    }

    @OnClick(R.id.tv_city)
    public void onTvCityClicked() {
        mCitySelector.show();
    }

    @OnClick(R.id.btn_apply)
    public void onBtnApplyClicked() {
        Map<String, String> form = new HashMap<>();
        // Only username and mobile are set here; the presenter adds province, city, type and the
        // rest.
        form.put("username", mEtName.getText().toString().trim());
        form.put("mobile", mEtPhone.getText().toString().trim());

        // Any state other than GONE counts, so an INVISIBLE group still submits a choice; when
        // neither button is checked, the second button's label is sent.
        if (mLayoutRadio.getVisibility() != View.GONE) {
            String wzx_project = mRbOne.isChecked() ? mRbOne.getText().toString().trim() :
                    mRbTwo.getText().toString().trim();
            form.put("wzx_project", wzx_project);
        }
        mPresenter.clickBtnApply(form);
    }

    /**
     * Runs after every text change of the three views, including setText from showCity and
     * showDefaultPhoneNum, so the button state follows programmatic updates too.
     */
    @OnTextChanged(value = {R.id.et_name, R.id.et_phone, R.id.tv_city}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        // All three must be non-empty; the city text is set in this class only through showCity,
        // so picking a city is part of enabling the button.
        if (!Empty.isEmpty(mEtName.getText())
                && !Empty.isEmpty(mEtPhone.getText())
                && !Empty.isEmpty(mTvCity.getText())) {
            mBtnApply.setEnabled(true);
        } else {
            mBtnApply.setEnabled(false);
        }
    }

    @Override
    @NonNull
    public String getPageName() {
        return "免费设计";
    }

    /**
     * Only the selected city is forwarded; the province argument is ignored because the presenter
     * takes the province from the city's parent id.
     */
    private CitySelectorListener mCitySelectorListener = new CitySelectorListener() {
        @Override
        public void onOptionsSelect(RegionBean province, RegionBean selectedItem) {
            mPresenter.onOptionSelect(selectedItem);
        }
    };
}
