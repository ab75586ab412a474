// Stand-in for the Baidu map SDK's reverse geocode result; not the real library.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private String mAddress;

    public String getAddress() {
        return mAddress;
    }
}
