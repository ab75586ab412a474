/*
 * Activity that hosts a ContentFilterFragment in its content_frame container once its content is
 * created.
 */
package com.eldedor.app.decor.page.contentfilter

import android.os.Bundle

import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class ContentFilterActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { ContentFilterFragment() }
    }
}
