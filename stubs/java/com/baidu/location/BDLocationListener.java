// Stand-in for the Baidu location SDK's listener; not the real library.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
