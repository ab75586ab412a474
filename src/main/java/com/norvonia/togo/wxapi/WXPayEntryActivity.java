/*
 * An activity that registers with the default EventBus and finishes itself in the same onCreate.
 * Registering hands any sticky WxPayEvent to onEventMainThread. It unregisters in onDestroy.
 */
package com.norvonia.togo.wxapi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.eldedor.app.core.helper.Statistics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微信支付结果页: 收下支付前发出的订单 (sticky 事件), 然后关闭
 */
public class WXPayEntryActivity extends AppCompatActivity {
    private Statistics.WxPayEvent payEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering delivers an already posted sticky WxPayEvent at once, before finish runs.
        EventBus.getDefault().register(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(Statistics.WxPayEvent event) {
        payEvent = event;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus holds no reference to the finished activity.
        EventBus.getDefault().unregister(this);
    }
}
