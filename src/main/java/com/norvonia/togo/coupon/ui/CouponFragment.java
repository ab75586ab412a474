/*
 * Lists coupons for the logged-in user and lets the user redeem one. When its view is created, it
 * asks the server which cities offer coupons. For the city stored under CITY_ID it shows or hides
 * an underlined link that opens that city's web page, and it loads the coupon list into a
 * RecyclerView, showing an empty-state view when nothing comes back. A CouponEvent from
 * CouponActivity reloads the list for a new category. Choosing to use a coupon asks for
 * confirmation, removes the row at once and calls the use endpoint, reloading on failure; each
 * request's start time is saved in SP under its endpoint address and the elapsed time is reported
 * to TimeConsumingManager on response.
 */
package com.norvonia.togo.coupon.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvonia.togo.LoginActivity;
import com.norvonia.togo.R;
import com.norvonia.togo.WebViewQuoteActivity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.BaseFragment;
import com.norvonia.togo.coupon.adapter.CouponAdapter;
import com.norvonia.togo.coupon.bean.CouponInfo;
import com.norvonia.togo.coupon.bean.OpenCity;
import com.norvonia.togo.coupon.bean.UserCouponSuccess;
import com.norvonia.togo.event.CouponEvent;
import com.norvonia.togo.event.ImmediatelyHasuseEvent;
import com.norvonia.togo.manager.TimeConsumingManager;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.util.ActivityUtils;
import com.norvonia.togo.util.SP;
import com.norvonia.togo.util.T;
import com.norvonia.togo.util.constant.Const;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description: 优惠券
 */

public class CouponFragment extends BaseFragment implements CouponAdapter.onClick {
    private View layout;
    private FrameLayout no_coupon;
    private TextView get_coupon;
    private RecyclerView recyclerView;
    /**
     * Refilled in place with clear and addAll rather than replaced, so the instance handed to
     * CouponAdapter is the one being updated.
     */
    private ArrayList<CouponInfo.DataEntity> couponList = new ArrayList<>();
    private CouponAdapter couponAdapter;
    private String user_id;
    private String skey;
    private String app_name;
    /**
     * Always set to "1" by initData and sent as the status argument of the list request.
     */
    private String status;
    /**
     * Nothing in this class assigns this field, so the first load in onCreateView sends null as
     * the category; later loads take their category from CouponEvent.
     */
    private String category_id;
    /**
     * The subscribers are kept in fields so onDestroyView, and for the list a new initData call,
     * can unsubscribe them.
     */
    private Subscriber<CouponInfo> couponInfoSubscriber;
    private Subscriber<UserCouponSuccess> successSubscriber;
    private Subscriber<OpenCity> openCitySubscriber;
    /**
     * City ids that offer coupons, set from the open-city response and scanned by isContainCity.
     */
    private List<String> openCityList;
    private String cityID;
    /**
     * Entries pairing a city id with a page url, read by the link's click handler.
     */
    private List<OpenCity.NewDataEntity> dataEntities;
	//跳转题固城市页面的链接
    private String city_tjc_url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = inflater.inflate(R.layout.fragment_coupon_details, container, false);
        // Binds mActivity rather than this fragment; this fragment's own views are looked up with
        // findViewById below.
        ButterKnife.bind(mActivity);
        // Registering lets onEventMainThread receive CouponEvent; onDestroyView undoes it.
        EventBus.getDefault().register(this);
        recyclerView = (RecyclerView) layout.findViewById(R.id.coupon_recycle);
        no_coupon = (FrameLayout) layout.findViewById(R.id.no_coupon);
        get_coupon = (TextView) layout.findViewById(R.id.get_coupon);
        // initCoupon runs after get_coupon is found because its response handler changes that
        // view's visibility.
        initCoupon();
        initClick();
        //实例化优惠券的adapter
        couponAdapter = new CouponAdapter(getActivity(), couponList);
        couponAdapter.setIClick(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(couponAdapter);
        // The adapter must exist before initData, since the response handlers call
        // couponAdapter.notifyDataSetChanged.
        initData(category_id);
        return layout;
    }

    private void initCoupon() {
        // Falls back to city id "1" when none is stored.
        cityID = (String) SP.get(getActivity(), "CITY_ID", "1");
        openCitySubscriber = new Subscriber<OpenCity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(OpenCity openCity) {
                // Reads the start time saved under the endpoint address when the request went out;
                // if none is stored the default is now, giving an elapsed time near zero.
                long lastTimeForApiTime = (long) SP.get(getActivity(), "http://api.eldedor.com/coupon/GetOpenCouponCity/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/coupon/GetOpenCouponCity/", lastTimeForApiTime, System.currentTimeMillis());
                openCityList = openCity.getData();
                dataEntities = openCity.getNew_data();
                // Example: cityID "3" with data ["1","3"] shows the link, while ["1","2"] or an
                // empty list hides it.
                if (openCityList.size() == 0) {
                    get_coupon.setVisibility(View.GONE);
                } else {
                    if (isContainCity(cityID)) {
                        get_coupon.setVisibility(View.VISIBLE);
                    } else {
                        get_coupon.setVisibility(View.GONE);
                    }
                }
            }
        };
        // The start time is saved right after the request is issued; onNext reads it back to time
        // the call.
        HttpMethods.getInstance().getOpenCityList(openCitySubscriber);
        SP.put(getActivity(), "http://api.eldedor.com/coupon/GetOpenCouponCity/", System.currentTimeMillis());
    }

    /**
     * Linear scan with equals on the given id that does not stop at the first match, so the result
     * is true if any entry matches; it is only called from onNext after openCityList is assigned.
     */
    private boolean isContainCity(String city_id) {
        boolean contain = false;
        for (int i = 0; i < openCityList.size(); i++) {
            if (city_id.equals(openCityList.get(i))) {
                contain = true;
            }
        }
        return contain;
    }

    private void initClick() {
        //设置下划线
        get_coupon.getPaint().setFlags(get_coupon.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        get_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				//得到跳转题固城市页的url，并且跳转
                Intent intent = new Intent(mActivity, WebViewQuoteActivity.class);
                intent.putExtra(WebViewQuoteActivity.QUOTE_TITLE, "优惠券");
                // Every entry is scanned, so if several share cityID the last url wins; if none
                // matches, city_tjc_url keeps its earlier value, which is null on the first tap.
                for (int i = 0; i < dataEntities.size(); i++) {
                    if (cityID.equals(dataEntities.get(i).getCity_id())) {
                        city_tjc_url = dataEntities.get(i).getUrl();
                    }
                }
                intent.putExtra(WebViewQuoteActivity.QUOTE_URL, city_tjc_url);
                intent.putExtra(WebViewQuoteActivity.TYPE, "316");
                startActivity(intent);
                // The host activity is finished once the web page starts, so leaving the page does
                // not return to the coupon screen.
                getActivity().finish();
            }
        });

    }

    /**
     * The category_id parameter shadows the field of the same name, and only the parameter is
     * sent.
     */
    private void initData(String category_id) {
        User user = UserManager.getInstance().getUser(getActivity());
		//得到当前selected城市的id
        String city_id = (String) SP.get(getActivity(), "CITY_ID", "1");
        // user_id and skey are kept in fields because useCoupon sends them later without reading
        // the user again.
        user_id = user.getData().getUser_id();
        skey = user.getData().getSkey();
        app_name = Const.APP_NAME;
        status = "1";
        // Cancels the previous list request so that a slow response for an older category cannot
        // overwrite the list for the newly picked one.
        if (couponInfoSubscriber != null) {
            couponInfoSubscriber.unsubscribe();
        }
        couponInfoSubscriber = new Subscriber<CouponInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the list is emptied and the empty-state view shown, so coupons from
                // another category are not left on screen.
                couponList.clear();
                couponAdapter.notifyDataSetChanged();
                no_coupon.setVisibility(View.VISIBLE);
                T.showShort(getActivity(), "加载失败，请检查网络");
            }

            @Override
            public void onNext(CouponInfo couponInfo) {
                long lastTimeForApiTime = (long) SP.get(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/coupon/GetList/", lastTimeForApiTime, System.currentTimeMillis());
                // Error 8001 opens the login screen and leaves the current list as it is.
                if (couponInfo.getError() == 8001) {
                    T.showShort(getActivity(), "请重新登录");
                    ActivityUtils.startActivity(getActivity(), LoginActivity.class);
                } else {
                    Log.e("优惠券列表", couponInfo.toString());
                    // Any other result replaces the list with the response data; zero items shows
                    // no_coupon, and otherwise it is hidden.
                    couponList.clear();
                    couponList.addAll(couponInfo.getData());
                    couponAdapter.notifyDataSetChanged();
                    if (couponList.size() == 0) {
                        no_coupon.setVisibility(View.VISIBLE);
                    } else {
                        no_coupon.setVisibility(View.GONE);
                    }

                }
            }
        };
        HttpMethods.getInstance().getAllCouponList(couponInfoSubscriber, user_id, skey, app_name, status, category_id, city_id);
        SP.put(getActivity(), "http://api.eldedor.com/coupon/GetList/", System.currentTimeMillis());

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(mActivity);
        // Unsubscribing stops responses that arrive later from touching views or getActivity after
        // the view is gone.
        if (couponInfoSubscriber != null) {
            couponInfoSubscriber.unsubscribe();
        }
        if (successSubscriber != null) {
            successSubscriber.unsubscribe();
        }
        if (openCitySubscriber != null) {
            openCitySubscriber.unsubscribe();
        }
    }

    private void showDialog(String msg, final String coupon_id, final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is removed before the server answers, at the position captured
                        // when the dialog opened; if the call fails, onError fetches the list
                        // again from the server.
                        useCoupon(coupon_id);
                        couponAdapter.removeItem(position);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void showCannotUse(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(msg)
                .setPositiveButton("确定", null)
                .show();
    }

    private void useCoupon(String coupon_id) {
        // Sends user_id, skey and app_name as cached by the last initData call, so initData must
        // have run first.
        successSubscriber = new Subscriber<UserCouponSuccess>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                T.showShort(getActivity(), "使用失败，请重试");
                // Reloads with category_id1, the last category received from CouponEvent, or null
                // if none has arrived yet.
                initData(category_id1);
            }

            @Override
            public void onNext(UserCouponSuccess userCouponSuccess) {
                long lastTimeForApiTime = (long) SP.get(getActivity(), "http://api.eldedor.com/coupon/UseIt/", System.currentTimeMillis());
                TimeConsumingManager.getInstance().addMode(getActivity(), "http://api.eldedor.com/coupon/UseIt/", lastTimeForApiTime, System.currentTimeMillis());
                T.showShort(getActivity(), userCouponSuccess.getMessage());
                // ImmediatelyHasuseEvent tells other bus subscribers that a coupon was used.
                EventBus.getDefault().post(new ImmediatelyHasuseEvent());
            }
        };
        HttpMethods.getInstance().useAllCoupon(successSubscriber, user_id, skey, app_name, coupon_id);
        SP.put(getActivity(), "http://api.eldedor.com/coupon/UseIt/", System.currentTimeMillis());

    }

    //处理来自CouponActivity由切换品类带来的category_id的变化,重新初始化数据
    private String category_id1;

    /**
     * EventBus delivers methods named onEventMainThread on the UI thread, so initData can update
     * views here; for example, CouponEvent("2") sets category_id1 to "2" and requests the list for
     * category "2".
     */
    public void onEventMainThread(CouponEvent couponEvent) {
        category_id1 = couponEvent.getCategory_id();
        initData(couponEvent.getCategory_id());
    }

    @Override
    public void onUseCouponClick(String coupon_id, String msg, int position) {
        // The adapter supplies the coupon id, the confirmation message and the row position; the
        // dialog decides whether useCoupon runs.
        showDialog(msg, coupon_id, position);
    }

    @Override
    public void cannotUser(String msg) {
        // The adapter's message is ignored and a fixed notice is shown instead.
        T.showShort(getActivity(), "活动当天才能使用哦~");
    }
}
