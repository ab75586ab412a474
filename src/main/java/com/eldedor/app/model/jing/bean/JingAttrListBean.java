/*
 * Converts three raw server lists, each a list of string lists, into lists of JingAttrBean, one
 * list per getter. Each getter builds its list on its first call and caches it, so later calls
 * return the same list object.
 */
package com.eldedor.app.model.jing.bean;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

@Keep
public class JingAttrListBean {

    private List<List<String>> ZXH;
    private List<List<String>> ZXQ;
    private List<List<String>> ZXZ;

    /**
     * Cache built from ZXH. It stays null until getAfterConfig first runs, and a later setZXH call
     * does not rebuild it.
     */
    private List<JingAttrBean> afterConfig;
    private List<JingAttrBean> beforeConfig;
    private List<JingAttrBean> ingConfig;

    public JingAttrListBean() {
    }

    public void setZXQ(List<List<String>> ZXQ) {
        this.ZXQ = ZXQ;
    }

    public void setZXZ(List<List<String>> ZXZ) {
        this.ZXZ = ZXZ;
    }

    public void setZXH(List<List<String>> ZXH) {
        this.ZXH = ZXH;
    }

    @NonNull
    public List<JingAttrBean> getAfterConfig() {
        // Example: the raw value [["Title","path"],["Only"]] gives one bean, titled Title with url
        // path. The one-element entry is skipped because it is shorter than NEED_SIZE.
        if (afterConfig == null) {
            afterConfig = new ArrayList<>();
            for (List<String> item : ZXH) {
                if (item.size() < ProtocolList.NEED_SIZE) {
                    continue;
                }
                // Elements past index 1 are ignored, so ["A","b","c"] still gives title A and url
                // b.
                JingAttrBean temp = new JingAttrBean(item.get(ProtocolList.TITLE), item.get(ProtocolList.URL));
                afterConfig.add(temp);
            }
        }
        return afterConfig;
    }

    @NonNull
    public List<JingAttrBean> getBeforeConfig() {
        // Same build-and-cache step as getAfterConfig, reading ZXQ.
        if (beforeConfig == null) {
            beforeConfig = new ArrayList<>();
            for (List<String> item : ZXQ) {
                if (item.size() < ProtocolList.NEED_SIZE) {
                    continue;
                }
                JingAttrBean temp = new JingAttrBean(item.get(ProtocolList.TITLE), item.get(ProtocolList.URL));
                beforeConfig.add(temp);
            }
        }
        return beforeConfig;
    }

    @NonNull
    public List<JingAttrBean> getIngConfig() {
        // Same build-and-cache step as getAfterConfig, reading ZXZ.
        if (ingConfig == null) {
            ingConfig = new ArrayList<>();
            for (List<String> item : ZXZ) {
                if (item.size() < ProtocolList.NEED_SIZE) {
                    continue;
                }
                JingAttrBean temp = new JingAttrBean(item.get(ProtocolList.TITLE), item.get(ProtocolList.URL));
                ingConfig.add(temp);
            }
        }
        return ingConfig;
    }

    /**
     * Position layout of each raw entry: index 0 is the title and index 1 the url, so an entry
     * needs at least two elements to be used.
     */
    private static class ProtocolList {
        private static final int TITLE = 0;
        private static final int URL = 1;
        private static final int NEED_SIZE = 2;
    }
}
