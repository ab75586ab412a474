/*
 * Holds one shared image list and a position in it, so one screen can hand both to another with a
 * single call. The holder class creates the instance on the first getInstance call.
 */
package com.norvonia.togo.manager;

import java.util.List;

public class LiveSiteImageManger {
    private static final String TAG = LiveSiteImageManger.class.getSimpleName();
    private List<String> liveSiteImage;
    private int index;

    /*
         * 单对象实例，注意对象的static性
         */
    private static class Singleton {
        private static final LiveSiteImageManger livemanager = new LiveSiteImageManger();
    }

    /**
     * 获取对象实例
     */
    public static LiveSiteImageManger getInstance() {
        return Singleton.livemanager;
    }

    public List<String> getLiveSiteImage() {
        return liveSiteImage;
    }

    /**
     * The list reference and index are set together; the index is stored as given, with no range
     * check.
     */
    public void setLiveSiteImage(List<String> liveSiteImage, int index) {
        this.liveSiteImage = liveSiteImage;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }


}
