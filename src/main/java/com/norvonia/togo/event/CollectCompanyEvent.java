/*
 * Carries one CollectCompanyInfo object, fixed at construction, to the receiver of the event; the
 * getter returns that same reference, which may be null.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.CollectCompanyInfo;

/**
 * @描述: 收藏装饰公司的状态Event
 */
public class CollectCompanyEvent {
    private CollectCompanyInfo collectCompanyInfo;

    public CollectCompanyEvent(CollectCompanyInfo collectCompanyInfo) {
        this.collectCompanyInfo = collectCompanyInfo;
    }

    public CollectCompanyInfo getCollectCompanyInfo() {
        return collectCompanyInfo;
    }
}
