/*
 * Weibo share callback activity; all of its behaviour comes from the Umeng base class.
 */
package com.eldedor.app.decor.page.weibo;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
