package com.eldedor.app.model.pin;

public class DeliveryInfoModel {
}
