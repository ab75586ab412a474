/*
 * Shows the saved addresses in a RecyclerView and passes every user action to the presenter, which
 * decides what happens and calls back render, showAddress, popDeleteWindow or selectAddress. Back
 * presses, the toolbar's left icon and row taps go straight to the presenter; the edit, delete and
 * set-default controls inside each row are routed by view id. A delete first opens a confirmation
 * dialog, and only its OK button asks the presenter to delete. Every callback dereferences
 * mPresenter, so the presenter must be set before the fragment receives input.
 */
package com.eldedor.app.decor.page.addressmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredex.eldedor.kit.ui.DimensionKit;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseActivity;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.page.pinorderconfirm.PinOrderConfirmActivity;
import com.eldedor.app.decor.widget.dialog.AttributesShow;
import com.eldedor.app.decor.widget.dialog.PopDialogBox;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.profile.bean.AddressBean;

import java.util.List;

public class AddressManagerFragment extends BaseFragment<AddressManagerContract.Presenter> implements AddressManagerContract.View {

    @BindView(R.id.toolbar_address)
    TogoToolbar mTogoToolbar;
    @BindView(R.id.layout_no_address)
    LinearLayout mLayoutNoAddress;
    @BindView(R.id.layout_list_address)
    LinearLayout mLayoutListAddress;
    @BindView(R.id.recycler_view_address)
    RecyclerView mRecyclerViewAddress;
    private AddressAdapter mAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((BaseActivity) getActivity()).setOnBackPressedListener(new BaseActivity.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                mPresenter.clickGoBack();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_manager, container, false);
        // The @BindView fields are only assigned by this bind, so the toolbar and RecyclerView
        // calls below must come after it.
        mUnbinder = ButterKnife.bind(this, view);

        mTogoToolbar.setOnLeftImg1Listener(new TogoToolbar.OnLeft1ClickListener() {
            @Override
            public void onLeft1Click() {
                mPresenter.clickGoBack();
            }
        });
        mRecyclerViewAddress.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5.33 dp below every row; the cast truncates the converted pixel value
                // instead of rounding it.
                outRect.bottom = (int) DimensionKit.dp2px(getActivity(), 5.33F);
            }
        });
        mRecyclerViewAddress.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new AddressAdapter(R.layout.item_recyclerview_address);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mPresenter.selectAddressRow(position);
            }
        });
        // Child clicks arrive only for the three ids registered in convert with
        // addOnClickListener; the position is the adapter index, which the presenter uses to index
        // its own list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_edit:
                        editAddress(position);
                        break;
                    case R.id.layout_delete:
                        deleteAddress(position);
                        break;
                    case R.id.layout_set_default:
                        setDefaultAddress(position);
                        break;

                    default:
                        break;
                }
            }
        });
        mRecyclerViewAddress.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void render(@NonNull List<AddressBean> addressList) {
        // Replaces the displayed rows with the presenter's list, so later positions refer to the
        // same entries the presenter holds.
        mAdapter.setNewData(addressList);
    }

    @Override
    public void popDeleteWindow(final int position) {
        final PopDialogBox popupWindow = new PopDialogBox(getActivity(), R.style.dialogbox, AttributesShow.CENTER, 0.75, 0D);
        View deleteView = View.inflate(getActivity(), R.layout.popwindow_delete, null);
        popupWindow.show();
        // Reports the dialog display to the GrowingIO tracking SDK.
        VdsAgent.showDialog((Dialog) popupWindow);
        popupWindow.setCanceledOnTouchOutside(true);
        popupWindow.setCustomView(deleteView);
        deleteView.findViewById(R.id.layout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                popupWindow.dismiss();
            }
        });

        // The position is captured when the dialog opens; the presenter reads the id at that index
        // only when OK is tapped.
        deleteView.findViewById(R.id.layout_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                popupWindow.dismiss();
                // The dialog is dismissed before the request starts, so the presenter's loading
                // indicator is not shown under it.
                mPresenter.deleteAddress(position);
            }
        });
    }

    @OnClick(R.id.tv_add_address)
    void clickAddAddress() {
        // Opens the edit-address route without an id, which the presenter's edit path adds as ?id=
        // for an existing address.
        jumpTo("native://EditAddress");
    }

    @Override
    public void showAddress(boolean isShow) {
        if (isShow) {
            mLayoutListAddress.setVisibility(View.VISIBLE);
            mLayoutNoAddress.setVisibility(View.GONE);
        } else {
            mLayoutListAddress.setVisibility(View.GONE);
            mLayoutNoAddress.setVisibility(View.VISIBLE);
        }
    }

    public void editAddress(int position) {
        mPresenter.clickEditAddress(position);
    }

    public void deleteAddress(int position) {

        mPresenter.clickDelete(position);
    }

    public void setDefaultAddress(int position) {

        mPresenter.setAddressDefault(position);
    }

    @Override
    public void onDestroy() {
        // Clears the profile service's stored addresses when the screen goes away; the presenter's
        // start clears them again before each load.
        mPresenter.cleanAddress();
        super.onDestroy();
    }

    @Override
    public void selectAddress(int addressId) {
        if (addressId == 0) {
            requireActivity().finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(PinOrderConfirmActivity.ADDRESS_SELECT_ID, addressId);
            getActivity().setResult(PinOrderConfirmActivity.RESULT_ADDRESS, intent);
            getActivity().finish();
        }
    }

    @Override
    public @NonNull
    String getPageName() {
        // Chinese label meaning "manage my addresses page", returned as this page's name to the
        // base fragment.
        return "管理我的地址页";
    }

    /**
     * Binds one AddressBean per row using the item_recyclerview_address layout passed in from
     * onCreateView.
     */
    private class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        AddressAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressBean item) {
            helper.setText(R.id.tv_name, item.getName());
            helper.setText(R.id.tv_phone, item.getPhone());
            // The full address is a plain concatenation of province, city, area and detail, with
            // no separators between them.
            helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getDetailAddress());
            // The default row shows a checked icon with "already set as default"; every other row
            // shows an unchecked icon with "set as default".
            if (item.isDefault()) {
                helper.setImageResource(R.id.iv_default, R.drawable.orange_check);
                helper.setText(R.id.tv_default, "已设为默认");
            } else {
                helper.setImageResource(R.id.iv_default, R.drawable.address_uncheck);
                helper.setText(R.id.tv_default, "设为默认");
            }
            // Registering these ids is what lets the fragment's OnItemChildClickListener receive
            // taps on them.
            helper.addOnClickListener(R.id.layout_edit);
            helper.addOnClickListener(R.id.layout_delete);
            helper.addOnClickListener(R.id.layout_set_default);
        }

    }
}
