/*
 * Lists the current user's construction orders whose status is "25" or "10". initView attaches an
 * adapter over itemList to the RecyclerView. initData reads the user id and session key from
 * UserManager. loadData clears the list, requests the order groups from HttpMethods and, in
 * onNext, flattens every group's items into itemList, keeping only the two statuses. It then
 * toggles the no-order placeholder and refreshes the adapter.
 */
package com.norvonia.togo.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.norvonia.togo.R;
import com.norvonia.togo.adapter.ConstructionOrderFinishAdapter;
import com.norvonia.togo.bean.ConstructionOrderEntity;
import com.norvonia.togo.bean.User;
import com.norvonia.togo.common.TogoBaseFragment;
import com.norvonia.togo.manager.UserManager;
import com.norvonia.togo.network.HttpMethods;
import com.norvonia.togo.network.TogoSubscriber;
import com.norvonia.togo.util.constant.Const;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class ConstructionOrderFragment extends TogoBaseFragment {
    @Bind(R.id.rl_construction_order)
    RecyclerView rlConstructionOrder;
    @Bind(R.id.has_no_order)
    LinearLayout llHasNoOrder;

    private ConstructionOrderFinishAdapter orderFinishAdapter;

    private ArrayList<ConstructionOrderEntity.DataEntity.ItemsEntity> itemList = new ArrayList<>(); // made here: initView hands it to the adapter before initData runs

    /**
     * Filled by initData and sent with the order request in loadData, so loadData depends on
     * initData having run first.
     */
    private String user_id;
    private String skey;
    private String app_name;

    public static Fragment newInstance() {
        Fragment fragment = new ConstructionOrderFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_construction_order;
    }

    @Override
    protected void initView(View parent, Bundle savedInstanceState) {
        orderFinishAdapter = new ConstructionOrderFinishAdapter(getActivity(), itemList);
        rlConstructionOrder.setLayoutManager(new LinearLayoutManager(getActivity()));
        rlConstructionOrder.setAdapter(orderFinishAdapter);
    }

    @Override
    protected void initData() {
        itemList.clear();
        // UserManager must return a user with non-null data here.
        User user = UserManager.getInstance().getUser(getActivity());
        user_id = user.getData().getUser_id();
        skey = user.getData().getSkey();
        app_name = Const.APP_NAME;
    }

    @Override
    protected void loadData() {
        // Emptying the list and notifying before the request clears the old rows while the new
        // response is pending.
        itemList.clear();
        orderFinishAdapter.notifyDataSetChanged();
        TogoSubscriber<ConstructionOrderEntity> subscriber = new TogoSubscriber<ConstructionOrderEntity>() {
            @Override
            public void onNext(ConstructionOrderEntity constructionOrderEntity) {
                // Walks each group and then each of its items, keeping only status "10" or "25".
                // For example, groups [[10, 30], [25]] give two rows. Every item must have a
                // non-null status.
                for (int i = 0; i < constructionOrderEntity.getData().size(); i++) {
                    for (int j = 0; j < constructionOrderEntity.getData().get(i).getItems().size(); j++) {
                        ConstructionOrderEntity.DataEntity.ItemsEntity orderItems = constructionOrderEntity.getData().get(i).getItems().get(j);
                        if (orderItems.getStatus().equals("25") || orderItems.getStatus().equals("10")) {
                            itemList.add(orderItems);
                        }
                    }
                }
                Log.e("列表", itemList.size() + "");
                // The placeholder reflects the filtered count, so a response whose items all have
                // other statuses also shows it.
                if (itemList.size() == 0) {
                    llHasNoOrder.setVisibility(View.VISIBLE);
                } else {
                    llHasNoOrder.setVisibility(View.GONE);
                }

                orderFinishAdapter.notifyDataSetChanged();
            }
        };
        // The call returns at once; itemList is filled only when the subscriber's onNext runs.
        HttpMethods.getInstance().getConsOrderList(subscriber, user_id, skey, app_name);
    }
}
