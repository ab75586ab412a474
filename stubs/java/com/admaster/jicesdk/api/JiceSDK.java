// Stand-in for the AdMaster Jice tracking SDK; not the real library. Events are dropped.
package com.admaster.jicesdk.api;

import java.util.Map;

public class JiceSDK {

    public void trackConversionCustomEvent(CustomEvent event, String label, Map<String, String> attributes) {
    }
}
