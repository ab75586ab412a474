// Stand-in for the Umeng push SDK's splash-ad activity; not the real library. No ad is shown:
// unless onCustomPretreatment() returns true, it opens the main activity set through
// InAppMessageManager.setMainActivityPath and finishes.
package com.umeng.message.inapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengSplashMessageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!onCustomPretreatment()) {
            String mainPath = InAppMessageManager.getInstance(this).getMainActivityPath();
            if (mainPath != null) {
                startActivity(new Intent().setClassName(this, mainPath));
            }
            finish();
        }
    }

    public boolean onCustomPretreatment() {
        return false;
    }
}
