package com.eldedor.app.model.jingyan.bean;

public class ArticleShareBean {
}
