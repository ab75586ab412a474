/*
 * Hosts the personal profile screen by showing a ProfileFragment in content_frame once the
 * activity content is created.
 */
package com.eldedor.app.decor.page.profile

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class ProfileActivity : TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            ProfileFragment()
        }
    }
}
