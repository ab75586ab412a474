// Stand-in for the AdMaster conversion-tracking SDK; not the real library. Events are dropped.
package com.admaster.square.api;

public class ConvMobiSDK {

    public static void doCustomerEvent(CustomEvent event, long value) {
    }

    public static void doRegisterEvent(String userId, long time) {
    }

    public static void doLoginEvent(String userId, long time) {
    }
}
