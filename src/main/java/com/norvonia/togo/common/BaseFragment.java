package com.norvonia.togo.common;

import androidx.fragment.app.Fragment;

/**
 * 旧页面 Fragment 的基类; 子类自己建视图
 */
public class BaseFragment extends Fragment {
}
