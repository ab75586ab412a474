// Stand-in for the Umeng share SDK's Weibo callback activity; not the real library. No Weibo
// share ever returns here.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
