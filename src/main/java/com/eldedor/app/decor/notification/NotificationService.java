/*
 * Bound service that gathers incoming messages from two sources, the Unicorn customer-service
 * unread counter and Umeng push, and republishes them as in-app notifications. onCreate registers
 * an unread listener plus Umeng message and notification-click handlers. The unread listener and
 * the message handler both end in sendNewNotification, which broadcasts to NotificationReceiver
 * and calls every registered NotificationListener. Clients reach the service through
 * NotificationBinder to register listeners, and onDestroy removes the unread listener added in
 * onCreate. Notification taps from the system tray are routed separately by the click handler.
 */
package com.eldedor.app.decor.notification;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.pelredex.eldedor.kit.validate.ValidateKit;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.R;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Yeast;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.List;

public class NotificationService extends Service {

    /**
     * Listeners are called in registration order. The list allows duplicates, so a listener added
     * twice is called twice, and unregister removes one occurrence.
     */
    private List<NotificationListener> mNotificationListeners = new ArrayList<>();

    private UnreadCountChangeListener mUnreadListener;

    /**
     * True when Unicorn already holds a message at startup; it suppresses at most the first unread
     * callback and is cleared by every callback.
     */
    private boolean mIgnoreFirstUnreadMessage;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new NotificationBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mIgnoreFirstUnreadMessage = Unicorn.queryLastMessage() != null;
        mUnreadListener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                // Example: with a stored message at startup, a first callback of count 2 is
                // skipped and a later count of 3 posts a notification; a count of 0 never posts.
                if (count > 0 && !mIgnoreFirstUnreadMessage) {
                    sendNewNotification("您有新的消息, 点击查看",
                                        "app://10800",
                                        "Qiyu",
                                        "");
                }
                mIgnoreFirstUnreadMessage = false;
            }
        };
        Unicorn.addUnreadCountChangeListener(mUnreadListener, true);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                // This handler only reports custom messages to UTrack as clicked or dismissed,
                // according to msg.clickOrDismiss.
                boolean isClickOrDismissed = msg.clickOrDismiss;
                if (isClickOrDismissed) {
                    // 自定义消息的点击统计
                    UTrack.getInstance(getApplicationContext())
                          .trackMsgClick(msg);
                } else {
                    // 自定义消息的忽略统计
                    UTrack.getInstance(getApplicationContext())
                          .trackMsgDismissed(msg);
                }
            }

            /**
             * 自定义通知栏
             *
             * @param context 上下文。
             * @param uMessage 通知内容。
             */
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // A blank title or text falls back to a fixed default string; the notification
                // posts on the tg_promotion channel and clears when tapped.
                String title = Empty.isNotEmpty(uMessage.title) ? uMessage.title : "您有一条新的消息通知";
                String body = Empty.isNotEmpty(uMessage.text) ? uMessage.text : "打开小窝装修";
                NotificationCompat.Builder builder = new NotificationCompat.Builder(NotificationService.this,
                                                                                    "tg_promotion");
                builder.setSmallIcon(R.mipmap.icon_notification)
                       .setContentTitle(title)
                       .setContentText(body)
                       .setTicker(uMessage.ticker)
                       .setAutoCancel(true);
                return builder.build();
            }

            @Override
            public void handleMessage(Context context, UMessage uMessage) {
                // super runs Umeng's default handling first; the lines below additionally push the
                // message in-app.
                super.handleMessage(context, uMessage);

                String title = Empty.isNotEmpty(uMessage.title) ? uMessage.title : "您有一条新的消息通知";
                String jumpUrl = null;
                String event = null;
                if (Empty.isNotEmpty(uMessage.extra) && uMessage.extra.containsKey("url")) {
                    jumpUrl = uMessage.extra.get("url");
                    try {
                        Uri uri = Uri.parse(Uri.decode(uMessage.extra.get("url")));
                        if (uri != null) {
                            event = uri.getQueryParameter("event");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    jumpUrl = "native://NotificationCenter";
                }
                // event is normalised to an empty string so that the receiver always gets a
                // non-null value.
                event = event == null ? "" : event;
                String type = "";
                // type is passed on only when the extra type equals 10; any other value becomes an
                // empty string.
                if (ValidateKit.assertNotEmpty(uMessage.extra)
                    && ValidateKit.assertNotEmpty(uMessage.extra.get("type"))
                    && "10".equals(uMessage.extra.get("type"))) {
                    type = uMessage.extra.get("type");
                }
                sendNewNotification(title, jumpUrl, event, type);
            }
        };
        PushAgent.getInstance(this)
                 .setMessageHandler(messageHandler);

        PushAgent.getInstance(this)
                 .setNotificationClickHandler(new UmengNotificationClickHandler() {
                     @Override
                     public void handleMessage(Context context, UMessage uMessage) {
                         super.handleMessage(context, uMessage);

                         // Every tray tap is tracked with the message title and login state before
                         // routing.
                         GIO.track(GIO.EVENT_PUSH_MESSAGE_CLICK, new ArrayMap<String, Object>() {
                             {
                                 put("title", uMessage.title);
                                 put("label", "外部推送");
                                 put("user_type",
                                     ModelFactory.getProfileService()
                                                 .isUserLogin() ? "非游客" : "游客");
                             }
                         });
                         // A url extra routes there, and a RuntimeException is shown as a long
                         // toast; without a url extra, the tap opens the notification center.
                         if (Empty.isNotEmpty(uMessage.extra) && uMessage.extra.containsKey("url")) {
                             String url = uMessage.extra.get("url");
                             try {
                                 Router.jumpTo(NotificationService.this, url);
                             } catch (RuntimeException e) {
                                 Yeast.showToast(context, e.getMessage(), Toast.LENGTH_LONG);
                             }
                         } else {
                             Router.jumpTo(NotificationService.this, "native://NotificationCenter");
                         }


                     }
                 });
    }

    private void sendNewNotification(@NonNull String title, @NonNull String jumpUrl,
                                     @NonNull String event, @NonNull String type) {
        // The short form sends an empty message id.
        sendNewNotification(title, jumpUrl, event, "", type);
    }

    //message_id 用于上报接口
    private void sendNewNotification(@NonNull String title, @NonNull String jumpUrl,
                                     @NonNull String event, @NonNull String message_id,
                                     @NonNull String type) {
        // The explicit intent targets NotificationReceiver directly. Listeners then get the title,
        // jump URL and event, but not the message id or type.
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("jump_url", jumpUrl);
        intent.putExtra("event", event);
        intent.putExtra("message_id", message_id);
        intent.putExtra("type", type);
        sendBroadcast(intent);

        if (Empty.isNotEmpty(mNotificationListeners)) {
            for (NotificationListener notificationListener : mNotificationListeners) {
                notificationListener.onNotificationReceived(title, jumpUrl, event);
            }
        }
    }

    public void registerNotificationListener(@NonNull NotificationListener listener) {
        mNotificationListeners.add(listener);
    }

    public void unregisterNotificationListener(@NonNull NotificationListener listener) {
        mNotificationListeners.remove(listener);
    }

    public void unregisterAll() {
        mNotificationListeners.clear();
    }

    public class NotificationBinder extends Binder {

        /**
         * Returns the service object itself, so only clients in the same process can use it to
         * register listeners.
         */
        public NotificationService getService() {
            return NotificationService.this;
        }
    }

    public interface NotificationListener {

        void onNotificationReceived(String title, String jumpUrl, String event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing false removes the listener added in onCreate.
        Unicorn.addUnreadCountChangeListener(mUnreadListener, false);
    }
}
