package com.eldedor.app.model.collection.bean;

public class CollectionListBean {
}
