/*
 * Declares the view and presenter pair for the system notification list: the presenter loads
 * notifications, handles a tap by list position and reloads on request, while the view shows a
 * title and the loaded list.
 */
package com.eldedor.app.decor.page.notificationlist.systemnotification;

import androidx.annotation.NonNull;

import com.eldedor.app.decor.page.base.BasePresenterInterface;
import com.eldedor.app.decor.page.base.BaseView;
import com.eldedor.app.model.inbox.bean.SystemNotificationBean;

import java.util.List;

public class SystemNotificationContract {

    /**
     * The constructor is package-private, and the class holds nothing but the two nested
     * interfaces.
     */
    SystemNotificationContract() {}

    public interface View extends BaseView<Presenter> {
        void showTitle(@NonNull String source);

        void showSystemNotifications(@NonNull List<SystemNotificationBean> list);
    }

    public interface Presenter extends BasePresenterInterface {
        void clickNotification(int position);

        void refresh();
    }
}
