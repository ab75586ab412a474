// Stand-in for the Robust hot-fix library's patch description; not the real library.
package com.meituan.robust;

public class Patch {

    private String mName;
    private String mUrl;
    private String mLocalPath;
    private String mTempPath;
    private String mPatchesInfoImplClassFullName;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * This stub returns the path as it was set, unlike Robust, which adds ".jar" to it.
     */
    public String getLocalPath() {
        return mLocalPath;
    }

    public void setLocalPath(String localPath) {
        mLocalPath = localPath;
    }

    public String getTempPath() {
        return mTempPath;
    }

    public void setTempPath(String tempPath) {
        mTempPath = tempPath;
    }

    public void setPatchesInfoImplClassFullName(String className) {
        mPatchesInfoImplClassFullName = className;
    }
}
