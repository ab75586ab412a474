/*
 * Hosts the register-success screen by placing a RegisterSuccessFragment into the content_frame
 * container once the activity's content is created.
 */
package com.eldedor.app.decor.page.registersuccess

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class RegisterSuccessActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { RegisterSuccessFragment() }
    }


}
