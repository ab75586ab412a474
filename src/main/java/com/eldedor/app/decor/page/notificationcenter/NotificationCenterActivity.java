package com.eldedor.app.decor.page.notificationcenter;

import com.eldedor.app.decor.page.notificationlist.NotificationListActivity;

/**
 * 消息中心: 推送通知和首页的消息入口打开它, 列出用户的系统通知
 */
public class NotificationCenterActivity extends NotificationListActivity {
}
