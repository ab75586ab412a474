package com.eldedor.app.decor.page.schedulecategorylist;

import com.eldedor.app.decor.page.scheduletodolist.event.MemoEvent;
import com.eldedor.app.model.schedule.bean.ScheduleListBean;

/**
 * Sticky event carrying a tapped row and its header's name to the to-do list page.
 */
public class ItemEvent {

    private MemoEvent mMemoEvent;

    ItemEvent(ScheduleListBean.ScheduleListSectionBean sectionBean, String itemName) {
        mMemoEvent = new MemoEvent(sectionBean,itemName);
    }

    public MemoEvent getMemoEvent() {
        return mMemoEvent;
    }
}
