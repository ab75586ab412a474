// Stand-in for the Umeng share SDK's shared-content base class; not the real library. Keeps the
// values only.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private UMImage mThumb;
    private String mTitle;
    private String mDescription;

    public void setThumb(UMImage thumb) {
        mThumb = thumb;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
}
