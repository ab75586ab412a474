/*
 * Receives Weibo share callbacks through the Umeng social library's base activity, unchanged.
 */
package com.norvonia.togo;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
