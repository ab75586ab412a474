/*
 * Carries one CollectExperienceInfo object, fixed at construction, to the receiver of the event;
 * the getter returns that same reference, which may be null.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.CollectExperienceInfo;

/**
 * @描述: 收藏经验的Event
 */
public class CollectExperienceEvent {

    private CollectExperienceInfo collectExperienceInfo;

    public CollectExperienceEvent(CollectExperienceInfo collectExperienceInfo) {
        this.collectExperienceInfo = collectExperienceInfo;
    }

    public CollectExperienceInfo getCollectExperienceInfo() {
        return collectExperienceInfo;
    }

}
