/*
 * Fetches the orders for one tab. start does nothing unless it is a refresh. The single service
 * call returns the all, ordered and charged-back lists, and the presenter forwards only the one
 * matching its type, showing the empty state when that list is null or empty. Auth failure and
 * failure code 8001 both send the user to login, other failures show the message, and every
 * callback returns early when the view is inactive.
 */
package com.eldedor.app.decor.page.tuanorderquery;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.tuan.TuanInterface;
import com.eldedor.app.model.tuan.bean.OrderQueyBean;

import java.util.List;

class TuanOrderQueryPresenter extends BasePresenter implements TuanOrderQueryContract.Presenter {

    private TuanOrderQueryContract.View mView;
    private TuanInterface tuanInterface;
    private TuanOrderQueryContract.OrderType mType;

    TuanOrderQueryPresenter(TuanOrderQueryContract.View view, TuanOrderQueryContract.OrderType type) {
        mView = view;
        mType = type;
        tuanInterface = ModelFactory.getTuanService();
    }

    @Override
    public void start(boolean isRefresh) {
        // A non-refresh start issues no request and leaves the view as it is.
        if (!isRefresh) {
            return;
        }
        tuanInterface.getOrder(new TuanInterface.GetOrderCallBack() {
            @Override
            public void onSuccess(List<OrderQueyBean> all,List<OrderQueyBean> ordered, List<OrderQueyBean> chargeback) {
                if (mView.noActive()) {
                    return;
                }
                // mType is fixed at construction, so only one of these three blocks runs. For
                // example, a CHARGEBACK presenter receiving an empty chargeback list calls
                // showEmpty and ignores the other two lists.
                if (mType == TuanOrderQueryContract.OrderType.ALL) {
                    if (all == null || all.isEmpty()) {
                        mView.showEmpty();
                    } else {
                        mView.render(all,TuanOrderQueryContract.OrderType.ALL);
                    }
                }

                if (mType == TuanOrderQueryContract.OrderType.ORDERED) {
                    if (ordered == null || ordered.isEmpty()) {
                        mView.showEmpty();
                    } else {
                        mView.render(ordered,TuanOrderQueryContract.OrderType.ORDERED);
                    }
                }
                if (mType == TuanOrderQueryContract.OrderType.CHARGEBACK) {
                    if (chargeback == null || chargeback.isEmpty()) {
                        mView.showEmpty();
                    } else {
                        mView.render(chargeback,TuanOrderQueryContract.OrderType.CHARGEBACK);
                    }
                }

            }


            @Override
            public void onAuthFailed() {
                if (mView.noActive()) {
                    return;
                }
                mView.gotoLogin();
            }

            @Override
            public void onFailed(int code, @NonNull String msg) {
                if (mView.noActive()) {
                    return;
                }
                // Code 8001 is handled the same way as onAuthFailed.
                if (code == 8001) {
                    mView.gotoLogin();
                } else {
                    mView.showError(msg);
                }
            }
        });


    }

}
