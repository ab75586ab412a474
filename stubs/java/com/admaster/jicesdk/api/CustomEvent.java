// Stand-in for the AdMaster Jice tracking SDK's event names; not the real library.
package com.admaster.jicesdk.api;

public enum CustomEvent {
    ADCUSTOM2,
    ADCUSTOM3,
    ADCUSTOM4,
    ADCUSTOM5
}
