/*
 * Contract between the timeline page and its presenter: the presenter receives the mixed date and
 * expense rows through fillTimelineData and pushes them to the View with showTimeline, and the
 * View reports taps by list position.
 */
package com.eldedor.app.decor.page.decorexpense.decortimeline;

import androidx.annotation.IntRange;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.decor.page.decorexpense.multiitem.AbstractDecorMultiItem;

import java.util.List;

public interface DecorTimelineContract {
    interface View extends BaseView<Presenter> {
        void showTimeline(List<AbstractDecorMultiItem> timelineMultiItemList);

        void invalidatePageData();
    }

    interface Presenter extends BasePresenterInterface {
        /**
         * 给 Presenter 填充数据
         */
        void fillTimelineData(List<AbstractDecorMultiItem> timelineMultiItemList);

        /**
         * pos indexes the list given to fillTimelineData.
         */
        void clickExpenseItem(@IntRange(from = 0) int pos);

        void deleteExpenseItem(@IntRange(from = 0) int pos);
    }
}
