/*
 * Shows two vertically stacked lists of orders awaiting evaluation, each in its own RecyclerView
 * inside a scroll view, with an empty layout and an optional clickable image. onCreateView binds
 * the views, wires the toolbar back button and attaches one adapter to each list. The adapters
 * report row clicks through the two callback fields, which forward the row position to mPresenter.
 * The presenter then drives the screen through render, showEmptyView and showImageActive, and the
 * first two switch visibility between the empty layout and the scroll view. mPresenter is read
 * only when a callback fires, so it must be set before any click arrives.
 */
package com.eldedor.app.decor.page.decorevaluatelist;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.decorevaluatelist.adapter.BuildRecycleAdapter;
import com.eldedor.app.decor.page.decorevaluatelist.adapter.DecorRecycleAdapter;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.profile.bean.DecorEvaluateBean;

import java.util.List;

public class DecorEvaluateListFragment extends BaseFragment<DecorEvaluateListContract.Presenter> implements DecorEvaluateListContract.View {

    @BindView(R.id.toolbar)
    TogoToolbar mToolbar;

    @BindView(R.id.build_recycler)
    RecyclerView mBuildRecycler;

    @BindView(R.id.decor_recycler)
    RecyclerView mDecorRecycler;

    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.layout_empty)
    LinearLayout mEmpty;

    @BindView(R.id.img_active)
    ImageView mImgActive;


    private BuildRecycleAdapter mBuildAdapter;

    private DecorRecycleAdapter mDecorAdapter;

    /**
     * Callback for the decor list. Each method forwards the tapped row's position, which the
     * presenter uses as an index into its copy of the CRM order list.
     */
    private DecorRecycleAdapter.ClickCallBack mClickCallBack = new DecorRecycleAdapter.ClickCallBack() {
        @Override
        public void clickConfirm(int position) {
            mPresenter.confirmComplete(position);
        }

        @Override
        public void onDisComplete() {
            // The presenter is not called here; the message tells the user that evaluation is only
            // possible once the decoration is completed.
            showMessage("装修竣工后才可以进行评价哦~");
        }

        @Override
        public void clickEvaluate(int position, int state) {
            mPresenter.clickEvaluate(getActivity(), position, state);
        }
    };

    /**
     * Callback for the build list. The position indexes the presenter's city order list, so this
     * adapter must hold that list in the same order.
     */
    private BuildRecycleAdapter.CallBack mBuildCallback = new BuildRecycleAdapter.CallBack() {
        @Override
        public void gotoDecorEvaluateDetailActivity(int position) {
            mPresenter.gotoDecorEvaluateDetailActivity(getActivity(), position);
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_decor_evaluate, container, false);
        // mUnbinder keeps the returned Unbinder, and its unbind() sets every bound field back to
        // null.
        mUnbinder = ButterKnife.bind(this, view);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });

        mBuildRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mBuildAdapter = new BuildRecycleAdapter(R.layout.item_building_evaluate, mBuildCallback);
        mBuildRecycler.setAdapter(mBuildAdapter);

        mDecorRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mDecorAdapter = new DecorRecycleAdapter(R.layout.item_decor_evaluate, mClickCallBack);
        mDecorRecycler.setAdapter(mDecorAdapter);

        return view;
    }

    @Override
    public void showEmptyView() {
        mEmpty.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "待评价的评价";
    }


    @Override
    public void render(@NonNull List<DecorEvaluateBean.CityOrderBean> cityOrderList, @NonNull List<DecorEvaluateBean.CrmOrderBean> crmOrderList) {
        mEmpty.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
        // Both adapters get new data from the same response, so their row positions match the
        // lists the presenter copied from it.
        mBuildAdapter.setNewData(cityOrderList);
        mDecorAdapter.setNewData(crmOrderList);
        mBuildAdapter.notifyDataSetChanged();
        mDecorAdapter.notifyDataSetChanged();
    }

    @Override
    public void showImageActive(@NonNull String imageUrl) {
        mImgActive.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(Format.formatImageUrl(imageUrl)).into(mImgActive);
        mImgActive.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(android.view.View v) {
                VdsAgent.onClick(this, v);
                mPresenter.clickActiveImage();
            }
        });
    }
}
