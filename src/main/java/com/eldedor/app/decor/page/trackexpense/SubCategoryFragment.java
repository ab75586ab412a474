/*
 * A fragment that shows one category's sub-categories as a five-column grid and tracks which one
 * is selected. newInstance flattens the beans into three parallel string arrays in the arguments,
 * and onCreateView rebuilds the beans from them to feed SubCategoryAdapter. A tap shows the
 * highlighted icon on the tapped item, puts the normal icon back on the last one, remembers the
 * position and tells the listener. setSelectedSubCategory and selectDefaultItem call performClick
 * on a grid child, so they take the same path as a real tap.
 */
package com.eldedor.app.decor.page.trackexpense;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.expense.bean.DecorCategoryBean.CategoryBean.SubCategoryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 子分类网格页面, 每行5个item
 */
public class SubCategoryFragment extends Fragment {
  /**
   * Bound by ButterKnife in onCreateView, so it is null before the view exists.
   */
  @BindView(R.id.recycler_sub_category)
  RecyclerView mRecyclerSubCategory;

  private static final String ARG_TITLE = "title";
  private static final String ARG_ICON = "icon";
  private static final String ARG_ICON_HIGHLIGHTED = "icon_highlighted";
  private static final String ARG_POS = "pos";

  private static final int GRID_SIZE = 5;

  /**
   * Survives page switches, and selectDefaultItem replays it. It starts at 0, so the first item is
   * selected the first time the page is shown.
   */
  private int mSelectedPosition = 0; // 默认选择第一项

  private OnSubCategoryClickListener mSubCategoryClick;

  /**
   * Built with the fragment rather than in onCreateView, so there is one adapter per fragment and
   * clearSelected can reach it at any time.
   */
  private final SubCategoryAdapter mSubCategoryAdapter = new SubCategoryAdapter();
  private final BaseQuickAdapter.OnItemClickListener mOnItemClickListener =
      new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          // The icon swap comes first, then the remembered position, and the listener is told
          // last, so a listener that reads state sees the new selection.
          mSubCategoryAdapter.setIconEnable(position);
          mSelectedPosition = position;
          if (mSubCategoryClick == null) {
            return;
          }
          mSubCategoryClick.onSubCategoryClick(position);
        }
      };

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
    ButterKnife.bind(this, view);

    mRecyclerSubCategory.setHasFixedSize(true);
    mRecyclerSubCategory.setLayoutManager(new GridLayoutManager(getActivity(), GRID_SIZE));
    // Binding the adapter to the grid is what lets setIconEnable find child views through
    // getRecyclerView.
    mSubCategoryAdapter.bindToRecyclerView(mRecyclerSubCategory);
    mSubCategoryAdapter.setOnItemClickListener(mOnItemClickListener);

    setUpSubCategoryAdapterData();
    return view;
  }

  public void clearSelected() {
    // Passing -1 runs only the restore half of setIconEnable: the last highlighted item gets its
    // normal icon back and nothing new is highlighted.
    mSubCategoryAdapter.setIconEnable(-1);
  }

  public void setSelectedSubCategory(int subCategoryPos) {
    mSelectedPosition = subCategoryPos;
    // The stored position is used as a child index of the grid. With five columns, position 7 is
    // the third item of the second row.
    mRecyclerSubCategory.getChildAt(mSelectedPosition).performClick(); // 使用performClick模拟点击
  }

  public void setSubCategoryClickListener(OnSubCategoryClickListener listener) {
    mSubCategoryClick = listener;
  }

  private void setUpSubCategoryAdapterData() {
    // The three arrays are read as parallel lists and paired by index i. Titles set the count, so
    // the icon arrays must be at least that long.
    List<String> subCategoryList = Arrays.asList(getArguments().getStringArray(ARG_TITLE));
    List<String> iconList = Arrays.asList(getArguments().getStringArray(ARG_ICON));
    List<String> iconHighlightedList = Arrays.asList(
        getArguments().getStringArray(ARG_ICON_HIGHLIGHTED));

    List<SubCategoryBean> list = new ArrayList<>(subCategoryList.size());
    for (int i = 0; i < subCategoryList.size(); i++) {
      SubCategoryBean s = new SubCategoryBean();
      s.setSubCategory(subCategoryList.get(i));
      s.setIcon(iconList.get(i));
      s.setIconHighlighted(iconHighlightedList.get(i));
      list.add(s);
    }
    mSubCategoryAdapter.setNewData(list);
  }

  public static SubCategoryFragment newInstance(List<SubCategoryBean> subCategoryBeans) {
    // The public path always stores -1 under ARG_POS.
    return newInstance(subCategoryBeans, -1);
  }

  private static SubCategoryFragment newInstance(List<SubCategoryBean> subCategoryBeans,
                                                 int pos) {
    SubCategoryFragment fragment = new SubCategoryFragment();
    Bundle args = new Bundle();
    // Each array has one slot per bean, so index i in all three holds the title and the two icon
    // references of bean i.
    String[] subCategoryArray = new String[subCategoryBeans.size()];
    String[] iconArray = new String[subCategoryBeans.size()];
    String[] iconHighlightedArray = new String[subCategoryBeans.size()];
    for (int i = 0; i < subCategoryBeans.size(); i++) {
      SubCategoryBean categoryBean = subCategoryBeans.get(i);
      subCategoryArray[i] = categoryBean.getSubCategory();
      iconArray[i] = categoryBean.getIcon();
      iconHighlightedArray[i] = categoryBean.getIconHighlighted();
    }
    args.putStringArray(ARG_TITLE, subCategoryArray);
    args.putStringArray(ARG_ICON, iconArray);
    args.putStringArray(ARG_ICON_HIGHLIGHTED, iconHighlightedArray);
    args.putInt(ARG_POS, pos);
    fragment.setArguments(args);
    return fragment;
  }

  public void selectDefaultItem() {
    View child = mRecyclerSubCategory.getChildAt(mSelectedPosition);
    // The null check covers a grid that is not laid out yet or a position with no child view; in
    // either case nothing is clicked.
    if (child != null) {
      child.performClick();
    }
  }

  static class SubCategoryAdapter
      extends BaseQuickAdapter<SubCategoryBean, BaseViewHolder> {
    /**
     * The child index of the item that now shows its highlighted icon, or -1 before anything has
     * been highlighted.
     */
    private int mLatestSelectedPosition = -1;

    SubCategoryAdapter() {
      super(R.layout.item_sub_category, Collections.<SubCategoryBean>emptyList());
    }

    @Override
    protected void convert(BaseViewHolder helper, SubCategoryBean item) {
      helper.setText(R.id.tv_sub_category, item.getSubCategory());
      Glide.with(helper.itemView.getContext())
          .load(item.getIcon())
          .into((ImageView) helper.getView(R.id.img_sub_category));
      // Each bind reapplies the highlight for the remembered position.
      setIconEnable(mLatestSelectedPosition);
    }

    void setIconEnable(int pos) {
      // The previous item's normal icon is loaded first, so at most one item looks highlighted.
      if (mLatestSelectedPosition != -1) {
        ImageView lastSelectedItemImage = (ImageView) getRecyclerView()
            .getChildAt(mLatestSelectedPosition)
            .findViewById(R.id.img_sub_category);
        Glide.with(lastSelectedItemImage.getContext())
            .load(getData().get(mLatestSelectedPosition)
                .getIcon())
            .apply(new RequestOptions().dontAnimate().placeholder(lastSelectedItemImage.getDrawable()))
            .into(lastSelectedItemImage);
      }
      // Only positions from 0 to childCount minus one get highlighted and remembered. Any other
      // value, such as -1, leaves mLatestSelectedPosition unchanged.
      if (pos >= 0 && pos < getRecyclerView().getChildCount()) {
        ImageView customSubCategoryImage =
            (ImageView) getRecyclerView().getChildAt(pos).findViewById(R.id.img_sub_category);
        Glide.with(customSubCategoryImage.getContext())
            .load(getData().get(pos).getIconHighlighted())
            .apply(new RequestOptions().dontAnimate().placeholder(customSubCategoryImage.getDrawable()))
            .into(customSubCategoryImage);
        mLatestSelectedPosition = pos;
      }
    }
  }

  interface OnSubCategoryClickListener {
    void onSubCategoryClick(int pos);
  }
}
