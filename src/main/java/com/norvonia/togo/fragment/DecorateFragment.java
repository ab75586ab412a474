/*
 * The "find decoration" screen. A toolbar shows a back icon only when the arguments ask for it.
 * Two TextViews let the user pick a house type or a style from one shared wheel picker, and the
 * search button, the banner and the custom-demand button open other activities. The field original
 * records which TextView opened the picker, so the picker's one select listener writes the choice
 * to the right field. There are two factories: newInstance() returns a cached static instance
 * without arguments, while newInstance(boolean) builds a new instance with the back flag.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.norvonia.togo.DecorCompanyActivity;
import com.norvonia.togo.DecorNeedsActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecoCompanyListEntity;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.widget.TogoToolbar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 找装修Fragment界面
 * A simple {@link Fragment} subclass.
 */
public class DecorateFragment extends BaseFragment {
    @Bind(R.id.toolbar)
    TogoToolbar toolbar;
    @BindDrawable(R.drawable.ic_back)
    Drawable drawBack;
    private RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set by newInstance(), and cleared in onDestroy only when the cache holds the instance being
     * destroyed.
     */
    private static Fragment fragment =null;//单例模式
    @Bind(R.id.f_decorate_tv_house)
    TextView f_decorate_tv_house;
    @Bind(R.id.f_decorate_tv_style)
    TextView f_decorate_tv_style;
    @Bind(R.id.vMasker)
    View vMasker;
    private String tx;
    /**
     * One picker serves both fields; each click resets its list, title, cyclic flag and selection
     * before showing it.
     */
    private OptionsPickerView pvOptions;
    private String city_id;
    private ArrayList<String> houseTypeList=new ArrayList<>();
    private ArrayList<String> styleList=new ArrayList<>();
    private List<DecoCompanyListEntity.DataEntity> companyList;
    /**
     * Stays 0 until the first tap; the select listener treats any value other than 1 as a style
     * pick.
     */
    private int original = 0;//1代表户型，2代表风格

    /**
     * Bundle key written by newInstance(boolean) and read in onAttach.
     */
    private static final String IS_SHOW_BACK = ".IS_SHOW_BACK";
    boolean isShowBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        if (args != null) {
            // onAttach runs before onCreateView, so initView sees the flag. Without arguments it
            // stays false and the back icon is not set.
            isShowBack = getArguments().getBoolean(IS_SHOW_BACK);
        }
    }

    public DecorateFragment(){}

    /**
     * Returns the same instance on every call until that instance is destroyed, and sets no
     * arguments, so that instance never shows the back icon.
     */
    public static Fragment newInstance() {
        if (fragment==null)
        {
            fragment =new DecorateFragment();
        }
       return  fragment;
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_decorate, container, false);
        // Binding must come first because initView, initData and initListener all use the bound
        // views.
        ButterKnife.bind(this, rootView);
        initView();
        initData();
        initListener();
        return rootView;
    }

    private void initView() {
        if (isShowBack) {
            toolbar.setImageLeft1Drawable(drawBack);
        }
    }

    private void initData() {
        // The lists are fields that outlive the view, while onCreateView can run again for the
        // same fragment; clearing them keeps the options from being added twice.
        houseTypeList.clear();
        styleList.clear();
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
        pvOptions =new OptionsPickerView(mActivity);
        pvOptions.setCancelable(true);
        pvOptions.setPicker(houseTypeList);//一级选择器
        pvOptions.setTitle("选择户型");
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(0);//默认选中第一项
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is an index into the list most recently handed to the picker. For
                // example, after a style tap, picking index 3 writes "美式" to the style TextView.
                if (original == 1){
                    tx = houseTypeList.get(options1);
                    f_decorate_tv_house.setText(tx);
                }else {
                    tx = styleList.get(options1);
                    f_decorate_tv_style.setText(tx);
                }

                vMasker.setVisibility(View.GONE);
            }
        });
        f_decorate_tv_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvOptions.setPicker(houseTypeList);
                pvOptions.setTitle("选择户型");
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);//默认选中第一项
                // Set before show so the select listener sends the choice to the house-type field.
                original = 1;
                pvOptions.show();

            }
        });
        f_decorate_tv_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pvOptions.setPicker(styleList);
                pvOptions.setTitle("选择风格");
                pvOptions.setCyclic(false);
                pvOptions.setSelectOptions(0);//默认选中第一项
                // Set before show so the select listener sends the choice to the style field.
                original = 2;
                pvOptions.show();

            }
        });


    }

    private void initListener() {
        toolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // The listener is registered whatever isShowBack is, and a tap finishes the
                // hosting activity.
                getActivity().finish();
            }
        });

    }

    private void toDecorCompany() {
        // Both the search button and the banner reach this method, so both log the same
        // "seek_company" event.
        ActivityUtils.startActivity(mActivity, DecorCompanyActivity.class);
        MobclickAgent.onEvent(mActivity, "seek_company");
    }

    /**
     * 搜索
     */
    @OnClick(R.id.f_decorate_search)
    void f_decorate_search() {
       toDecorCompany();
    }

    /**
     * 定制需求
     */
    @OnClick(R.id.f_decorate_custom_demand)
    void f_decorate_custom_demand() {
        // DecorNeedsActivity is started with an empty extras bundle.
        Bundle extras = new Bundle();
        ActivityUtils.startActivity(mActivity, DecorNeedsActivity.class, extras);
        MobclickAgent.onEvent(mActivity, "customized_demand");
    }

    /**
     * 点击Banner
     */
    @OnClick(R.id.f_decorate_img_banner)
    public void onBannerClick() {
        toDecorCompany();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this check, destroying an instance made by newInstance(boolean) would drop the
        // unrelated cached instance.
        if (fragment == this) {
            fragment = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("找装修");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("找装修");
    }

    /**
     * Builds a new instance on each call; the flag rides in the arguments, so it survives when the
     * framework recreates the fragment.
     */
    public static Fragment newInstance(boolean isShowBack) {
        DecorateFragment fragment = new DecorateFragment();

        Bundle args = new Bundle();
        args.putBoolean(IS_SHOW_BACK, isShowBack);
        fragment.setArguments(args);
        return fragment;
    }
}
