/*
 * Shows the courier company, the tracking number and a vertical list of tracking events for one
 * order, filled in when the presenter calls showDeliveryInfo. The adapter and the decoration are
 * built in onAttach, before any view exists, so onCreateView can wire them into the RecyclerView
 * right after binding. Tapping the delivery row copies the shown tracking number to the clipboard.
 */
package com.eldedor.app.decor.page.expressinfo;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.base.BaseFragment;
import com.eldedor.app.decor.widget.view.TogoToolbar;
import com.eldedor.app.model.pin.DeliveryInfoModel;

import java.util.Collections;

public class DeliveryInfoFragment extends BaseFragment<DeliveryInfoContract.Presenter> implements DeliveryInfoContract.View {
    private DeliveryStreamDecoration mDeliveryStreamDecoration;
    private DeliveryStreamAdapter mDeliveryStreamAdapter;

    @BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
    @BindView(R.id.tv_express_number)
    TextView mTvExpressNumber;
    @BindView(R.id.recycle_order_express)
    RecyclerView mRecycleOrderExpress;
    @BindView(com.norvonia.togo.R.id.toolbar)
    TogoToolbar mToolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Starts with an empty list, so the list shows nothing until showDeliveryInfo replaces the
        // data.
        mDeliveryStreamAdapter = new DeliveryStreamAdapter(context, Collections.emptyList());
        mDeliveryStreamDecoration = new DeliveryStreamDecoration(context);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        android.view.View root = inflater.inflate(R.layout.fragment_delivery_info, container, false);
        // Binding has to come first, because the toolbar and RecyclerView fields stay null until
        // it runs. The unbinder is stored in mUnbinder.
        mUnbinder = ButterKnife.bind(this, root);
        mToolbar.setOnLeftImg1Listener(this::close);

        mRecycleOrderExpress.setHasFixedSize(true);
        mRecycleOrderExpress.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleOrderExpress.addItemDecoration(mDeliveryStreamDecoration);
        mDeliveryStreamAdapter.bindToRecyclerView(mRecycleOrderExpress);

        return root;
    }

    @Override
    public void showDeliveryInfo(DeliveryInfoModel deliveryInfoModel) {
        // Expects getExpressInfo() to be non-null. The number set here is the text the clipboard
        // copy later reads back.
        mTvExpressCompany.setText(deliveryInfoModel.getExpressInfo().getCompanyName());
        mTvExpressNumber.setText(deliveryInfoModel.getExpressInfo().getExpressCode());
        mDeliveryStreamAdapter.setNewData(deliveryInfoModel.getDeliveryStream());
    }

    @OnClick(R.id.layout_delivery)
    public void onLayoutDeliveryClick() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // Copies whatever the number view currently holds, so a tap before showDeliveryInfo
            // runs copies the view's initial text. When the clipboard service is null, nothing is
            // copied and no message appears.
            String source = mTvExpressNumber.getText().toString();
            ClipData clip = ClipData.newPlainText(null, source);
            clipboard.setPrimaryClip(clip);
            showMessage(String.format("已复制单号: %s", source));
        }
    }

    @NonNull
    @Override
    public String getPageName() {
        return "物流信息";
    }
}
