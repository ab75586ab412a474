package com.norvonia.togo;

import android.content.Context;

import com.eldedor.app.model.base.BaseLogic;

/**
 * 旧代码取应用 Context 的入口; 应用是 DecorApplication, Context 取自它初始化数据层时交给 BaseLogic 的那个
 */
public class DemoApplication {

    public static Context getContext() {
        return BaseLogic.getContext();
    }
}
