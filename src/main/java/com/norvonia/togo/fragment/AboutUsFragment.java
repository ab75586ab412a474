/*
 * Shows a company's profile page from a DecoratedCompanyDetails object passed in the arguments
 * under the key "AUF". Views are looked up when the layout is inflated and then filled in
 * onActivityCreated. There the certificate image URLs are formatted into relImgUrls and handed to
 * the AutoAdGallery, and the description and address go into text views. When the view is
 * destroyed, the gallery timer is stopped and the bindings are released. Analytics page visits
 * start on resume and end on pause.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvonia.togo.R;
import com.norvonia.togo.bean.DecoratedCompanyDetails;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.util.AutoAdGallery;
import com.norvonia.togo.util.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AboutUsFragment extends BaseFragment {
    private Unbinder unbinder;

    private View layout;
    private TextView description;
    private TextView address;
    private AutoAdGallery viewPager;// 轮播控件
    private LinearLayout ll_layout;// 相对布局的线性布局，用于添加点

    private List<String> relImgUrls;//放网络地址
    private ArrayList<String> imgURLs;
    private DecoratedCompanyDetails details;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is created here rather than with the view, so the same list survives when the
        // view is rebuilt; onActivityCreated clears it before each refill.
        relImgUrls = new ArrayList<String>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.about_us_fragment, container, false);
        // The Unbinder is kept so that onDestroyView can release this binding.
        unbinder = ButterKnife.bind(this, layout);
        initView();
        return layout;
    }

    private void initView() {
        description = (TextView) layout.findViewById(R.id.description);
        address = (TextView) layout.findViewById(R.id.address);
        viewPager = (AutoAdGallery) layout.findViewById(R.id.rongyu_pager);
        ll_layout = (LinearLayout) layout.findViewById(R.id.ll_point);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "AUF" argument must be present, with non-null data and provider info, or this chain
        // throws a NullPointerException.
        DecoratedCompanyDetails auf = (DecoratedCompanyDetails) getArguments().getSerializable("AUF");
        imgURLs = auf.getData().getProviderInfo().getCertificateArray();
        // Without this clear, a second onActivityCreated on the retained list would append every
        // URL again and show each certificate twice.
        relImgUrls.clear();
        for (int i = 0; i < imgURLs.size(); i++) {
            relImgUrls.add(CommonUtils.formatImageUrl(imgURLs.get(i)));
        }
        // The gallery gets the formatted URLs, the ll_point container for its indicator dots, and
        // the two dot drawables.
        viewPager.start(getActivity(), R.drawable.ic_loading, relImgUrls, null, 3000, ll_layout, R.drawable.point_black, R.drawable.point_grey_999, 2);
        description.setText(auf.getData().getProviderInfo().getDescription());
        address.setText(auf.getData().getProviderInfo().getAddress());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops the gallery timer together with the view, so it no longer runs against views that
        // have been torn down.
        viewPager.stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so a tracked page visit covers only the time the
        // fragment is on screen.
        MobclickAgent.onPageStart("公司简介");//统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("公司简介");//统计页面
    }

}
