package com.eldedor.app.model.system.bean;

public class InstantLog {
}
