/*
 * Fragment for the inspiration list screen: a horizontal category row, a horizontal label row, an
 * expand icon with two dropdown popups, and one main RecyclerView. User actions are passed to the
 * presenter, and the presenter calls the View methods back to fill adapters, open or close popups,
 * and switch status views. The main list is either a two-column picture grid or a linear article
 * list, set up by initPicturePage or initArticlePage. One of these must run before the matching
 * render, add, empty or load-more methods, because those use an adapter that stays null until it
 * is created. Each list adapter gets its own header with a time/hot sort toggle.
 */
package com.eldedor.app.decor.page.inspirationlist;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.google.android.material.appbar.AppBarLayout;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.inspirationlist.adapter.ArticleAdapter;
import com.eldedor.app.decor.page.inspirationlist.adapter.CategoryAdapter;
import com.eldedor.app.decor.page.inspirationlist.adapter.LabelAdapter;
import com.eldedor.app.decor.page.inspirationlist.adapter.PictureAdapter;
import com.eldedor.app.decor.page.inspirationlist.adapter.PopGridInspirationAdapter;
import com.eldedor.app.decor.page.inspirationlist.decoration.HorizontalItemDecoration;
import com.eldedor.app.decor.page.inspirationlist.view.InspirationAllTagPopupWindow;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.decor.widget.viewholder.StatusLayoutManager;
import com.eldedor.app.model.inspiration.bean.SinglePictureDetailBean;
import com.eldedor.app.model.inspiration.bean.TagBean;

import java.util.List;

public class InspirationListFragment extends BaseFragment<InspirationListContract.Presenter>
        implements InspirationListContract.View {

    @BindView(R.id.recycler_category)
    RecyclerView mRecyclerCategory;
    @BindView(R.id.layout_app_bar)
    AppBarLayout mLayoutAppBar;
    @BindView(R.id.recycler_inspiration)
    RecyclerView mRecyclerInspiration;
    @BindView(R.id.tool_bar)
    TogoToolbar mToolBar;
    @BindView(R.id.recycler_label)
    RecyclerView mRecyclerLabel;
    @BindView(R.id.img_expand)
    ImageView mImgExpand;
    /**
     * 灵感分类item适配器(主标签/次级标签适配器)
     */
    private CategoryAdapter mCategoryAdapter;
    /**
     * 灵感标签item适配器
     */
    private LabelAdapter mLabelAdapter;
    /**
     * 标签的PopWindow
     */
    private PopupWindow mChildTagPopupWindow;
    /**
     * Created lazily by the first renderAllTagList call and reused after that; it stays null until
     * the presenter asks for all tags.
     */
    private InspirationAllTagPopupWindow mAllTagPopupWindow;
    private StatusLayoutManager mStatusLayoutManager;

    /**
     * One listener serves both list adapters. The presenter answers through
     * addArticleData/addPictureData, showNoMore* or loadMore*Failed.
     */
    BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {
            mPresenter.onLoadMore();
        }
    };

    /**
     * Rotates the expand icon back to 0, undoing the 45 degrees set in showAllTagsPopup, then
     * passes the selected index pairs to the presenter.
     */
    InspirationAllTagPopupWindow.OnClickConfirmListener confirmListener = new InspirationAllTagPopupWindow.OnClickConfirmListener() {
        @Override
        public void onClickConfirm(List<Pair<Integer, Integer>> selectedIndex) {
            mImgExpand.animate().rotation(0).start();
            mPresenter.clickConfirmSelectTag(selectedIndex);
        }
    };

    /**
     * tag 适配器
     */
    private PopGridInspirationAdapter mPopAdapter;
    private PictureAdapter mPictureAdapter;
    private ArticleAdapter mArticleAdapter;
    private PopDialogBox mGuideDialog;

    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspiration_list, container, false);
        // Binding must come first, because every @BindView field used below is null until this
        // call.
        mUnbinder = ButterKnife.bind(this, view);
        mToolBar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        mRecyclerCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerCategory.addItemDecoration(new HorizontalItemDecoration(15, 0));
        mCategoryAdapter = new CategoryAdapter();
        mRecyclerCategory.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is passed on; the presenter resolves which tag it refers to.
                mPresenter.onCategoryItemClick(position);
            }
        });

        mRecyclerLabel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerLabel.addItemDecoration(new HorizontalItemDecoration(20,-5));
        mLabelAdapter = new LabelAdapter();
        mRecyclerLabel.setAdapter(mLabelAdapter);
        mLabelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onLabelClickListener(position);
            }
        });

        mChildTagPopupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mChildTagPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A four-column grid of child tags. A tap passes the tag object itself, not its position,
        // to the presenter and then closes the popup.
        GridView popGridView = (GridView) View.inflate(getActivity(), R.layout.pop_window_inspitatin_label, null);
        popGridView.setNumColumns(4);
        mPopAdapter = new PopGridInspirationAdapter();
        popGridView.setAdapter(mPopAdapter);
        popGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.selectLabel(mPopAdapter.getItem(position));
                mChildTagPopupWindow.dismiss();
            }
        });
        mChildTagPopupWindow.setContentView(popGridView);


        // 支持Retry
        mStatusLayoutManager = new StatusLayoutManager
                .Builder(view)
                .setContentLayout(R.id.recycler_inspiration)
                .setOnRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPresenter.refresh();
                    }
                })
                .build();

        mRecyclerInspiration.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Closes the child tag popup when the list is dragged or a touch ends on it.
                // Returning false leaves the event to the RecyclerView, so scrolling still works.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (mChildTagPopupWindow != null && mChildTagPopupWindow.isShowing()) {
                        mChildTagPopupWindow.dismiss();
                    }
                }
                return false;
            }
        });

        // 创建引导弹框
        mGuideDialog = new PopDialogBox(getActivity(), R.style.transparent_dialog_box,AttributesShow.CENTER,1.0,1.0);
        View guideView = View.inflate(getActivity(),R.layout.layout_guide_inspiration_list,null);
        mGuideDialog.setCustomView(guideView);
        // Not cancelable, so the only way to close the guide is to tap its view; the presenter is
        // told of that tap before the dialog closes.
        mGuideDialog.setCancelable(false);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.onGuideClick();
                mGuideDialog.dismiss();
            }
        });
        return view;
    }

    @Nullable
    @Override
    public StatusLayoutManager getStatusLayoutManager() {
        // Returns the manager built in onCreateView, or null if the view has not been created yet.
        return mStatusLayoutManager;
    }

    @Override
    public void changeToNetErrorView() {
        // On error, the category row, label row and expand icon are hidden, so only the base class
        // status view shows. changeToNetSuccess restores them.
        mRecyclerCategory.setVisibility(View.GONE);
        mImgExpand.setVisibility(View.GONE);
        mRecyclerLabel.setVisibility(View.GONE);
        super.changeToNetErrorView();
    }

    @Override
    public void changeToNetBusyView() {
        // Same hiding as the error state, so only the status view shows while loading.
        mRecyclerCategory.setVisibility(View.GONE);
        mImgExpand.setVisibility(View.GONE);
        mRecyclerLabel.setVisibility(View.GONE);
        super.changeToNetBusyView();
    }

    @Override
    public void changeToNetSuccess() {
        // Restores the three views hidden by the error and busy states.
        mRecyclerCategory.setVisibility(View.VISIBLE);
        mImgExpand.setVisibility(View.VISIBLE);
        mRecyclerLabel.setVisibility(View.VISIBLE);
        super.changeToNetSuccess();
    }

    @Override
    public void renderTag(List<TagBean> subTagList) {
        // Child tags show the expand icon; renderSameLevelTag hides it. Both replace the category
        // row's data wholesale.
        mImgExpand.setVisibility(View.VISIBLE);
        mCategoryAdapter.setNewData(subTagList);
    }

    @Override
    public void renderSameLevelTag(List<TagBean> tagBeans) {
        mImgExpand.setVisibility(View.GONE);
        mCategoryAdapter.setNewData(tagBeans);
    }

    @Override
    public void showArticleEmpty() {
        // Passing null clears the list, so the empty layout is what shows.
        mArticleAdapter.setEmptyView(R.layout.layout_empty_inspiration_list);
        mArticleAdapter.setNewData(null);
    }

    @Override
    public void renderArticleList(@NonNull List<MultiItemEntity> list) {
        // Jumps back to the top, so a new filter or sort result starts at its first item and not
        // at the old scroll offset.
        mArticleAdapter.setNewData(list);
        mRecyclerInspiration.scrollToPosition(0);
    }

    @Override
    public void addArticleData(@NonNull List<MultiItemEntity> list) {
        // Appends the page and then marks loading complete, which lets the adapter ask for the
        // next page.
        mArticleAdapter.addData(list);
        mArticleAdapter.loadMoreComplete();
    }


    @Override
    public void showLabelPopWindow(List<TagBean> list) {
        // The data is always replaced. The popup opens only if it is closed and the list has
        // items, so an empty list never opens an empty grid, and a popup that is already open
        // stays open.
        mPopAdapter.setDatas(list);
        if (mChildTagPopupWindow.isShowing()==false&&Empty.isNotEmpty(list)){
            mChildTagPopupWindow.showAsDropDown(mRecyclerCategory);
        }
    }

    @Override
    public void showNoMoreArticle() {
        // Ends load-more for the article list, so the listener is not triggered again for it.
        mArticleAdapter.loadMoreEnd();
    }

    @Override
    public void renderLabel(List<TagBean> list) {
        mLabelAdapter.setNewData(list);
    }

    @Override
    public void switchPopWidow() {
        // Toggles whatever the grid currently holds, without checking whether it has items.
        if (mChildTagPopupWindow.isShowing()){
            mChildTagPopupWindow.dismiss();
        }else {
            mChildTagPopupWindow.showAsDropDown(mRecyclerCategory);
        }
    }

    @Override
    public void loadMoreArticleFailed() {
        mArticleAdapter.loadMoreFail();
    }

    @Override
    public void renderAllTagList(List<TagBean> tags, List<Pair<Integer, Integer>> selectedIndex) {
        // The first call builds the window with confirmListener and fills it with renderTags;
        // later calls refresh the same window with updateTags.
        if (mAllTagPopupWindow == null) {
            mAllTagPopupWindow = new InspirationAllTagPopupWindow(getActivity(), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, confirmListener);
            mAllTagPopupWindow.renderTags(tags, selectedIndex);
        } else {
            mAllTagPopupWindow.updateTags(tags, selectedIndex);
        }
        showAllTagsPopup();
    }

    private void showAllTagsPopup() {
        // Closes the child tag popup first, so only one dropdown sits under the category row at a
        // time.
        if (mChildTagPopupWindow != null && mChildTagPopupWindow.isShowing()) {
            mChildTagPopupWindow.dismiss();
        }
        mAllTagPopupWindow.showAsDropDown(mRecyclerCategory);
        // The 45-degree rotation marks the all-tag popup as open; hideAllTagsPopup and the confirm
        // listener turn it back to 0.
        mImgExpand.animate().rotation(45).start();

    }

    @Override
    public void updateParentTagList(List<TagBean> tags) {
        mCategoryAdapter.setNewData(tags);
    }

    @Override
    public void showPictureEmpty() {
        mPictureAdapter.setEmptyView(R.layout.layout_empty_inspiration_list,mRecyclerInspiration);
        mPictureAdapter.setNewData(null);
    }

    @Override
    public void renderPictureList(@NonNull List<SinglePictureDetailBean> list) {
        mPictureAdapter.setNewData(list);
        mRecyclerInspiration.scrollToPosition(0);
    }

    @Override
    public void addPictureData(@NonNull List<SinglePictureDetailBean> list) {
        mPictureAdapter.addData(list);
        mPictureAdapter.loadMoreComplete();
    }

    @Override
    public void showNoMorePicture() {
        mPictureAdapter.loadMoreEnd();
    }

    @Override
    public void loadMorePictureFailed() {
        mPictureAdapter.loadMoreFail();
    }

    @Override
    public void initPicturePage() {
        // Each call builds a new adapter and header and replaces any earlier adapter on the shared
        // RecyclerView. The picture adapter is bound before its header is added, while
        // initArticlePage adds the header first.
        mRecyclerInspiration.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mPictureAdapter = new PictureAdapter();
        mPictureAdapter.bindToRecyclerView(mRecyclerInspiration);
        mPictureAdapter.addHeaderView(new InspirationListHeaderViewHolder().createView());
        mPictureAdapter.setEnableLoadMore(true);
        mPictureAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecyclerInspiration);
        mPictureAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.onPictureItemClick(position);
            }
        });

    }

    @Override
    public void initArticlePage() {
        // The article list uses a vertical linear layout and the same load-more listener as the
        // picture grid.
        mRecyclerInspiration.setLayoutManager(new LinearLayoutManager(getActivity()));
        mArticleAdapter = new ArticleAdapter();
        mArticleAdapter.addHeaderView(new InspirationListHeaderViewHolder().createView());
        mArticleAdapter.bindToRecyclerView(mRecyclerInspiration);
        mArticleAdapter.setEnableLoadMore(true);
        mArticleAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecyclerInspiration);
        mArticleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the "more" child are handled; child clicks from any other view id
                // are ignored.
                switch (view.getId()) {
                    case R.id.tv_more:
                        mPresenter.clickMorePicture(position);
                        break;
                }
            }
        });

        mArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes both the item and its position, so the presenter does not have to look
                // the item up again.
                mPresenter.onArticleItemClick(mArticleAdapter.getItem(position), position);
            }
        });
        mArticleAdapter.setOnTagItemClickListener(new ArticleAdapter.OnTagItemClickListener() {
            // Reports a tag tapped inside an article, together with the position of the article
            // that holds it.
            @Override
            public void onTagItemClick(int parentPosition, TagBean tagBean) {
                mPresenter.onTagItemClick(parentPosition, tagBean);
            }
        });

    }

    @Override
    public void showListGuide() {
        mGuideDialog.show();
    }


    @OnClick(R.id.img_expand)
    public void onViewClicked() {
        // The expand icon toggles: if the all-tag popup is open it closes here, otherwise the
        // presenter is asked and opens it through renderAllTagList.
        if (mAllTagPopupWindow != null && mAllTagPopupWindow.isShowing()) {
            hideAllTagsPopup();
        } else {
            mPresenter.clickExpendAllTag();
        }

    }

    @Override
    public void hideAllTagsPopup() {
        // The icon is reset only when a popup was actually dismissed, so calling this while the
        // popup is closed changes nothing.
        if (mAllTagPopupWindow != null && mAllTagPopupWindow.isShowing()) {
            mAllTagPopupWindow.dismiss();
            mImgExpand.animate().rotation(0).start();
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        // A fixed page label, independent of which list mode is active.
        return "灵感列表";
    }

    /**
     * Inner class, so it can reach getActivity() and mPresenter. Each createView call inflates a
     * new header and binds this holder to it, so every adapter has its own holder and its own
     * sortType.
     */
    class InspirationListHeaderViewHolder {
        @BindView(R.id.tv_inspiration_sort_time)
        TextView mTvSortByTime;
        @BindView(R.id.img_inspiration_sort_time)
        ImageView mImgSortByTime;
        @BindView(R.id.tv_inspiration_sort_hot)
        TextView mTvSortByHot;
        @BindView(R.id.img_inspiration_sort_hot)
        ImageView mImgSortByHot;
        // 0= 时间,1=热点
        int sortType = 0;
        Unbinder unbinder;

        View createView() {
            // getActivity() is called here, so the fragment must be attached when initPicturePage
            // or initArticlePage runs.
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_inspiration_list_header, null, false);
            unbinder = ButterKnife.bind(this, view);
            return view;
        }

        @OnClick(R.id.layout_inspiration_sort_time)
        void onClickSortByTime() {
            // Only acts when switching away from hot, so tapping the sort that is already selected
            // neither reloads nor restyles. The selected side becomes dark and the other light
            // grey.
            if (sortType == 1) {
                sortType = 0;
                mImgSortByTime.setImageResource(R.drawable.ic_time_select);
                mTvSortByTime.setTextColor(Color.parseColor("#1B1D1D"));
                mImgSortByHot.setImageResource(R.drawable.ic_hot_unselect);
                mTvSortByHot.setTextColor(Color.parseColor("#CCCCCC"));
                mPresenter.selectSortByTime();
            }
        }

        @OnClick(R.id.layout_inspiration_sort_hot)
        void onClickSortByHot() {
            // The mirror of onClickSortByTime: it runs only when time is the current sort, then
            // swaps the icons and colours and asks the presenter for the hot ordering.
            if (sortType == 0) {
                sortType = 1;
                mImgSortByHot.setImageResource(R.drawable.ic_hot_select);
                mTvSortByHot.setTextColor(Color.parseColor("#1B1D1D"));
                mImgSortByTime.setImageResource(R.drawable.ic_time_unselect);
                mTvSortByTime.setTextColor(Color.parseColor("#CCCCCC"));
                mPresenter.selectSortByHot();
            }
        }
    }

}
