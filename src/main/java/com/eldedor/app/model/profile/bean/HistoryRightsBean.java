package com.eldedor.app.model.profile.bean;

public class HistoryRightsBean {
}
