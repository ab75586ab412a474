// Stand-in for the Umeng push SDK's message model; not the real library. Plain fields, filled by
// Gson from the message JSON.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    public String ticker;
    public boolean clickOrDismiss;
    public Map<String, String> extra;
}
