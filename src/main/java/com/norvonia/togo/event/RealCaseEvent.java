/*
 * Carries one CollectRealcaseInfo object, fixed at construction, to the receiver of the event; the
 * getter returns that same reference.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.CollectRealcaseInfo;

/**
 * @描述: 收藏真实案例的Event
 */
public class RealCaseEvent {

    private CollectRealcaseInfo collectRealcaseInfo;

    public RealCaseEvent(CollectRealcaseInfo collectRealcaseInfo) {
        this.collectRealcaseInfo = collectRealcaseInfo;
    }

    public CollectRealcaseInfo getCollectRealcaseInfo() {
        return collectRealcaseInfo;
    }
}
