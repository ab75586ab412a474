/*
 * Shows the open branches in a list, the current choice in the toolbar, and a GPS-located branch
 * in a header. A tap on a row or on the header goes to the presenter, which saves the choice and
 * calls close. The toolbar's left icon and the back key also go to the presenter, which only
 * closes. The checked row is tracked by Chinese name in mCheckBranch, and the adapter compares
 * that name while binding each row to set its mark and text colour.
 */
package com.eldedor.app.decor.page.branchpicker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldedor.app.core.helper.Statistics;
import com.eldedor.app.decor.DecorApplication;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.decor.bean.BranchBean;

import java.util.List;

public class BranchPickerFragment extends BaseFragment<BranchPickerContract.Presenter> implements BranchPickerContract.View {

  @BindView(R.id.city_view)
  RecyclerView mCityView;

  @BindView(R.id.tv_gps_item_branch_picker_current)
  TextView mTvGpsHeader;
  /**
   * Not bound by ButterKnife; it is assigned with findViewById in onCreateView.
   */
  TogoToolbar mCityPickToolbar;

  /**
   * Stays null until the location lookup succeeds, and header taps are ignored while it is null.
   */
  private BranchBean mLocationBranch;
  /**
   * Empty until notifyByCheckId sets it, so the equals check in convert always gets a non-null
   * argument.
   */
  private String mCheckBranch = "";

  @Nullable
  @Override
  public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
    android.view.View view = inflater.inflate(R.layout.activity_city_pick, container, false);
    mUnbinder = ButterKnife.bind(this, view);
    mCityPickToolbar = (TogoToolbar) view.findViewById(R.id.city_pick_toolbar);
    mCityView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Both the toolbar's left icon and the back key route to clickBackEmpty, which closes without
    // saving a choice.
    mCityPickToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
      @Override
      public void onLeft1Click() {
        mPresenter.clickBackEmpty();
      }
    });
    // 处理返回操作
    ((BaseActivity) getActivity()).setOnBackPressedListener(new BaseActivity.OnBackPressedListener() {
      @Override
      public void onBackPressed() {
        mPresenter.clickBackEmpty();
      }
    });
    return view;

  }

  @Override
  public void showCurrentBranch(String branchName) {
    mCityPickToolbar.setMiddleText(branchName);
  }

  @Override
  public void showOpenCityList(@NonNull List<BranchBean> branchBeans) {
    // A new adapter is built on each call, and the click handler indexes the same list that was
    // passed in.
    MainRecyclerViewAdapter adapter = new MainRecyclerViewAdapter(branchBeans);
    mCityView.setAdapter(adapter);
    adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
        // Records the tapped name and logs it as an analytics event. It then hands the bean to the
        // presenter, which saves it and closes the page.
        mCheckBranch = branchBeans.get(position).getChineseName();
        notifyByCheckId(mCheckBranch);
        Statistics.onClickEventValue(DecorApplication.getINSTANCE(), "click_city_choose_city", mCheckBranch);
        mPresenter.onBranchSelected(branchBeans.get(position));
      }
    });
  }

  @Override
  public void showCurrentLocationBranch(@NonNull BranchBean branchBean) {
    mTvGpsHeader.setText(String.format("GPS定位城市: %s", branchBean.getChineseName()));
    mLocationBranch = branchBean;
  }

  @Override
  public void close() {
    // The exit animation is set after finish, so it replaces the slide transition the activity
    // chose in its own finish.
    getActivity().finish();
    getActivity().overridePendingTransition(0, R.anim.city_pick_right_out);
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void showLocationError() {
    mTvGpsHeader.setText("GPS定位失败");
  }

  @OnClick(R.id.ll_item_branch_picker_current)
  public void onViewClicked() {
    if (mLocationBranch != null) {
      mPresenter.onBranchSelected(mLocationBranch);
    }
  }

  @Override
  public void notifyByCheckId(String checkId) {
     mCheckBranch = checkId;
  }

  @NonNull
  @Override
  public String getPageName() {
    return "城市选择列表页";
  }

  /**
   * Binds each BranchBean to a city_item row. It registers layout_branch as the clickable child,
   * which is what fires onItemChildClick.
   */
  private class MainRecyclerViewAdapter extends BaseQuickAdapter<BranchBean, BaseViewHolder> {

    MainRecyclerViewAdapter(@Nullable List<BranchBean> data) {
      super(R.layout.city_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BranchBean item) {
      helper.setText(R.id.tv_city_branch_pick, item.getChineseName());
      helper.addOnClickListener(R.id.layout_branch);
      // The matching row gets the pick mark and orange text. Every other row is reset explicitly,
      // because recycled holders keep their previous state.
      if (item.getChineseName().equals(mCheckBranch)) {
        helper.setVisible(R.id.is_picked, true);
        helper.setTextColor(R.id.tv_city_branch_pick, ContextCompat.getColor(getActivity(), R.color.under_line_orange));
      } else {
        helper.setVisible(R.id.is_picked, false);
        helper.setTextColor(R.id.tv_city_branch_pick, ContextCompat.getColor(getActivity(), R.color.common_black_444));
      }
    }
  }
}
