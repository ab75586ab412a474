package com.norvonia.togo.fragment;

import androidx.fragment.app.Fragment;

/**
 * 公司详情的"装修实景"页 (CompanyDetailsActivity 的第一个标签, 参数 "AUF" 是公司详情)
 */
public class RealCaseFragment extends Fragment {
}
