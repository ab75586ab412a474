/*
 * Lets the user narrow a decoration company search by house type and style, and opens the company
 * list from a search button or a banner. onCreateView inflates the layout, binds views, sets the
 * title and then runs initData, which fills both option lists and builds one OptionsPickerView
 * shared by both filters. Each filter's click handler sets pickingStyle, loads its own list into
 * the picker and shows it; the select callback reads pickingStyle to decide which list the chosen
 * index belongs to and which text view receives it. onDestroyView unbinds the views, so a later
 * onCreateView must bind again.
 */
package com.norvonia.togo.adapter;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.norvonia.togo.R;
import com.norvonia.togo.SuccessReservationActivity;
import com.norvonia.togo.bean.DecoCompanyListEntity;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.util.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class DecorateFragment extends BaseFragment {

    private View layout;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.f_decorate_tv_house)
    TextView f_decorate_tv_house;
    @Bind(R.id.f_decorate_tv_style)
    TextView f_decorate_tv_style;
    @Bind(R.id.vMasker)
    View vMasker;

    private List<DecoCompanyListEntity.DataEntity> companyList;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private Subscriber<DecoCompanyListEntity> decoCompanyListEntitySubscriber;

    private String city_id;

    private ArrayList<String> houseTypeList = new ArrayList<>();
    private ArrayList<String> styleList = new ArrayList<>();

    private OptionsPickerView pvOptions;
    // 当前选择器显示的是风格列表
    private boolean pickingStyle;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_decorate, container, false);
        ButterKnife.bind(this, layout);
        title.setText("找装修公司");
        initView();
        initData();
        return layout;
    }

    private void initData() {
        // Cleared first because onCreateView can run again on the same fragment instance, which
        // would otherwise add each entry a second time.
        houseTypeList.clear();
        styleList.clear();
        // Index 0 in both lists is the no-filter choice, and both pickers open on it through
        // setSelectOptions(0).
        houseTypeList.add("不限");
        houseTypeList.add("一室一厅");
        houseTypeList.add("两室一厅");
        houseTypeList.add("两室两厅");
        houseTypeList.add("三室一厅");
        houseTypeList.add("三室两厅");
        houseTypeList.add("四室两厅");
        houseTypeList.add("复式");

        styleList.add("不限");
        styleList.add("简约");
        styleList.add("中式");
        styleList.add("美式");
        styleList.add("欧式");
        styleList.add("日式");
        styleList.add("田园");
        styleList.add("地中海");
        styleList.add("混搭");

        // mActivity comes from BaseFragment; one picker serves both filters.
        pvOptions = new OptionsPickerView(mActivity);

        pvOptions.setTitle("选择户型");
        /*** 设置监听 **/
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into whichever list the picker was last given, so the flag
                // must match that list; e.g. index 2 means the third house type when picking house
                // types but the third style when picking styles.
                if (pickingStyle) {
                    f_decorate_tv_style.setText(styleList.get(options1));
                } else {
                    String tx = houseTypeList.get(options1);
                    f_decorate_tv_house.setText(tx);
                }
                // The mask is hidden after every selection, whichever list was used.
                vMasker.setVisibility(View.GONE);

            }
        });

        f_decorate_tv_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag, title and list are all set before show() so the callback resolves the
                // index against houseTypeList.
                pickingStyle = false;
                pvOptions.setTitle("选择户型");
                pvOptions.setPicker(houseTypeList);
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);
                pvOptions.show();
            }
        });
        f_decorate_tv_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the house type handler with the style list and the flag set to true.
                pickingStyle = true;
                pvOptions.setTitle("选择风格");
                pvOptions.setPicker(styleList);
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);
                pvOptions.show();
            }
        });
    }


    private void initView() {
    }

    //找装修搜索
    @OnClick(R.id.f_decorate_search)
    void f_decorate_search() {
        // Both the search button and the banner open the same company list screen.
        ActivityUtils.startActivity(mActivity, SuccessReservationActivity.DecorateCompanyActivity.class);
    }


    //find decorate banner roll
    @OnClick(R.id.f_decorate_img_banner)
    public void onBannerClick() {
        ActivityUtils.startActivity(getActivity(), SuccessReservationActivity.DecorateCompanyActivity.class);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views of the destroyed layout.
        ButterKnife.unbind(this);
    }
}
