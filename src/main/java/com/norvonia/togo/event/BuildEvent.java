/*
 * Carries one CollectBuildInfo object, fixed at construction, to whoever receives the event; the
 * getter returns that same reference, which may be null.
 */
package com.norvonia.togo.event;

import com.norvonia.togo.bean.CollectBuildInfo;

/**
 * @描述: 收藏工地的Event
 */
public class BuildEvent {

    private CollectBuildInfo collectBuildInfo;

    public BuildEvent(CollectBuildInfo collectBuildInfo) {
        this.collectBuildInfo = collectBuildInfo;
    }

    public CollectBuildInfo getCollectBuildInfo() {
        return collectBuildInfo;
    }
}
