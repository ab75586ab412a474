package com.eldedor.app.decor.page.helper.view;

import android.content.Intent;

import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * 友盟推送消息的帮助方法
 */
public class UmengUtils {

    /**
     * Puts the push message's extra fields into the intent as string extras, where the splash page
     * reads its link and the link's parameters. A null message or one without extras adds nothing.
     */
    public static void addMessageToIntent(Intent intent, UMessage message) {
        if (message == null || message.extra == null) {
            return;
        }
        for (Map.Entry<String, String> entry : message.extra.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
    }
}
