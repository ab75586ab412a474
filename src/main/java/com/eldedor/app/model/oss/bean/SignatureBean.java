/*
 * Holds one signature string that can be both read and set.
 */
package com.eldedor.app.model.oss.bean;

public class SignatureBean {
    private String signature;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
