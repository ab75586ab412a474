/*
 * Reports a tapped push message back to the inbox service. It reads the message id from the
 * intent, parses it as an int and calls checkUnicast with the device's push registration id. The
 * outcome is ignored, because all three callbacks are empty.
 */
package com.eldedor.app.decor.notification;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.eldedor.app.decor.page.helper.presenter.Empty;
import com.eldedor.app.model.ModelFactory;
import com.eldedor.app.model.inbox.InboxInterface;
import com.umeng.message.PushAgent;

public class NotificationIntentService extends IntentService {

    /**
     * The no-argument constructor lets Android instantiate the service, and it names the worker
     * thread after the class.
     */
    public NotificationIntentService() {
        this(NotificationIntentService.class.getSimpleName());
    }

    public NotificationIntentService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time; a missing intent or
        // an empty id ends the request without a network call.
        if (intent == null) {
            return;
        }
        String messageId = intent.getStringExtra("message_id");
        if (Empty.isEmpty(messageId)) {
            return;
        }
        ModelFactory.getInboxService()
                    .checkUnicast(Integer.parseInt(messageId),
                                  PushAgent.getInstance(getApplication())
                                           .getRegistrationId(),
                                  new InboxInterface.CheckUnicastCallback() {
                                      @Override
                                      public void onSuccess() {

                                      }

                                      @Override
                                      public void onFailed(int code, String message) {

                                      }

                                      @Override
                                      public void onAuthFailed() {

                                      }
                                  });
    }
}
