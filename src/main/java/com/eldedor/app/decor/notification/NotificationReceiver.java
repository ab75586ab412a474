/*
 * Turns each notification broadcast from NotificationService into an in-app popup and tracks push
 * events. On the first broadcast it creates the PopupNotification singleton with a click handler.
 * Every broadcast then records a display event and hands the popup a Packet holding the title,
 * jump URL, event and message id. A click records a click event, starts NotificationIntentService
 * with the message id and routes to the jump URL.
 */
package com.eldedor.app.decor.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.eldedor.app.core.router.Router;
import com.eldedor.app.decor.page.helper.GIO;
import com.eldedor.app.decor.page.helper.Yeast;
import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;

import java.util.Collections;

public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        VdsAgent.onBroadcastReceiver(this, context, intent);
        String event = intent.getStringExtra("event");
        String title = intent.getStringExtra("title");
        String jumpUrl = intent.getStringExtra("jump_url");
        String messageId = intent.getStringExtra("message_id");
        intent.getStringExtra("type");

        // The click handler is created only once, so it keeps the context of the first broadcast
        // for all later clicks.
        if (!PopupNotification.isInitialized()) {
            PopupNotification.newInstance(context,
                                          packet -> {
                                              handleGIOPushClick(packet.event);
                                              handleByIntentService(context, packet.messageId);
                                              try {
                                                  Router.jumpTo(context, packet.jumpUrl);
                                              } catch (RuntimeException e) {
                                                  // A RuntimeException from Router.jumpTo is shown as
                                                  // a long toast instead of escaping the click
                                                  // handler.
                                                  Yeast.showToast(context, e.getMessage(), Toast.LENGTH_LONG);
                                              }
                                          });
        }
        handleGIOPush(event);
        PopupNotification.getInstance()
                         .prepare(new PopupNotification.Packet(title, jumpUrl, event, messageId));
    }

    private void handleByIntentService(Context context, String messageId) {
        Intent intent = new Intent();
        intent.setClass(context, NotificationIntentService.class);
        intent.putExtra("message_id", messageId);
        context.startService(intent);
    }

    private void handleGIOPush(String event) {
        // A null or empty event records nothing. new_package_push records the gift push event, and
        // any other event records the generic push event, tagged by whether a user is logged in.
        if (Empty.isEmpty(event)) {
            return;
        }
        switch (event) {
            case "new_package_push":
                GIO.track(GIO.EVENT_REGISTER_GIFT_PUSH, Collections.emptyMap());
                break;
            default:
                GIO.track(GIO.EVENT_PUSH_MESSAGE_CLICK, new ArrayMap<String, Object>() {
                    {
                        put("text_information", "标题");
                        put("label", "外部推送");
                        put("user_type",
                            ModelFactory.getProfileService()
                                        .isUserLogin() ? "非游客" : "游客");
                    }
                });
        }
    }

    private void handleGIOPushClick(String event) {
        if (Empty.isEmpty(event)) {
            return;
        }
        // Only new_package_push clicks are tracked; other events are ignored here.
        switch (event) {
            case "new_package_push":
                GIO.track(GIO.EVENT_REGISTER_GIFT_PUSH_CLICK, Collections.emptyMap());
                break;
            default:
                break;
        }
    }
}
