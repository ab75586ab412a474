/*
 * Shows decorating companies in a swipe-to-refresh list with endless paging, leaving all data work
 * to the presenter. A swipe calls the presenter's onRefresh and the adapter's load-more callback
 * calls loadMoreDate. The presenter answers through render with the whole accumulated list, then
 * loadCompleted to stop both spinners, or showNoMoreDate to end paging. Tapping a row opens that
 * company's detail page by its provider id. Both listeners call mPresenter, so setPresenter has to
 * run before the user can refresh or scroll.
 */
package com.eldedor.app.decor.page.decorcompanylist;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.layout.FlowLayout;
import com.eldedor.app.decor.widget.layout.TagAdapter;
import com.eldedor.app.decor.widget.layout.TagFlowLayout;
import com.eldedor.app.decor.widget.layout.TogoRatingBarLayout;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.ju.bean.DecorCompanyBean;

import java.util.List;

public class DecorCompanyListFragment extends BaseFragment<DecorCompanyListContract.Presenter> implements DecorCompanyListContract.View {

    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.recycle_decorate_company)
    RecyclerView mDecorateRecycle;

    private DecorCompanyAdapter mRecyclerAdapter;
    @BindView(R.id.f_deco_company_list)
    TogoToolbar mToolBar;


    /**
     * Fires when the list scrolls to the load-more footer; the page counter lives in the
     * presenter, not here.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            mPresenter.loadMoreDate();
        }
    };

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_decorate_company_list, container, false);
        // The annotated fields stay null until this bind, so the toolbar listener and list setup
        // below must come after it.
        mUnbinder = ButterKnife.bind(this, root);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        // Both setup steps use the bound views and run on every view creation, so a recreated view
        // gets a fresh layout manager and adapter.
        initView();
        initAdapter();
        return root;
    }

    /**
     * 初始化列表适配器
     */
    public void initAdapter() {
        // Creates the adapter with the row layout, turns on load-more tied to this RecyclerView,
        // and installs the row click handler.
        mRecyclerAdapter = new DecorCompanyAdapter(R.layout.deco_company_item);
        mRecyclerAdapter.setEnableLoadMore(true);
        mRecyclerAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mDecorateRecycle);
        mDecorateRecycle.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
            // Skips positions with no data item behind them.
            if (mRecyclerAdapter.getItem(position) != null) {
                DecorCompanyBean decorCompanyBean = mRecyclerAdapter.getItem(position);
                String companyId = decorCompanyBean.getProvider_id();
                jumpTo("native://DecorCompanyDetail?companyId=" + companyId);
            }

        }
    };

    private void initView() {
        mDecorateRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The same colour is given four times, so the spinner keeps one colour through its whole
        // cycle.
        mRefreshLayout.setColorSchemeResources(
                R.color.btn_left,
                R.color.btn_left,
                R.color.btn_left,
                R.color.btn_left
        );
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefresh();
            }
        });
    }


    @Override
    @NonNull
    public String getPageName() {
        return "找装修公司";
    }


    @Override
    public void render(@NonNull List<DecorCompanyBean> decorCompanyBeanList) {
        // Replaces the adapter's contents with the presenter's list, which holds every page loaded
        // so far, not just the newest rows.
        mRecyclerAdapter.setNewData(decorCompanyBeanList);
    }

    @Override
    public void loadCompleted() {
        // The null checks cover calls that arrive after the views are unbound or before the
        // adapter exists.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
        if (mRecyclerAdapter != null) {
            // Also closes the load-more footer, whether the request was a refresh or a next page.
            mRecyclerAdapter.loadMoreComplete();
        }
    }


    @Override
    public void showNoMoreDate() {
        if (mRecyclerAdapter != null) {
            // Puts the footer into its end state so the adapter stops requesting further pages.
            mRecyclerAdapter.loadMoreEnd();
        }
    }

    /**
     * Binds one company per row: logo, short name, praise text, three badges, a read-only star
     * rating and a flow of brand-advantage tags.
     */
    private class DecorCompanyAdapter extends BaseQuickAdapter<DecorCompanyBean, BaseViewHolder> {

        DecorCompanyAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DecorCompanyBean decorCompanyBean) {
            //加载logo
            Glide.with(getActivity()).load(decorCompanyBean.getLogo()).into(((ImageView) baseViewHolder.getView(R.id.iv_logo)));

            baseViewHolder
                    .setText(R.id.tv_name, decorCompanyBean.getShort_name())
                    .setText(R.id.tv_praise, decorCompanyBean.getPraise())
                    .setVisible(R.id.img_bao, "1".equals(decorCompanyBean.getBaozhangjin()))
                    .setVisible(R.id.img_zheng, "1".equals(decorCompanyBean.getYingyezhizhao()))
                    .setVisible(R.id.img_huan, "1".equals(decorCompanyBean.getHuanbao()));
            TogoRatingBarLayout togoRatingBarLayout = ((TogoRatingBarLayout) baseViewHolder.getView(R.id.rating_score));
            togoRatingBarLayout.setClickable(false);
            // The score arrives as text and must parse as a decimal, for example "4.5" gives 4.5
            // stars; Double.parseDouble throws on null or non-numeric text.
            togoRatingBarLayout.setStar(Double.parseDouble(decorCompanyBean.getScore()), true);
            //设置tag标签
            TagFlowLayout tagFlowLayout = (TagFlowLayout) baseViewHolder.getView(R.id.layout_companylist);
            // A new tag adapter is built on every bind, so a recycled row always shows its current
            // company's tags, each in its own inflated TextView.
            TagAdapter<String> tagAdapter = new TagAdapter<String>(decorCompanyBean.getBrand_advantage()) {
                @Override
                public android.view.View getView(FlowLayout parent, int position, String s) {
                    TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_tagview_companylist, parent, false);
                    textView.setText(s);
                    return textView;
                }
            };
            tagFlowLayout.setAdapter(tagAdapter);
        }

    }
}
