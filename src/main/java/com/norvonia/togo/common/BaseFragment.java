/*
 * Gives the older fragments their host activity and two shared actions: opening a link through
 * Router and starting the customer-service chat through Ntalker. mActivity is set in onAttach, so
 * both actions must run after the fragment is attached; before that they pass null.
 */
package com.norvonia.togo.common;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.eldedor.app.core.router.Router;

import cn.xiaoneng.uiapi.Ntalker;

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

    /**
     * 打开入口或广告的链接 (app 链接或网页) , 交给 app 的 Router; 图片地址是入口自己的, 打开时不用
     */
    protected void matchUrlOrFuncName(String url, String imgUrl) {
        // TextUtils.isEmpty treats null and "" alike, so an entry without a link does nothing.
        if (!TextUtils.isEmpty(url)) {
            Router.jumpTo(mActivity, url);
        }
    }

    /** 功能区的项: 为链接时同上打开, 其余的名称不打开什么 */
    protected void matchUrlOrFuncName(String urlOrFuncName) {
        // Only a string containing "://" counts as a link; a bare function name, such as
        // "calculator", falls through and nothing opens.
        if (urlOrFuncName != null && urlOrFuncName.contains("://")) {
            matchUrlOrFuncName(urlOrFuncName, "");
        }
    }

    /** 呼出智能客服 */
    protected void openConsult() {
        Ntalker.getInstance().startChat(mActivity, "YOUR_NTALKER_SETTING_ID", "装修管家", null, null, null, false);
    }
}
