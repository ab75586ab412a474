package com.eldedor.app.model.pin.bean;

public class AdBean {
}
