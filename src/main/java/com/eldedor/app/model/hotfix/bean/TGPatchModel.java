package com.eldedor.app.model.hotfix.bean;

public class TGPatchModel {
}
