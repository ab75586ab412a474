package com.eldedor.app.model.store.bean;

public class BuildFilterBean {
}
