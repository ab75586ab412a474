/*
 * Push receiver that adds nothing to the inherited UmengMeizuPushReceiver behaviour.
 */
package com.norvonia.togo;

import com.umeng.message.meizu.UmengMeizuPushReceiver;

public class MeizuTestReceiver extends UmengMeizuPushReceiver {

}
