package com.eldedor.app.decor.page.apartdesign;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.widget.pickview.CitySelector;
import com.eldedor.app.decor.widget.pickview.CitySelectorListener;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.decor.bean.RegionBean;
import com.eldedor.app.model.ju.bean.UnitDesignBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the design request form above an endlessly auto-scrolling list of past requests. The
 * bottom bar fades in once the form's button is scrolled past.
 */
public class ApartDesignFragment extends BaseFragment<ApartDesignContract.Presenter>
        implements ApartDesignContract.View {

    @BindView(R.id.tool_bar)
    TogoToolbar mToolbar;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.tv_city)
    TextView mTvCity;
    @BindView(R.id.btn_access)
    Button mBtnAccess;

    @BindView(R.id.tv_people_num)
    TextView mTvPeopleNum;
    @BindView(R.id.recycle_apart)
    RecyclerView mRecycleApart;

    @BindView(R.id.scroller_design)
    NestedScrollView mScrollerDesign;

    @BindView(R.id.common_bottom_view_red_point)
    TextView mTvRedPoint;

    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;

    private CitySelector mCitySelector;
    private UnitDesignInfoAdapter mAdapter;


    /**
     * Both the phone field and the city label trigger this. The button is enabled only while both
     * hold text, so a city must be picked first.
     */
    @OnTextChanged(value = {R.id.et_phone, R.id.tv_city}, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterTextChanged() {
        if (Empty.isEmpty(mEtPhone.getText()) || Empty.isEmpty(mTvCity.getText())) {
            mBtnAccess.setEnabled(false);
        } else {
            mBtnAccess.setEnabled(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apart_design, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        setupHideKeyUI(view);

        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });

        mRecycleApart.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleApart.setNestedScrollingEnabled(false);
        mAdapter = new UnitDesignInfoAdapter(R.layout.item_apart_people);
        mRecycleApart.setAdapter(mAdapter);


        // Register first, then seed the badge with the current count so it is right before any
        // change event arrives.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, true); //接听发送消息
        updateUnreadCount(Unicorn.getUnreadCount());

        mCitySelector = new CitySelector(getActivity(), CitySelector.Level.City, mCitySelectorListener);

        mScrollerDesign.setOnScrollChangeListener(mOnScrollChangeListener);

        return view;
    }


    @Override
    public void render(int peopleNum, @NonNull List<UnitDesignBean.ListBean> list) {
        // Appending "" makes this a CharSequence; setText(int) would treat the count as a resource
        // id.
        mTvPeopleNum.setText(peopleNum + "");
        mAdapter.setNewData(list);
        mPosition = 0;
        // A TimerTask can be scheduled only once, but the retained fragment renders again for the
        // new view after the phone turns, while its timer still ticks: only the first render
        // schedules it. Ticks run every 2000 ms with no initial delay.
        if (!mScrolling) {
            mScrolling = true;
            mTimer.schedule(mTimerTask, 0, 2000);
        }
    }

    @Override
    public void showPhone(@NonNull String mobile) {
        mEtPhone.setText(mobile);
    }

    @Override
    public void showCity(@NonNull String regionName) {
        mTvCity.setText(regionName);
    }

    @OnClick({R.id.btn_access})
    void onAccessClick() {
        String phoneNum = mEtPhone.getText().toString().trim();
        mPresenter.getDesign(phoneNum);
    }


    private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            // Worked example: button at y=800 with height 100, scrollY=850
            // gives 50, so alpha is 0.5. From scrollY 900 on, alpha is clamped to 1.
            float btnAccessY = mBtnAccess.getY();
            int btnHegiht = mBtnAccess.getMeasuredHeight();
            float die = scrollY - btnAccessY;
            if (die >= 0) {
                mLayoutBottom.setVisibility(View.VISIBLE);
                float alphaValue = die / btnHegiht;
                mLayoutBottom.setAlpha(alphaValue > 1 ? 1 : alphaValue);
            } else {
                mLayoutBottom.setVisibility(View.GONE);
            }
        }
    };


    @OnClick({R.id.common_bottom_tv_right})
    void onFreeDesignClick() {
        // Returns to the top, where the phone and city form sits.
        mScrollerDesign.smoothScrollTo(0, 0);
    }

    private CitySelectorListener mCitySelectorListener = new CitySelectorListener() {
        @Override
        public void onOptionsSelect(RegionBean area, RegionBean city) {
            // Only the city level is used. The presenter takes the province from the city's parent
            // id.
            mPresenter.onOptionSelect(city);
        }
    };

    @OnClick(R.id.layout_city)
    public void onViewClicked() {
        mCitySelector.show();
    }


    Timer mTimer = new Timer();
    private boolean mScrolling;
    private int mPosition;
    TimerTask mTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Each tick scrolls 30dp. The endless item count means the list never reaches an end.
            // run() executes on the Timer's own thread, so the scroll is posted to the main
            // thread, where it is skipped once the view is gone.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (noActive()) {
                        return;
                    }
                    mRecycleApart.smoothScrollBy(0, DimensionKit.dp2px(getActivity(), 30));
                }
            });

        }
    };

    private class UnitDesignInfoAdapter extends BaseQuickAdapter<UnitDesignBean.ListBean, BaseViewHolder> {
        UnitDesignInfoAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnitDesignBean.ListBean item) {
            helper.setText(R.id.tv_name, item.getName())
                    .setText(R.id.tv_location, item.getCity())
                    .setText(R.id.tv_garden, item.getCommunity())
                    .setText(R.id.tv_project, item.getTitle());

        }

        /**
         * Wraps positions so the list repeats. For example, with 5 items position 12 shows item 2.
         * Data must not be empty here, since the modulo would divide by zero.
         */
        @Nullable
        @Override
        public UnitDesignBean.ListBean getItem(int position) {
            int pos = position % getData().size();
            return getData().get(pos);
        }

        @Override
        public int getItemViewType(int position) {
            int count = getData().size() + getHeaderLayoutCount();
            // Count is forced to at least 1 so the modulo never divides by zero.
            return super.getItemViewType(position % (count > 0 ? count : 1));
        }

        @Override
        public int getItemCount() {
            // Reports an effectively endless list so the auto-scroll can keep going.
            return Integer.MAX_VALUE;
        }
    }


    @OnClick({R.id.common_bottom_view_left})
    void onConsultClick() {
        gotoQiyuService();
        // Opening the chat clears the badge locally. Later counts above zero show it again.
        mTvRedPoint.setText("");
        mTvRedPoint.setVisibility(View.GONE);
    }

    private UnreadCountChangeListener mUnreadCountListener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int unreadcount) {
            updateUnreadCount(unreadcount);
        }
    };

    private void updateUnreadCount(int unreadcount) {
        // Counts above 99 show "99+". Zero or less leaves the badge as it was.
        if (unreadcount > 99) {
            mTvRedPoint.setVisibility(View.VISIBLE);
            mTvRedPoint.setText("99+");

        } else if (unreadcount > 0) {
            mTvRedPoint.setVisibility(View.VISIBLE);
            mTvRedPoint.setText(unreadcount + "");
        }
    }

    @Override
    public void onDestroy() {
        // Passing false removes the same listener instance added with true in onCreateView. It
        // must be that instance to detach.
        Unicorn.addUnreadCountChangeListener(mUnreadCountListener, false); //取消接听发送消息
        // Stops the timer thread. A cancelled Timer cannot schedule again.
        mTimer.cancel();
        super.onDestroy();
    }

    @NonNull
    @Override
    public String getPageName() {
        return "户型设计页";
    }
}
