/*
 * Feeds the store address screen with a list received as a sticky EventBus event, and turns an
 * item tap into a jump to that store's map page. The constructor registers for events, so a
 * pending sticky event is delivered on the main thread and its list is stored. start then renders
 * the view and shows the list if it has items. destroyView unregisters from the bus.
 */
package com.eldedor.app.decor.page.storeaddresslist;

import android.util.Log;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.decor.page.helper.presenter.Format;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StoreAddressListPresenter extends BasePresenter implements StoreAddressListContract.Presenter {

    private final StoreAddressListContract.View mView;
    private List<PinOrderDetailsBean.AddressBean> mAddressList;

    StoreAddressListPresenter(StoreAddressListContract.View view) {
        mView = view;
        EventBus.getDefault().register(this);
    }

    @Override
    protected void start(boolean isApiDataFetched) {
        // Nothing is rendered unless start is called with true; an empty or null list leaves the
        // view rendered but with no rows.
        if (isApiDataFetched) {
            mView.render();
            if (Empty.isNotEmpty(mAddressList)) {
                mView.showAddressList(mAddressList);
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoreAddressEvent storeAddressEvent){
        mAddressList = storeAddressEvent.getStoreAddressList();
        Log.d("StoreAddressList","收到事件");
        // Removing the sticky event stops any later registration from receiving the same list
        // again.
        EventBus.getDefault().removeStickyEvent(storeAddressEvent);
    }

    @Override
    public void clickSeeMap(int position) {
        // Builds the jump target from the tapped address's map URL and a fixed page title by
        // calling Format.urlFormat.
        mView.jumpTo(Format.urlFormat(mAddressList.get(position).getMapUrl(),"门店地址"));
    }

    @Override
    public void destroyView() {
        super.destroyView();
        // Unregistering here pairs with the register call in the constructor.
        EventBus.getDefault().unregister(this);
    }

}
