/*
 * Wrapper holding one list of ware sort entries.
 */
package com.eldedor.app.model.pin.bean;

import java.util.ArrayList;
import java.util.List;

public class PinSortStorage {

    /**
     * Starts empty, so the getter returns non-null until null is set.
     */
    private List<PinWareSortListBean.WareSortBean> wareSort = new ArrayList<>();

    public List<PinWareSortListBean.WareSortBean> getWareSort() {
        return wareSort;
    }

    public void setWareSort(List<PinWareSortListBean.WareSortBean> wareSort) {
        this.wareSort = wareSort;
    }
}
