// Stand-in for the Tencent location SDK's location result; not the real library.
package com.tencent.map.geolocation;

public interface TencentLocation {

    int ERROR_OK = 0;

    String getCity();

    String getDistrict();
}
