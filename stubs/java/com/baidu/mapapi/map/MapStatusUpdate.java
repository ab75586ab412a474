// Stand-in for the Baidu map SDK's camera change; not the real library.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus mStatus;

    MapStatusUpdate(MapStatus status) {
        mStatus = status;
    }
}
