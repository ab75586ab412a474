/*
 * Shows the coupons that the list request returns for status "5" in a vertical RecyclerView,
 * backed by a shared couponList that each successful reply clears and refills before the adapter
 * is notified. onCreateView wires the views and starts a separate open-city request, whose reply
 * decides whether the underlined get_coupon link is shown. It also makes the first list load, and
 * onResume and the two EventBus handlers reload the list later. Each reload cancels the previous
 * list subscriber, so a late reply from an older load cannot overwrite the list. EventBus
 * registration and both subscribers last only from onCreateView to onDestroyView.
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
import com.norvonia.togo.event.ImmediatelyHasuseEvent;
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
 * 已使用优惠券界面
 */
public class HasUseCouponFragment extends BaseFragment{

    private View view;
    private RecyclerView recyclerView;
    private FrameLayout  no_coupon;
    private TextView get_coupon;
    /**
     * categoryId is never assigned, so the first load sends a null category; category holds the id
     * from the latest CouponEvent and is reused by the onResume and ImmediatelyHasuseEvent
     * reloads.
     */
    private String categoryId,city_tjc_url,cityID,category;
    private Subscriber<CouponInfo> subscriber;
    private ArrayList<CouponInfo.DataEntity> couponList = new ArrayList<>();
    private HasuseCouponAdapter hasuseCouponAdapter;
    /**
     * Both lists are filled only by the open-city reply and stay null until it arrives:
     * openCityList holds the city ids where the link is offered, and dataEntities pairs city ids
     * with the page URL opened on click.
     */
    private List<String> openCityList;
    private List<OpenCity.NewDataEntity> dataEntities;
    private Subscriber<OpenCity> openCitySubscriber;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_coupon_details,container,false);
        // This registration pairs with the unregister in onDestroyView, so the onEventMainThread
        // handlers run only while the view exists.
        EventBus.getDefault().register(this);
        this.recyclerView= (RecyclerView) view.findViewById(R.id.coupon_recycle);
        this.no_coupon= (FrameLayout) view.findViewById(R.id.no_coupon);
        this.get_coupon= (TextView) view.findViewById(R.id.get_coupon);
        // initCoupon only touches get_coupon, so it can run before the adapter exists; its reply
        // may arrive at any later time.
        initCoupon();
        initClick();
        hasuseCouponAdapter = new HasuseCouponAdapter(getActivity(),couponList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(hasuseCouponAdapter);
        // onResume runs after this and calls initData again, which cancels this subscriber before
        // issuing its own request.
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
                // The elapsed time is now minus the timestamp stored when the request was sent; if
                // none is stored, the default is now and the sample is about 0 ms. For example,
                // stored 1000 and reply at 1350 gives 350 ms.
                long startTime = (Long) SP.get(getActivity(), "http://api.eldedor.com/coupon/GetOpenCouponCity/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/coupon/GetOpenCouponCity/", startTime, System.currentTimeMillis());
                HasUseCouponFragment.this.openCityList = openCity.getData();
                HasUseCouponFragment.this.dataEntities = openCity.getNew_data();
                // The link shows only when the open-city list is non-empty and contains the
                // current city id; an empty list hides it without scanning.
                if (HasUseCouponFragment.this.openCityList.size() == 0) {
                    HasUseCouponFragment.this.get_coupon.setVisibility(View.GONE);
                } else {
                    if (HasUseCouponFragment.this.isContainCity(HasUseCouponFragment.this.cityID)) {
                        HasUseCouponFragment.this.get_coupon.setVisibility(View.VISIBLE);
                    } else {
                        HasUseCouponFragment.this.get_coupon.setVisibility(View.GONE);
                    }
                }
            }
        };
        HttpMethods.getInstance().getOpenCityList(this.openCitySubscriber);
        // Saves the request start time under the endpoint key so that onNext can compute the
        // elapsed time.
        SP.put(getActivity(), "http://api.eldedor.com/coupon/GetOpenCouponCity/", System.currentTimeMillis());
    }

    /**
     * Checks every entry without stopping early and returns true if any entry equals cityID;
     * cityID must be non-null because equals is called on it.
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
                Intent intent = new Intent(HasUseCouponFragment.this.mActivity, WebViewQuoteActivity.class);
                // Keeps the URL of the last entry whose city id matches. If none matches,
                // city_tjc_url keeps its earlier value, which is null until some click found a
                // match.
                for (int i = 0;i < HasUseCouponFragment.this.dataEntities.size();i++) {
                    if (cityID.equals(HasUseCouponFragment.this.dataEntities.get(i).getCity_id())) {
                        city_tjc_url = HasUseCouponFragment.this.dataEntities.get(i).getUrl();
                    }
                }
                intent.putExtra(WebViewQuoteActivity.QUOTE_TITLE, "优惠券");
                intent.putExtra(WebViewQuoteActivity.QUOTE_URL, city_tjc_url);
                intent.putExtra(WebViewQuoteActivity.TYPE, "316");
                HasUseCouponFragment.this.startActivity(intent);
                // The hosting activity is finished after the web page starts, which removes it
                // from the back stack.
                HasUseCouponFragment.this.getActivity().finish();
            }
        });
    }

    private void initData(String category_id) {
        User user = UserManager.getInstance().getUser(getActivity());
        String city_id = (String) SP.get(getActivity(), "CITY_ID", "1");
        String user_id = user.getData().getUser_id();
        String skey = user.getData().getSkey();
        String app_name = Const.APP_NAME;
        // Status code sent with the list request; the overdue list sends "10" instead.
        String status = "5";
        // Cancels a previous load that is still running so its reply cannot replace the rows from
        // this newer request.
        if (subscriber != null && !subscriber.isUnsubscribed()) {
            subscriber.unsubscribe();
        }
        subscriber = new Subscriber<CouponInfo>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the old rows are dropped and the empty placeholder is shown, so
                // earlier coupons do not stay next to the error toast.
                couponList.clear();
                hasuseCouponAdapter.notifyDataSetChanged();
                no_coupon.setVisibility(View.VISIBLE);
                T.showShort(getActivity(), "加载失败，请检查网络");
            }

            @Override
            public void onNext(CouponInfo couponInfo) {
                long startTime = (Long) SP.get(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/coupon/GetList/", startTime, System.currentTimeMillis());
                Log.e("已经使用的", couponInfo.toString());
                // Clearing and then refilling the same list instance the adapter was built with
                // lets notifyDataSetChanged pick up the new rows.
                couponList.clear();
                couponList.addAll(couponInfo.getData());
                hasuseCouponAdapter.notifyDataSetChanged();
                if (couponList.size() == 0) {
                    no_coupon.setVisibility(View.VISIBLE);
                }else {
                    no_coupon.setVisibility(View.GONE);
                }
            }
        };
        HttpMethods.getInstance().getAllCouponList(subscriber,user_id,skey,app_name,status,category_id,city_id);
        // Start time for the list request, read back in onNext for the timing sample.
        SP.put(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the category from the last CouponEvent, or with null if no event has
        // arrived yet.
        initData(this.category);
    }

    /**
     * EventBus delivers this on the main thread; the category is saved so that later reloads keep
     * the same filter.
     */
    public void onEventMainThread(CouponEvent couponEvent){
        this.category = couponEvent.getCategory_id();
        initData(couponEvent.getCategory_id());
    }

    /**
     * Reloads with the saved category; the event carries nothing that is used here.
     */
    public void onEventMainThread(ImmediatelyHasuseEvent useEvent){
        initData(this.category);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops events from reaching a fragment whose views are gone, and cancelling
        // both subscribers keeps late replies away from the released views.
        EventBus.getDefault().unregister(this);
        if (subscriber != null) {
            subscriber.unsubscribe();
        }
        if (openCitySubscriber != null) {
            openCitySubscriber.unsubscribe();
        }
    }
}
