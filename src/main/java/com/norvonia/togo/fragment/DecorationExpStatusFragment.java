/*
 * Shows the articles of one decoration-experience category in a vertical list, with a banner
 * header. onCreateView binds the views and requests the category detail, and the request time is
 * first saved in SP under the API URL. On every response the elapsed time is logged through
 * TimeConsumingManager; when the error code is "0", the banner, article, URL and ID lists are
 * refilled and the adapter and header are built. Tapping an article opens WebViewActivity with
 * that article's data plus the URLs and IDs of all articles. Lifecycle hooks also forward resume,
 * pause, hidden and visibility events to the analytics agents.
 */
package com.norvonia.togo.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.norvonia.togo.R;
import com.norvonia.togo.activity.decorexperiencefunc.WebViewActivity;
import com.norvonia.togo.adapter.experience.DecorationExpStatusDetailAdapter;
import com.norvonia.togo.bean.DecorationExpStatusDetail;
import com.norvonia.togo.common.manager.TimeConsumingManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.CommonUtils;
import com.norvonia.togo.util.HeaderAndFooterRecyclerViewAdapter;
import com.norvonia.togo.util.RecyclerViewUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.widget.DesfHeader;
import com.eldedor.app.decor.page.helper.Yeast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@Deprecated
@Instrumented
public class DecorationExpStatusFragment extends Fragment implements DecorationExpStatusDetailAdapter.OnItemClickListener {
    /**
     * Bundle key under which newInstance stores the category and onCreate reads it back.
     */
    private static final String CATEGORY = "CATEGORY";

    private Unbinder mUnbinder;
    private String category;
    /**
     * listArticle and listBanner are created in onAttach and refilled in place by onNext; the same
     * list objects are handed to the adapter and the header.
     */
    private List<DecorationExpStatusDetail.DataBean.ArticleListBean> listArticle;
    private List<DecorationExpStatusDetail.DataBean.BannerBean> listBanner;
    DecorationExpStatusDetailAdapter adapterDecorationExpStatusDetail;
    @BindView(R.id.f_decoration_exp_status_recycler_view)
    RecyclerView recyclerView;
    private HeaderAndFooterRecyclerViewAdapter newAdapter;
    /**
     * Parallel lists: index i holds the URL and the article ID of article i. They are rebuilt on
     * each successful response and passed whole to WebViewActivity.
     */
    private ArrayList<String> urlList = new ArrayList<>();
    private ArrayList<String> idList = new ArrayList<>();

    public DecorationExpStatusFragment() {
    }

    /**
     * Passes the category through arguments, so it comes back when the system recreates the
     * fragment.
     */
    public static DecorationExpStatusFragment newInstance(String category) {
        DecorationExpStatusFragment fragment = new DecorationExpStatusFragment();
        Bundle args = new Bundle();
        args.putString(CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, category stays null and is passed as it is to the request.
        if (getArguments() != null) {
            category = getArguments().getString(CATEGORY);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listArticle = new ArrayList<>();
        listBanner = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decoration_exp_status, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The request starts on every view creation, so coming back from the back stack fetches
        // the list again.
        loadData();
        return view;
    }

    /**
     * Builds a new adapter and header each time it runs. It runs only after a successful response,
     * so the list stays empty until then.
     */
    private void initView() {
        adapterDecorationExpStatusDetail = new DecorationExpStatusDetailAdapter(getActivity(), listArticle, this);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        newAdapter = new HeaderAndFooterRecyclerViewAdapter(adapterDecorationExpStatusDetail);
        recyclerView.setAdapter(newAdapter);
        // DesfHeader receives listBanner, which has already been filled before initView runs.
        RecyclerViewUtils.setHeaderView(recyclerView, new DesfHeader
                (getActivity(), listBanner));
    }

    private void loadData() {
        TogoSubscriber<DecorationExpStatusDetail> subscriber = new TogoSubscriber<DecorationExpStatusDetail>() {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(DecorationExpStatusDetail decorationExpStatusDetail) {
                // The response can arrive after the fragment is detached or its view is destroyed;
                // returning here avoids using a null activity or an unbound view.
                if (getActivity() == null || recyclerView == null) {
                    return;
                }
                // 请求发出时记录的时间戳, 用于统计接口耗时
                long diffTime = (Long) SP.get(getActivity(), "https://api.app.example/jy/GetAttr/", System.currentTimeMillis());
                // Elapsed time is now minus the stamp saved before the request. If no stamp is
                // found, the default is the current time, which gives about 0.
                TimeConsumingManager.getInstance().addMode(getActivity(), "https://api.app.example/jy/GetAttr/", diffTime, System.currentTimeMillis());

                // Timing is recorded before this check, so failed responses are timed too.
                if (decorationExpStatusDetail.getError().equals("0")) {
                    listBanner.clear();
                    listBanner.addAll(decorationExpStatusDetail.getData().getBanner());
                    listArticle.clear();
                    listArticle.addAll(decorationExpStatusDetail.getData().getArticleList());
                    urlList.clear();
                    idList.clear();
                    // Fills urlList and idList in article order, so the same index refers to the
                    // same article in both lists.
                    for (int i = 0; i < listArticle.size(); i++) {
                        urlList.add(listArticle.get(i).getUrl());
                        idList.add(listArticle.get(i).getArticle_id());
                    }
                    initView();
                } else {
                    // On an error code only a toast with the server message is shown; the earlier
                    // lists and view are left as they were.
                    Yeast.showToast(DecorationExpStatusFragment.this.getContext(), decorationExpStatusDetail.getMessage(), Toast.LENGTH_SHORT);
                }
            }
        };
        // The start time is stored under the API URL before the request is sent, so that onNext
        // can compute the duration; all requests to this URL share this one key.
        SP.put(getActivity(), "https://api.app.example/jy/GetAttr/", System.currentTimeMillis());
        HttpMethods.getInstance().getDecorationExperienceCategoryDetail(subscriber, category);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings; ButterKnife sets recyclerView to null, which onNext checks.
        mUnbinder.unbind();
    }

    @Override
    public void onItemClick(DecorationExpStatusDetail.DataBean.ArticleListBean item) {
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.URL, CommonUtils.formatLinkUrl(item.getUrl()));
        bundle.putString(WebViewActivity.TITLE, item.getTitle());
        bundle.putString(WebViewActivity.IMGURL, item.getThumb());
        bundle.putString(WebViewActivity.ARTICLE_ID, item.getArticle_id());
        // Passes the URLs and IDs of the whole list, not just the tapped article's, to the web
        // view screen.
        bundle.putStringArrayList(WebViewActivity.URL_LIST, urlList);
        bundle.putStringArrayList(WebViewActivity.ID_LIST, idList);
        ActivityUtils.startActivity(getActivity(), WebViewActivity.class, bundle);

    }

    @Override
    public void onResume() {
        // Each lifecycle hook notifies VdsAgent; onResume and onPause also start and end the named
        // page for MobclickAgent.
        VdsAgent.onFragmentResume(this);
        super.onResume();
        MobclickAgent.onPageStart("decoration_exp_status_fragment");
    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        MobclickAgent.onPageEnd("decoration_exp_status_fragment");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
