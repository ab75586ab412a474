package com.norvonia.togo.common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * 旧页面 Fragment 的基类; 子类自己建视图, mActivity 为所在的页面
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }
}
