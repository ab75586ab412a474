/*
 * Holds base endpoint URLs as shared string constants for network calls. Some use https and some
 * use plain http, and each value ends in a slash.
 */
package com.norvonia.togo.util.constant;

@Deprecated
public class ConstAPI {

    public final static String URL_MATERIAL = "https://api.homedecor.example/ios/GroupBuyBrands/";

    public final static String URL_DECOR_EXP_STATUS = "https://api.homedecor.example/jy/GetAttr/";

    public final static String URL_DECOR_EXP_TOPIC = "http://api.homedecor.example/topic/jy/XX/";

    public final static String URL_DECOR_EXP_DETIAL_IS_COLLECT = "http://api.homedecor.example/api/IsArticleCollection/";

    public final static String URL_COLLET_ADD = "http://api.homedecor.example/api/AddCollection/";


    public final static String URL_COLLECT_CANCEL = "http://api.homedecor.example/api/CancelCollection/";

}
