package com.eldedor.app.model.tuan.bean;

public class TuanShareBean {
}
