/*
 * Shows store addresses as a vertical list and forwards item taps to the presenter. ButterKnife
 * binds the views in onCreateView. render, called by the presenter, then sets up the toolbar back
 * action, the layout manager, an 8 dp divider and the adapter. showAddressList uses that adapter,
 * so it has to come after render.
 */
package com.eldedor.app.decor.page.storeaddresslist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.helper.view.EldedorViewHolder;
import com.eldedor.app.decor.widget.decoration.DividerVertical;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.bean.PinOrderDetailsBean;

import java.util.Collections;
import java.util.List;

public class StoreAddressListFragment extends BaseFragment<StoreAddressListContract.Presenter> implements StoreAddressListContract.View {

    /**
     * The toolbar id comes from com.norvonia.togo.R, not the app's R. The binding class resolves it
     * the same way.
     */
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;
    @BindView(R.id.recycler_store_address)
    RecyclerView mRecyclerStoreAddress;

    /**
     * Created in render rather than onCreateView, so it stays null until render has run.
     */
    private StoreAddressAdapter mAddressAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_store_address_list, container, false);
        // The unbinder goes into the inherited mUnbinder field so the bindings can be cleared when
        // the view is torn down.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void render() {
        mToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                goBack();
            }
        });
        // Tells RecyclerView that its own size does not depend on the adapter contents, so content
        // changes do not force it to re-measure itself.
        mRecyclerStoreAddress.setHasFixedSize(true);
        mRecyclerStoreAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The spacing is 8 dp, converted to pixels for the current screen.
        mRecyclerStoreAddress.addItemDecoration(new DividerVertical(true, true, DimensionKit.dp2px(getActivity(), 8)));
        mAddressAdapter = new StoreAddressAdapter();
        mAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used as an index into the presenter's address list, the
                // same list it passed to showAddressList.
                mPresenter.clickSeeMap(position);
            }
        });
        // Attaching the adapter this way also sets it as the RecyclerView's adapter.
        mAddressAdapter.bindToRecyclerView(mRecyclerStoreAddress);
    }

    @Override
    public void showAddressList(List<PinOrderDetailsBean.AddressBean> addressList) {
        // Replaces the adapter's whole data set and refreshes the list.
        mAddressAdapter.setNewData(addressList);
    }

    @NonNull
    @Override
    public String getPageName() {
        return "门店地址列表";
    }

    /**
     * Fills each item_store_address row with the address's name as the title and its address text
     * below.
     */
    public static class StoreAddressAdapter extends BaseQuickAdapter<PinOrderDetailsBean.AddressBean, EldedorViewHolder> {

        StoreAddressAdapter() {
            // Starts with an empty list; rows appear only after setNewData is called.
            super(R.layout.item_store_address, Collections.<PinOrderDetailsBean.AddressBean>emptyList());
        }

        @Override
        protected void convert(EldedorViewHolder helper, PinOrderDetailsBean.AddressBean item) {
            helper.setText(R.id.tv_store_title, item.getName())
                    .setText(R.id.tv_store_address, item.getAddress());
        }
    }

}
