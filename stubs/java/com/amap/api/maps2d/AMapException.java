// Stand-in for the AMap SDK's checked error; not the real library.
package com.amap.api.maps2d;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
