// Stand-in for the Qiyu (Unicorn) SDK's unread-count callback; not the real library.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
