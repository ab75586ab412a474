/*
 * Shows a list of pin wares. onCreateView inflates the layout, reads the ware list from the
 * fragment arguments and gives it to a ContentAdapter set on the MyRelativeLayout container. The
 * remaining overrides forward lifecycle and visibility changes to VdsAgent after the framework
 * call.
 */
package com.eldedor.app.decor.page.pinware.largepinwareui;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.eldedor.app.decor.R;
import com.eldedor.app.model.pin.bean.PinListBean;

import java.util.ArrayList;

@Instrumented
public class PlaceholderFragment extends Fragment {
    public static final String PIN_LIST_DATA ="pin_list_data";
    private ArrayList<PinListBean.WaresBean.PinWaresBean> mPinWares;

    /**
     * newInstance sets no arguments. Callers must call setArguments with a Bundle that holds the
     * list under PIN_LIST_DATA before the view is created, because onCreateView reads it without a
     * check.
     */
    public static PlaceholderFragment newInstance() {
        PlaceholderFragment fragment = new PlaceholderFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_pin_large_layout, container, false);
        MyRelativeLayout myRelativeLayout = (MyRelativeLayout) rootView.findViewById(R.id.layout_pin_content);
        // This is an unchecked cast of the serialized list, and the adapter receives this same
        // reference.
        mPinWares = (ArrayList<PinListBean.WaresBean.PinWaresBean>) getArguments().getSerializable(PIN_LIST_DATA);
        myRelativeLayout.setAdapter(new ContentAdapter(getActivity(), mPinWares));
        return rootView;
    }

    /**
     * Each override calls super first, so the framework state is updated before VdsAgent is told
     * of the change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this,hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this,isVisibleToUser);
    }
}
