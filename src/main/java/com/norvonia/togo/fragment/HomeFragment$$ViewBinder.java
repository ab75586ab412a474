/*
 * Connects HomeFragment to its inflated layout. bind looks up each required view by id through the
 * finder, casts it to the field's type and stores it on the target, and hooks several views to the
 * fragment's handler methods. It then copies two strings from resources onto the target. unbind
 * clears only the view fields, so it must follow bind, and it leaves the strings and click
 * listeners in place.
 */
package com.norvonia.togo.fragment;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norvonia.togo.R;
import com.norvonia.togo.widget.home.TogoFuncArea;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.city_name, "field 'tvCityName' and method 'onCityClick'");
        target.tvCityName = finder.castView(view, R.id.city_name, "field 'tvCityName'");
        // DebouncingOnClickListener ignores a click that arrives before a posted runnable
        // re-enables clicks, and that flag is shared by all such listeners, so a quick double tap
        // on any two of these views reaches only one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityClick();
            }
        });
        view = finder.findRequiredView(source, R.id.f_home_func_area_1, "field 'viewFuncArea1'");
        target.viewFuncArea1 = finder.castView(view, R.id.f_home_func_area_1, "field 'viewFuncArea1'");
        view = finder.findRequiredView(source, R.id.f_home_func_area_2, "field 'viewFuncArea2'");
        target.viewFuncArea2 = finder.castView(view, R.id.f_home_func_area_2, "field 'viewFuncArea2'");
        view = finder.findRequiredView(source, R.id.f_home_func_area_3, "field 'viewFuncArea3'");
        target.viewFuncArea3 = finder.castView(view, R.id.f_home_func_area_3, "field 'viewFuncArea3'");
        view = finder.findRequiredView(source, R.id.f_home_view_zbh, "field 'viewZbh' and method 'onZbhClick'");
        // The field is declared as a plain View, so it is stored without a cast.
        target.viewZbh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onZbhClick();
            }
        });
        view = finder.findRequiredView(source, R.id.f_home_img_zbh, "field 'imgZbh'");
        target.imgZbh = finder.castView(view, R.id.f_home_img_zbh, "field 'imgZbh'");
        view = finder.findRequiredView(source, R.id.f_home_tv_zbh, "field 'tvZbhTitle'");
        target.tvZbhTitle = finder.castView(view, R.id.f_home_tv_zbh, "field 'tvZbhTitle'");
        view = finder.findRequiredView(source, R.id.f_home_tv_zbh_des, "field 'tvZbhDes'");
        target.tvZbhDes = finder.castView(view, R.id.f_home_tv_zbh_des, "field 'tvZbhDes'");
        view = finder.findRequiredView(source, R.id.f_home_tv_zbh_day, "field 'tvZbhDay'");
        target.tvZbhDay = finder.castView(view, R.id.f_home_tv_zbh_day, "field 'tvZbhDay'");
        view = finder.findRequiredView(source, R.id.f_home_recycler_decor_exp, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.f_home_recycler_decor_exp, "field 'recyclerView'");
        // From here on, views are looked up only to attach handlers and no field keeps them, which
        // is why unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.f_home_img_phone, "method 'onPhoneClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhoneClick();
            }
        });
        view = finder.findRequiredView(source, R.id.list_item_hot_decor_real_tv_more, "method 'onMoreRealCase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreRealCase();
            }
        });
        view = finder.findRequiredView(source, R.id.list_item_hot_decor_real_view_left, "method 'onRecommendLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecommendLeft();
            }
        });
        view = finder.findRequiredView(source, R.id.list_item_hot_decor_real_view_right, "method 'onRecommendRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRecommendRight();
            }
        });
        view = finder.findRequiredView(source, R.id.f_home_tv_decor_exp_more, "method 'onMoreExpClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreExpClick();
            }
        });

        // The context comes from the same source the views were found in, and the two strings are
        // read once, at bind time.
        Resources res = finder.getContext(source).getResources();
        target.strUHome = res.getString(R.string.umeng_home_fragment);
        target.strNetworkError = res.getString(R.string.str_network_error);
    }

    @Override
    public void unbind(T target) {
        target.tvCityName = null;
        target.viewFuncArea1 = null;
        target.viewFuncArea2 = null;
        target.viewFuncArea3 = null;
        target.viewZbh = null;
        target.imgZbh = null;
        target.tvZbhTitle = null;
        target.tvZbhDes = null;
        target.tvZbhDay = null;
        target.recyclerView = null;
    }
}
