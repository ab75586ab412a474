// Stand-in for the AdMaster conversion-tracking SDK's event names; not the real library.
package com.admaster.square.api;

public enum CustomEvent {
    ADCUSTOM1,
    ADCUSTOM2,
    ADCUSTOM3,
    ADCUSTOM4,
    ADCUSTOM5
}
