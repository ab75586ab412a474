/*
 * Process-wide holder for a real-case detail's share info and its image URL list, which are set
 * and read through plain accessors on one instance.
 */
package com.norvonia.togo.common.manager;

import com.norvonia.togo.bean.NewRealCaseDetailsEntity;

import java.util.List;

/** 真实案例详情管理 */
@Deprecated
public class RealCaseDeManager {
    private static final String TAG = RealCaseDeManager.class.getSimpleName();

    private RealCaseDeManager() {
    }

    /** 获取RealCaseDeManager管理类 */
    public static RealCaseDeManager getInstance() {
        // Class initialization of SingletonHolder runs once, so every call returns the same object
        // without explicit locking.
        return SingletonHolder.realManager;
    }

    // 单例类
    private static class SingletonHolder {
        private static final RealCaseDeManager realManager = new RealCaseDeManager();
    }

    private NewRealCaseDetailsEntity.DataBean shareInfo ;

    public NewRealCaseDetailsEntity.DataBean getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(NewRealCaseDetailsEntity.DataBean shareInfo) {
        this.shareInfo = shareInfo;
    }
    private List<String> imgList;
    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        // Keeps the caller's list reference itself, so later changes to that list show through
        // getImgList.
        this.imgList = imgList;
    }


}
