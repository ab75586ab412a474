/*
 * Shows the coupons that the list request returns for status "10", using the same layout and
 * adapter as the used-coupon screen. onCreateView wires the views and starts an open-city request,
 * whose reply decides whether the underlined get_coupon link appears. It then makes a first list
 * load, and each CouponEvent reloads the list with that event's category. Every list reply
 * replaces the shared couponList and toggles the empty placeholder. EventBus registration and both
 * subscribers last only from onCreateView to onDestroyView.
 */
package com.norvonia.togo.coupon.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvonia.togo.R;
import com.norvonia.togo.WebViewQuoteActivity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.coupon.adapter.HasuseCouponAdapter;
import com.norvonia.togo.coupon.bean.CouponInfo;
import com.norvonia.togo.coupon.bean.OpenCity;
import com.norvonia.togo.event.CouponEvent;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 过期优惠券界面
 */
public class OverdueCouponFragment extends BaseFragment{

    private View view;
    private RecyclerView recyclerView;
    private FrameLayout no_coupon;
    private TextView get_coupon;
    /**
     * categoryId is never assigned, so the first load sends a null category.
     */
    private String categoryId, city_tjc_url, cityID;
    private Subscriber<CouponInfo> subscriber;
    private ArrayList<CouponInfo.DataEntity> couponList = new ArrayList<>();
    private HasuseCouponAdapter hasuseCouponAdapter;
    /**
     * Both lists are set only by the open-city reply and are null until it arrives; the click
     * handler checks dataEntities for that case.
     */
    private List<String> openCityList;
    private List<OpenCity.NewDataEntity> dataEntities;
    private Subscriber<OpenCity> openCitySubscriber;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon_details, container, false);
        // This registration pairs with the unregister in onDestroyView, so CouponEvent reloads
        // happen only while the view exists.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.coupon_recycle);
        no_coupon = (FrameLayout) view.findViewById(R.id.no_coupon);
        get_coupon = (TextView) view.findViewById(R.id.get_coupon);
        initCoupon();
        initClick();
        hasuseCouponAdapter = new HasuseCouponAdapter(getActivity(), couponList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(hasuseCouponAdapter);
        // This is the only load unless a CouponEvent arrives, because this fragment has no
        // onResume reload.
        initData(categoryId);
        return view;
    }

    private void initCoupon() {
        // Falls back to city "1" when no city id has been saved.
        this.cityID = ((String) SP.get(getActivity(), "CITY_ID", "1"));
        this.openCitySubscriber = new Subscriber<OpenCity>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
            }

            public void onNext(OpenCity openCity) {
                // The elapsed time is now minus the timestamp stored under this key, or about 0 ms
                // when nothing is stored.
                long startTime = (Long) SP.get(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/coupon/GetList/", startTime, System.currentTimeMillis());
                OverdueCouponFragment.this.openCityList = openCity.getData();
                OverdueCouponFragment.this.dataEntities = openCity.getNew_data();

                // The link is shown only for a non-empty open-city list that contains the current
                // city id; an empty list hides it directly.
                if (OverdueCouponFragment.this.openCityList.size() == 0) {
                    OverdueCouponFragment.this.get_coupon.setVisibility(View.GONE);
                } else {
                    if (OverdueCouponFragment.this.isContainCity(cityID)) {
                        OverdueCouponFragment.this.get_coupon.setVisibility(View.VISIBLE);
                    } else {
                        OverdueCouponFragment.this.get_coupon.setVisibility(View.GONE);
                    }
                }
            }
        };
        HttpMethods.getInstance().getOpenCityList(openCitySubscriber);
        // Saves a start time under this key for the timing sample taken in onNext.
        SP.put(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());
    }

    /**
     * Checks every entry without stopping early and returns true if any entry equals cityID, which
     * must be non-null.
     */
    private boolean isContainCity(String cityID) {
        boolean contain = false;
        for (int i = 0; i < this.openCityList.size(); i++) {
            if (cityID.equals(this.openCityList.get(i))) {
                contain = true;
            }
        }
        return contain;
    }

    private void initClick() {
        // Adds the underline flag to the paint's existing flags.
        this.get_coupon.getPaint().setFlags(this.get_coupon.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        this.get_coupon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A click before the open-city reply arrives does nothing, instead of iterating a
                // null list.
                if (OverdueCouponFragment.this.dataEntities == null) {
                    return;
                }
                Intent intent = new Intent(mActivity, WebViewQuoteActivity.class);
                // Takes the URL of the last matching city. Without a match, city_tjc_url keeps its
                // earlier value, which is null at first.
                for (int i = 0; i < OverdueCouponFragment.this.dataEntities.size(); i++) {
                    if (OverdueCouponFragment.this.cityID.equals(OverdueCouponFragment.this.dataEntities.get(i).getCity_id())) {
                        OverdueCouponFragment.this.city_tjc_url = OverdueCouponFragment.this.dataEntities.get(i).getUrl();
                    }
                }
                intent.putExtra(WebViewQuoteActivity.QUOTE_TITLE, "优惠券");
                intent.putExtra(WebViewQuoteActivity.QUOTE_URL, city_tjc_url);
                intent.putExtra(WebViewQuoteActivity.TYPE, "316");
                OverdueCouponFragment.this.startActivity(intent);
                // The hosting activity finishes right after the web page starts, which removes it
                // from the back stack.
                OverdueCouponFragment.this.getActivity().finish();
            }
        });
    }

    private void initData(String category_id) {
        User user = UserManager.getInstance().getUser(getActivity());
        String city_id = (String) SP.get(getActivity(), "CITY_ID", "1");
        String user_id = user.getData().getUser_id();
        String skey = user.getData().getSkey();
        String app_name = Const.APP_NAME;
        // Status code sent with the list request; the used-coupon list sends "5" instead.
        String status = "10";
        // Unsubscribing an RxJava subscriber that has already finished has no effect, so any
        // earlier load is cancelled unconditionally before a new one starts.
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        subscriber = new Subscriber<CouponInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the old rows are dropped and the empty placeholder is shown together
                // with the error toast.
                couponList.clear();
                hasuseCouponAdapter.notifyDataSetChanged();
                no_coupon.setVisibility(View.VISIBLE);
                T.showShort(getActivity(), "加载失败，请检查网络");
            }

            @Override
            public void onNext(CouponInfo couponInfo) {
                long startTime = (Long) SP.get(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/coupon/GetList/", startTime, System.currentTimeMillis());
                Log.e("过期的", couponInfo.toString());
                // Clearing and then refilling the same list instance the adapter holds lets
                // notifyDataSetChanged pick up the new rows.
                couponList.clear();
                couponList.addAll(couponInfo.getData());
                hasuseCouponAdapter.notifyDataSetChanged();
                if (couponList.size() == 0) {
                    no_coupon.setVisibility(View.VISIBLE);
                } else {
                    no_coupon.setVisibility(View.GONE);
                }
            }
        };
        HttpMethods.getInstance().getAllCouponList(subscriber, user_id, skey, app_name, status, category_id, city_id);
        SP.put(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());
    }

    /**
     * The category goes straight to initData and is not stored anywhere.
     */
    public void onEventMainThread(CouponEvent couponEvent) {
        initData(couponEvent.getCategory_id());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering and cancelling both subscribers keeps events and late replies away from
        // views that have been released.
        EventBus.getDefault().unregister(this);
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        if (openCitySubscriber != null) {
            openCitySubscriber.unsubscribe();
        }
    }
}
