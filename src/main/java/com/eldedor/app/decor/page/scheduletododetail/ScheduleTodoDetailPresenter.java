/*
 * Holds the detail page state received over EventBus and passes it to the view. The constructor
 * registers for the sticky ScheduleDetailEvent, which EventBus delivers on the main thread and
 * which is only stored here. start pushes the stored title and description list into the view, and
 * destroy unregisters.
 */
package com.eldedor.app.decor.page.scheduletododetail;

import android.util.Log;

import com.eldedor.app.decor.page.base.BasePresenter;
import com.eldedor.app.decor.page.scheduletodolist.event.ScheduleDetailEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 日程-备忘录 详情
 * */

public class ScheduleTodoDetailPresenter extends BasePresenter
        implements ScheduleTodoDetailContract.Presenter {

    private final ScheduleTodoDetailContract.View mView;
    private ScheduleDetailEvent mScheduleDetailEvent;

    ScheduleTodoDetailPresenter(ScheduleTodoDetailContract.View view) {
        mView = view;
        EventBus.getDefault().register(this);
    }


    @Override
    protected void start(boolean portraitToLandscape) {
        // Nothing is rendered when start gets false, or when no event has arrived yet.
        if (portraitToLandscape && mScheduleDetailEvent != null) {
            mView.render(mScheduleDetailEvent.getTitle(), mScheduleDetailEvent.getDesc());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(ScheduleDetailEvent event) {
        mScheduleDetailEvent = event;
        Log.d("TEST", "onEventMainThread");
    }

    @Override
    public void destroy() {
        super.destroy();
        EventBus.getDefault().unregister(this);
    }
}
