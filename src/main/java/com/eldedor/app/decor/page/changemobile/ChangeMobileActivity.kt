/*
 * Asks showFragmentById to put a ChangeMobileFragment, supplied by the lambda, into the
 * content_frame container when content is created.
 */
package com.eldedor.app.decor.page.changemobile

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class ChangeMobileActivity : TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { ChangeMobileFragment() }
    }
}
