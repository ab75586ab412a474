package com.eldedor.app.model.home.bean;

public class StyleBean {
}
