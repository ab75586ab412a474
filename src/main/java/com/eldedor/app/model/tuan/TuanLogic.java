/*
 * Implements TuanInterface as a lazily created singleton that turns each operation into a Retrofit
 * call on TuanService. Each method enqueues its call and maps the ServerResponseCallback outcomes
 * onto the caller's callback. Only getOrder checks the login state, and only getOrder forwards
 * auth failures.
 */
package com.eldedor.app.model.tuan;

import androidx.annotation.NonNull;

import com.eldedor.app.model.base.BaseLogic;
import com.eldedor.app.model.base.ServerResponseCallback;
import com.eldedor.app.model.base.api.ServerResponse;
import com.eldedor.app.model.profile.bean.UserBean;
import com.eldedor.app.model.tuan.api.TuanService;
import com.eldedor.app.model.tuan.bean.OrderQueyBean;
import com.eldedor.app.model.tuan.bean.TuanDetailBean;
import com.eldedor.app.model.tuan.bean.TuanShareBean;

import java.util.ArrayList;
import java.util.List;

public class TuanLogic extends BaseLogic implements TuanInterface {

    /**
     * Built from the inherited mRetrofit when the single instance is constructed, so mRetrofit
     * must already be set at that point.
     */
    private final TuanService mTuanService = mRetrofit.create(TuanService.class);

    @Override
    public void preload() {
    }

    private TuanLogic() {
    }

    /**
     * The holder class is loaded on first use, so the instance is created on the first call, and
     * class loading guarantees a single instance across threads.
     */
    public static TuanLogic getInstance() {
        return Tuan.instance;
    }

    private static class Tuan {
        private final static TuanLogic instance = new TuanLogic();
    }


    @Override
    public void getOrder(final GetOrderCallBack callBack) {
        // Without a logged-in user no request is sent and the caller gets onAuthFailed at once,
        // because the mobile number is the query key.
        UserBean user = getLoginUser();
        if (user == null) {
            callBack.onAuthFailed();
            return;
        }
        String mobile = user.getMobile();
        mTuanService.getOrder(mobile).enqueue(new ServerResponseCallback<ServerResponse<List<OrderQueyBean>>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<List<OrderQueyBean>> response) {
                List<OrderQueyBean> orderQueyBeans = response.getData();
                List<OrderQueyBean> lists_sus = new ArrayList<>();
                List<OrderQueyBean> lists_fail = new ArrayList<>();
                // Splits by ostatus: for statuses [1, 0, 2] the callback gets all three orders,
                // one in the ostatus-1 list and one in the ostatus-0 list.
                for (OrderQueyBean orderQueyBean : orderQueyBeans) {
                    if (orderQueyBean.getOstatus() == 0)
                        lists_fail.add(orderQueyBean);
                    if (orderQueyBean.getOstatus() == 1)
                        lists_sus.add(orderQueyBean);
                }
                callBack.onSuccess(orderQueyBeans, lists_sus, lists_fail);
            }

            // A server auth failure is passed on to the caller.
            @Override
            public void onAuthFailed() {
                callBack.onAuthFailed();
            }

            @Override
            public void onFailed(int code, @NonNull String errMsg) {
                callBack.onFailed(code, errMsg);
            }
        });
    }


    @Override
    public void getOrderDetail(String orderId, @NonNull final GetOrderDetailCallBack callBack) {
        mTuanService.getOrderDetail(orderId).enqueue(new ServerResponseCallback<ServerResponse<TuanDetailBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<TuanDetailBean> response) {
                callBack.onSuccess(response.getData());
            }

            // Auth failures here reach neither of the caller's methods, because
            // GetOrderDetailCallBack has no auth method.
            @Override
            public void onAuthFailed() {
            }

            @Override
            public void onFailed(int code, @NonNull String errMsg) {
                callBack.onFailed(code, errMsg);
            }
        });
    }

    @Override
    public void getTuanShare(@NonNull final GetTuanShareCallBack callBack) {
        // The selected branch's full name is sent as city_name, so a branch must already be
        // selected.
        String city_name = getSelectedBranch().getFullName();
        mTuanService.getTuanShare(city_name).enqueue(new ServerResponseCallback<ServerResponse<TuanShareBean>>() {
            @Override
            public void onSuccess(@NonNull ServerResponse<TuanShareBean> response) {
                callBack.onSuccess(response.getData());
            }

            // As with the detail call, an auth failure produces no callback to the caller.
            @Override
            public void onAuthFailed() {
            }

            @Override
            public void onFailed(int code, @NonNull String errMsg) {
                callBack.onFailed(code, errMsg);
            }
        });
    }
}
