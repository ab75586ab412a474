package com.eldedor.app.model.inbox.bean;

public class SystemNotificationBean {
}
