/*
 * A composite view that puts a tab strip over a pager of sub-category grids, with one page per
 * category. initialize builds one SubCategoryFragment per category, connects the pager and the
 * tabs, and must run before selectCurrentCategory or clearSelectState, which otherwise throw
 * IllegalStateException. A tap in any grid reaches the registered OnCategoryChangedListener as the
 * pager's current page index plus the tapped grid position. Turning to another page recolors the
 * tab indicator and replays that page's remembered selection, which sends the callback again for
 * the new page.
 */
package com.eldedor.app.decor.page.trackexpense;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.widget.view.AutoSizeViewPager;
import com.eldedor.app.model.expense.bean.DecorCategoryBean.CategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 1.左右滑动切换大类并选择支出大类.
 * 2.每个大类下可以选择对应的子分类.
 * 注意: 使用时请首先调用 initialize(...) 方法初始化.
 */
public class CategorySelector extends FrameLayout {
  private TabLayout mTabLayout;
  private AutoSizeViewPager mPagerCategory;
  private CategoryPagerAdapter mCategoryPagerAdapter;
  /**
   * Set only as the last step of initialize, so the guard in checkIfInitialized passes only after
   * the adapter, page listener and tabs are all in place.
   */
  private boolean isInitialized = false;

  /**
   * Stays null until setCategoryChangedListener is called; until then, taps in the grids reach no
   * one.
   */
  @Nullable
  private OnCategoryChangedListener mCategoryChangedListener;

  public CategorySelector(@NonNull Context context) {
    super(context);
    initView(context, null);
  }

  public CategorySelector(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context, attrs);
  }

  public CategorySelector(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  private void initView(Context context, @Nullable AttributeSet attrs) {
    // Attaching to this FrameLayout makes the pager and the tab strip its children, which is why
    // the findViewById calls below find them.
    LayoutInflater.from(context).inflate(R.layout.view_category_selector, this);
    mPagerCategory = (AutoSizeViewPager) findViewById(R.id.pager_sub_category);
    mTabLayout = (TabLayout) findViewById(R.id.tab_layout_category);
  }

  /**
   * Care for {@link OnCategoryChangedListener}.
   */
  public void initialize(FragmentManager manager,
                         List<CategoryBean> categoryAdapterData) {
    // The callback reads both the listener and the pager's current item when the tap happens. So
    // setCategoryChangedListener may come before or after initialize, and tapping position 3 while
    // page 1 shows reports (1, 3).
    mCategoryPagerAdapter = new CategoryPagerAdapter(manager, categoryAdapterData,
        (position) -> {
          if (mCategoryChangedListener == null) {
            return;
          }
          int currentCategoryPosition = mPagerCategory.getCurrentItem();
          mCategoryChangedListener.onCategoryChanged(currentCategoryPosition, position);
        });
    mPagerCategory.setAdapter(mCategoryPagerAdapter);
    // Keeping size minus one pages off screen keeps every category's fragment and grid alive. For
    // example, 4 categories give a limit of 3, so the remembered selections survive paging.
    // ViewPager raises values below 1 to 1.
    mPagerCategory.setOffscreenPageLimit(categoryAdapterData.size() - 1);
    mPagerCategory.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }

      @Override
      public void onPageSelected(int currentPos) {
        int selectedColor;
        // Positions 0 to 2 each have their own indicator color, and every later position shares
        // the default one.
        switch (currentPos) {
          case 0: {
            selectedColor = Color.parseColor("#0EC9C3");
            break;
          }
          case 1: {
            selectedColor = Color.parseColor("#FF6600");
            break;
          }
          case 2: {
            selectedColor = Color.parseColor("#FFA21B");
            break;
          }
          default: {
            selectedColor = Color.parseColor("#3BA1FF");
          }
        }
        mTabLayout.setSelectedTabIndicatorColor(selectedColor);
        // getFragmentByPosition returns the fragment the adapter last attached for this page.
        // selectDefaultItem then simulates a tap on its remembered item, so the listener hears
        // about the new page at once.
        SubCategoryFragment currentFragment = mCategoryPagerAdapter.getFragmentByPosition(currentPos);
        currentFragment.selectDefaultItem();
      }
    });
    // This runs after setAdapter so the tabs are built from the adapter's page titles.
    mTabLayout.setupWithViewPager(mPagerCategory);
    isInitialized = true;
  }

  public void selectCurrentCategory(int categoryPos, int subCategoryPos) {
    checkIfInitialized();
    // Posting defers the work until queued layout has run, so the target grid has child views to
    // click. setCurrentItem may fire onPageSelected, which replays the old selection;
    // setSelectedSubCategory runs after it, so the requested item ends up selected.
    mPagerCategory.post(new Runnable() {
      @Override
      public void run() {
        mPagerCategory.setCurrentItem(categoryPos, false);
        mCategoryPagerAdapter.getFragmentByPosition(categoryPos)
            .setSelectedSubCategory(subCategoryPos);
      }
    });
  }

  public void clearSelectState(int position) {
    checkIfInitialized();
    // A position outside the category list fails in getFragmentByPosition with
    // IllegalArgumentException.
    mCategoryPagerAdapter.getFragmentByPosition(position).clearSelected();
  }

  public void setCategoryChangedListener(@NonNull OnCategoryChangedListener listener) {
    mCategoryChangedListener = listener;
  }

  private void checkIfInitialized() {
    if (!isInitialized) {
      throw new IllegalStateException("还没完成必要的初始化, 请检查是否调用了 initialize() 方法.");
    }
  }

  interface OnCategoryChangedListener {
    void onCategoryChanged(int categoryPos, int subCategoryPos);
  }

  /**
   * Keeps one SubCategoryFragment per category in a list parallel to the category data, so page i,
   * title i and fragment i all refer to the same category.
   */
  static class CategoryPagerAdapter extends FragmentPagerAdapter {
    final List<CategoryBean> mCategoryAdapterData;
    private final List<SubCategoryFragment> mSubCategoryFragmentList;
    @Nullable
    private final SubCategoryFragment.OnSubCategoryClickListener mListener;

    CategoryPagerAdapter(FragmentManager fm, List<CategoryBean> categoryAdapterData,
                         @Nullable SubCategoryFragment.OnSubCategoryClickListener listener) {
      super(fm);
      mCategoryAdapterData = categoryAdapterData;
      mListener = listener;
      // Every fragment is created up front, so getFragmentByPosition works even for pages the
      // pager has not attached yet.
      mSubCategoryFragmentList = new ArrayList<>(categoryAdapterData.size());
      for (CategoryBean bean : categoryAdapterData) {
        SubCategoryFragment subCategoryFragment =
            SubCategoryFragment.newInstance(bean.getSubCategoryList());
        if (listener != null) {
          subCategoryFragment.setSubCategoryClickListener(listener);
        }
        mSubCategoryFragmentList.add(subCategoryFragment);
      }
    }

    SubCategoryFragment getFragmentByPosition(int position) {
      // Valid positions run from 0 to the number of categories minus one; anything else is
      // rejected here.
      if (position < 0 || position >= mSubCategoryFragmentList.size()) {
        throw new IllegalArgumentException("Invalid position, 集合越界");
      }
      return mSubCategoryFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return mCategoryAdapterData.get(position).getCategory();
    }

    @Override
    public Fragment getItem(int position) {
      return mSubCategoryFragmentList.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // FragmentPagerAdapter may hand back a fragment the FragmentManager already holds instead of
      // the one built in the constructor. Putting it back in the list, and giving it the listener
      // again, keeps getFragmentByPosition pointing at the live instance.
      SubCategoryFragment fragment =
          (SubCategoryFragment) super.instantiateItem(container, position);
      if (mListener != null) {
        fragment.setSubCategoryClickListener(mListener);
      }
      mSubCategoryFragmentList.set(position, fragment);
      return fragment;
    }

    @Override
    public int getCount() {
      return mCategoryAdapterData.size();
    }
  }
}
