/*
 * Fragment that lists renovation cases in a vertical RecyclerView, or an empty image when there
 * are none. onCreateView binds views and installs the adapter and its item-click listener. The
 * presenter then calls showRealCaseList or showEmptyView. Each row shows text fields, a case image
 * and a circular housekeeper avatar. Taps are forwarded to the presenter with the row's bean.
 */
package com.eldedor.app.decor.page.decorcompanydetail.realcase;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.ju.bean.CompanyDetailBean;

import java.util.List;

public class RealCaseFragment extends BaseFragment<RealCaseContract.Presenter> implements RealCaseContract.View{

    @BindView(R.id.recycler_company_detail)
    RecyclerView mRecyclerView;

    @BindView(R.id.img_empty)
    ImageView mImgEmpty;
    private RealCaseAdapter mAdapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The nested flag must be set before super.onCreate so the base fragment sees it.
        setNested(true);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.real_case_fragment, container, false);

        mUnbinder = ButterKnife.bind(this, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));

        mAdapter  = new RealCaseAdapter(R.layout.real_casa_item);
        // The listener is a field initializer, so it already exists by the time onCreateView runs.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void showRealCaseList(@NonNull List<CompanyDetailBean.RealcaseBean> realcaseBeanList) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mImgEmpty.setVisibility(View.GONE);
        // setNewData replaces the whole list rather than appending to it.
        mAdapter.setNewData(realcaseBeanList);
    }

    @Override
    public void showEmptyView() {
        mImgEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "装修实景作品-嵌套";
    }

    private class RealCaseAdapter extends BaseQuickAdapter<CompanyDetailBean.RealcaseBean, BaseViewHolder>{

        RealCaseAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CompanyDetailBean.RealcaseBean item) {
            helper.setText(R.id.tv_house_type, item.getHouseType())
                    .setText(R.id.tv_style, item.getStyle())
                    .setText(R.id.tv_budget, item.getBudget())
                    .setText(R.id.tv_connunity, item.getCommunity())
                    .setText(R.id.tv_consultaion, item.getConsultation())
                    .setText(R.id.tv_housekeeper_name, item.getBulterName());


            // The options skip fade animations and cache only the decoded resource on disk. The
            // same options object is reused for the avatar request below.
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

            // thumbnail(0.1f) first shows the same image at one tenth of the target size while the
            // full image loads.
            Glide.with(getActivity())
                    .load(item.getImgUrl())
                    .apply(options)
                    .thumbnail(0.1f)
                    .into((ImageView) helper.getView(R.id.real_case_img));

            // The raw avatar value is passed through Format.formatImageUrl before loading. The
            // request adds a placeholder and a circle crop on top of the shared options.
            Glide.with(getActivity())
                    .load(Format.formatImageUrl(item.getBulterPic()))
                    .apply(options.placeholder(R.drawable.img_default_avatar)
                        .circleCrop())
                    .into((ImageView) helper.getView(R.id.img_avatar));
        }
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The bean is looked up in mAdapter by the clicked position and passed to the
            // presenter, which builds the navigation target.
            CompanyDetailBean.RealcaseBean bean = mAdapter.getItem(position);
            mPresenter.clickRealCaseItem(bean);
        }
    };
}
