/*
 * Hosts a vertical list of wares whose contents and adapter depend on the arguments given to the
 * fragment. DATA_FROM selects the mode. DATA_LESS reads a list of groups under SMALL_KEY and shows
 * them with titles, while DATA_MORE reads one group under KEY and shows only its wares, without
 * titles.
 */
package com.eldedor.app.decor.page.pinware.largepinwareui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.bean.PinListBean;

import java.util.ArrayList;

public class AssemblyListFragment extends Fragment {
    public static final String KEY = "data_key";
    public static final String SMALL_KEY = "small_data_key";
    public static final String DATA_FROM = "data_from";
    public static final int DATA_MORE = 0;
    public static final int DATA_LESS = 1;
    private RecyclerView mRecyclerView;
    private int from;
    private ArrayList<PinListBean.WaresBean> wares;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.real_case_fragment, container, false);
        // Kept for onActivityCreated, which runs after this method and sets up the list.
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_company_detail);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        // getArguments must be non-null. A missing DATA_FROM reads as 0, which selects DATA_MORE.
        from = bundle.getInt(DATA_FROM);
        // Any other value leaves the list without an adapter.
        switch (from) {

            case DATA_LESS:
                wares = (ArrayList<PinListBean.WaresBean>) bundle.getSerializable(SMALL_KEY);
                AssemblyListAdapter assemblyListAdapter = new AssemblyListAdapter(wares, getActivity());
                mRecyclerView.setAdapter(assemblyListAdapter);

                break;
            case DATA_MORE:
                PinListBean.WaresBean ware = (PinListBean.WaresBean) bundle.getSerializable(KEY);
                // Only the group's ware list reaches the adapter, so no title row is shown.
                AssemblyListNormalAdapter normalAdapter = new AssemblyListNormalAdapter(getActivity(), ware.getPinWares());
                mRecyclerView.setAdapter(normalAdapter);
                break;


        }

    }

}
