/*
 * Service that stops itself on each start command without doing any work, and refuses binding.
 */
package com.norvonia.togo.network.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 新版本的下载服务. 首页的更新弹窗只启动它, 不带下载地址, 所以它启动后即停止
 */
public class DownloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Stopping by startId ends the service only if no later start request has arrived.
        // START_NOT_STICKY keeps the system from recreating it after its process is killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
