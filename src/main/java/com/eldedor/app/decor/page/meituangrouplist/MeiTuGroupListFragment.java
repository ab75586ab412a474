/*
 * Shows the group list screen: a toolbar, four filter labels (house type, area, style, color) that
 * open category popups, and a paged list of picture groups with an empty-state layout. The
 * fragment is passive. Taps, popup selections, popup dismissals, item clicks and load-more
 * requests all go to the presenter, which calls back through the View methods to change labels,
 * highlights and list data. The popups exist only after the presenter calls initCategoryPopup, so
 * the show methods rely on that call coming first.
 */
package com.eldedor.app.decor.page.meituangrouplist;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.popupwindow.CategoryPopupWindow;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.meitu.bean.PopularSuitBean;

import java.util.List;

public class MeiTuGroupListFragment extends BaseFragment<MeiTuGroupListContract.Presenter> implements
        MeiTuGroupListContract.View {
    @BindView(R.id.recyler_fragment_meitu_group_list)
    RecyclerView  mRecyclerView;
    @BindView(R.id.tv_decor_sample_picture_type)
    TextView      mTvHouseType;
    @BindView(R.id.tv_decor_sample_picture_area)
    TextView      mTvHouseArea;
    @BindView(R.id.tv_decor_sample_picture_style)
    TextView      mTvHouseStyle;
    @BindView(R.id.tv_decor_sample_picture_color)
    TextView      mTvHouseColor;
    @BindView(R.id.fragment_decor_group_picture_toolbar)
    TogoToolbar   mTogoToolbar;
    @BindView(R.id.layout_decor_sample_picture_none)
    FrameLayout   mFrameLayoutNone;
    /**
     * All four popups are created only in initCategoryPopup, which must run before any of the
     * show...PopUp methods.
     */
    private CategoryPopupWindow mHouseTypeWindow;
    private CategoryPopupWindow mHouseAreaWindow;
    private CategoryPopupWindow mHouseStyleWindow;
    private CategoryPopupWindow mHouseColorWindow;
    /**
     * Created in onCreateView; it holds the groups shown so far, which render and showMoreMeiTu
     * extend.
     */
    private RecyclerViewAdapter mRecyclerViewAdapter;

    @Override
    @Nullable
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.layout_meitu_group_list, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                // The toolbar's left icon closes the whole hosting activity, not just this
                // fragment.
                getActivity().finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerViewAdapter = new RecyclerViewAdapter();
        // The adapter asks for more when the user scrolls to within 3 items of the end, as set by
        // setPreLoadNumber. Each request reaches the presenter through mRequestLoadMoreListener.
        // The adapter then waits for loadMoreComplete, loadMoreEnd or loadMoreFail before it asks
        // again.
        mRecyclerViewAdapter.setEnableLoadMore(true);
        mRecyclerViewAdapter.setPreLoadNumber(3);
        mRecyclerViewAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecyclerView);
        mRecyclerViewAdapter.setOnItemClickListener(mOnItemClickListener);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);
        return view;
    }

    /**
     * These listeners are field initializers, so they exist before onCreateView passes them to the
     * adapter. They read mPresenter only when invoked.
     */
    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            mPresenter.loadMoreMeiTu();
        }
    };

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, android.view.View view, int position) {
            // position is the adapter position. No header views are added to this adapter, so it
            // equals the index into the data.
            mPresenter.clickGroupPic(position);
        }
    };

    /**
     * One listener is shared by all four popups, so the presenter learns that a popup closed but
     * not which one.
     */
    private PopupWindow.OnDismissListener mDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            mPresenter.popupWindowsDismissed();
        }
    };

    @OnClick(R.id.tv_decor_sample_picture_type)
    public void onHouseTypeClicked() {
        mPresenter.clickHouseType();
    }

    @OnClick(R.id.tv_decor_sample_picture_area)
    public void onHouseAreaClicked() {
        mPresenter.clickArea();
    }

    @OnClick(R.id.tv_decor_sample_picture_style)
    public void onHouseStyleClicked() {
        mPresenter.clickStyle();
    }

    @OnClick(R.id.tv_decor_sample_picture_color)
    public void onHouseColorClicked() {
        mPresenter.clickColor();
    }

    /**
     * Each selection listener passes the chosen index and label to the presenter method for its
     * own filter kind.
     */
    private CategoryPopupWindow.OnItemSelectedListener mHouseTypeSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int item, @NonNull String name) {
            mPresenter.changeHouseType(item, name);
        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mHouseAreaSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int item, @NonNull String name) {
            mPresenter.changeHouseArea(item, name);
        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mHouseStyleSelectedListener = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int item, @NonNull String name) {
            mPresenter.changeHouseStyle(item, name);
        }
    };

    private CategoryPopupWindow.OnItemSelectedListener mHouseColorSelectedListener   = new CategoryPopupWindow.OnItemSelectedListener() {
        @Override
        public void onSelected(int item, @NonNull String name) {
            mPresenter.changeHouseColor(item, name);
        }
    };

    @Override
    public void showHouseTypePopUp() {
        // Each popup is anchored below its own filter label, so the list opens under the label
        // that was tapped.
        mHouseTypeWindow.show(mTvHouseType);
    }

    @Override
    public void showAreaPopUp() {
        mHouseAreaWindow.show(mTvHouseArea);
    }

    @Override
    public void showColorPopUp() {
        mHouseColorWindow.show(mTvHouseColor);
    }

    @Override
    public void showStylePopUp() {
        mHouseStyleWindow.show(mTvHouseStyle);
    }

    @Override
    public void showTypeContent(String content) {
        mTvHouseType.setText(content);
    }

    @Override
    public void showStyleContent(String content) {
        mTvHouseStyle.setText(content);
    }

    @Override
    public void showColorContent(String content) {
        mTvHouseColor.setText(content);
    }

    @Override
    public void showAreaContent(String content) {
        mTvHouseArea.setText(content);
    }

    @Override
    public void initCategoryPopup(@NonNull List<String> typeList,
                                  @NonNull List<String> areaList,
                                  @NonNull List<String> styleList,
                                  @NonNull List<String> colorList) {
        // Each call builds four new popups and replaces any from an earlier call; getActivity
        // supplies their context.
        mHouseTypeWindow = new CategoryPopupWindow(getActivity());
        mHouseAreaWindow = new CategoryPopupWindow(getActivity());
        mHouseStyleWindow = new CategoryPopupWindow(getActivity());
        mHouseColorWindow = new CategoryPopupWindow(getActivity());

        mHouseTypeWindow.setCategories(typeList);
        mHouseAreaWindow.setCategories(areaList);
        mHouseStyleWindow.setCategories(styleList);
        mHouseColorWindow.setCategories(colorList);

        mHouseTypeWindow.setOnItemSelectedListener(mHouseTypeSelectedListener);
        mHouseAreaWindow.setOnItemSelectedListener(mHouseAreaSelectedListener);
        mHouseStyleWindow.setOnItemSelectedListener(mHouseStyleSelectedListener);
        mHouseColorWindow.setOnItemSelectedListener(mHouseColorSelectedListener);

        mHouseTypeWindow.setOnDismissListener(mDismissListener);
        mHouseAreaWindow.setOnDismissListener(mDismissListener);
        mHouseStyleWindow.setOnDismissListener(mDismissListener);
        mHouseColorWindow.setOnDismissListener(mDismissListener);
    }

    @Override
    public void render(@NonNull List<PopularSuitBean> suits) {
        // Shows the list again in case showNoMoreMeiTu had switched to the empty-state layout,
        // then appends. addData keeps earlier items unless clearGroupList ran first.
        mRecyclerView.setVisibility(android.view.View.VISIBLE);
        mFrameLayoutNone.setVisibility(android.view.View.GONE);
        mRecyclerViewAdapter.addData(suits);
    }

    @Override
    public void showMoreMeiTu(List<PopularSuitBean> suits) {
        // loadMoreComplete re-arms the adapter, so the next scroll near the end can request
        // another page.
        mRecyclerViewAdapter.addData(suits);
        mRecyclerViewAdapter.loadMoreComplete();
    }

    @Override
    public void showNoMoreMeiTu() {
        // Stops further requests; a list left empty gives way to the empty-state layout.
        mRecyclerViewAdapter.loadMoreEnd();
        // The check runs after loadMoreEnd, so the empty layout appears only when no group was
        // ever added, for example after a filter with zero results. A list of 5 items keeps
        // showing them with the end footer.
        if (mRecyclerViewAdapter.getData().isEmpty()) {
            mRecyclerView.setVisibility(android.view.View.GONE);
            mFrameLayoutNone.setVisibility(android.view.View.VISIBLE);
        }
    }

    @Override
    public void clearGroupList() {
        // Passing null to setNewData leaves the adapter with an empty list rather than a null one.
        mRecyclerViewAdapter.setNewData(null);
    }

    @Override
    public void showLoadMoreFailed() {
        // The failure shows in the load-more footer, and paging is not ended.
        mRecyclerViewAdapter.loadMoreFail();
    }

    @Override
    public void highlightStyle(boolean highlight) {
        changeTextViewStyle(mTvHouseStyle, highlight);
    }

    @Override
    public void highlightHouseType(boolean highlight) {
        changeTextViewStyle(mTvHouseType, highlight);
    }

    @Override
    public void highlightArea(boolean highlight) {
        changeTextViewStyle(mTvHouseArea, highlight);
    }

    @Override
    public void highlightColor(boolean highlight) {
        changeTextViewStyle(mTvHouseColor, highlight);
    }

    /**
     * A highlighted label gets the pullup icon at its end and the btn_left color; otherwise it
     * gets pulldown and common_color_black_1. setCompoundDrawablesWithIntrinsicBounds sizes each
     * drawable itself, so no bounds need setting.
     */
    private void changeTextViewStyle(TextView view, boolean highlight) {
        Drawable drawableBl;
        int color;
        if (highlight) {
            drawableBl = getResources().getDrawable(R.drawable.pullup);
            color = getResources().getColor(R.color.btn_left);
        } else {
            drawableBl = getResources().getDrawable(R.drawable.pulldown);
            color = getResources().getColor(R.color.common_color_black_1);
        }
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableBl, null);
        view.setTextColor(color);
    }

    @Override
    @NonNull
    public String getPageName() {
        return "装修效果套图列表";
    }

    /**
     * Binds each PopularSuitBean to one list_item_meitu_group row. It starts with null data, which
     * the adapter treats as an empty list.
     */
    private class RecyclerViewAdapter extends BaseQuickAdapter<PopularSuitBean, BaseViewHolder> {
        RecyclerViewAdapter() {
            super(R.layout.list_item_meitu_group, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, PopularSuitBean item) {
            // The area gets the ㎡ suffix, so an area of 90 shows as 90㎡. The picture count goes
            // through String.valueOf before its suffix is added.
            helper.setText(R.id.tv_area_meitu_group_list, item.getArea() + "㎡")
                    .setText(R.id.tv_type_meitu_group_list, item.getHouseType())
                    .setText(R.id.tv_meitu_group_num, String.valueOf(item.getPictureNum()) + "图")
                    .setText(R.id.tv_style_meitu_group_list, item.getStyle());
            // Glide is tied to the fragment, so loads follow its lifecycle. centerCrop fills the
            // cover view, and the grey placeholder shows until the image arrives.
            Glide.with(MeiTuGroupListFragment.this).load(item.getCoverImg())
                    .apply(new RequestOptions().centerCrop().placeholder(R.drawable.placeholder_grey))
                    .into((ImageView) helper.getView(R.id.imageview_meitu_item_group));
        }
    }
}
