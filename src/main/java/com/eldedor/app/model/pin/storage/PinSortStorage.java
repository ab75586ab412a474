/*
 * Keeps a list of ware sort entries in memory. Callers read it with getWareSort and swap the whole
 * list with setWareSort.
 */
package com.eldedor.app.model.pin.storage;

import com.eldedor.app.model.pin.bean.PinWareSortListBean;

import java.util.ArrayList;
import java.util.List;

public class PinSortStorage {

    /**
     * Starts empty rather than null, so getWareSort returns a usable list until a setter call
     * replaces it.
     */
    private List<PinWareSortListBean.WareSortBean> wareSort = new ArrayList<>();

    public List<PinWareSortListBean.WareSortBean> getWareSort() {
        return wareSort;
    }

    public void setWareSort(List<PinWareSortListBean.WareSortBean> wareSort) {
        this.wareSort = wareSort;
    }
}
