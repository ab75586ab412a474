// Stand-in for the Qiyu (Unicorn) customer-service SDK; not the real library. There is no chat
// service: no unread messages, no last message, and the service page does not open.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class Unicorn {

    private static final Set<UnreadCountChangeListener> sListeners = new CopyOnWriteArraySet<>();

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
        if (add) {
            sListeners.add(listener);
        } else {
            sListeners.remove(listener);
        }
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static void setUserInfo(YSFUserInfo userInfo) {
    }

    public static Object queryLastMessage() {
        return null;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Log.w("Unicorn", "stand-in: customer service chat is not available");
    }
}
