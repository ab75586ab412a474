// Stand-in for the Baidu location SDK's request options; not the real library.
package com.baidu.location;

public class LocationClientOption {

    private LocationMode mLocationMode;
    private String mCoorType;
    private int mScanSpan;
    private boolean mNeedAddress;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        mNeedAddress = needAddress;
    }

    public enum LocationMode {
        Hight_Accuracy
    }
}
