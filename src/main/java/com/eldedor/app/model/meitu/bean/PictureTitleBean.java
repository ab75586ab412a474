package com.eldedor.app.model.meitu.bean;

public class PictureTitleBean {
}
