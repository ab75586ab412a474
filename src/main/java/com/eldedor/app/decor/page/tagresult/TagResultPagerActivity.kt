/*
 * Hosts a single TagResultPagerFragment in the content frame once the base activity reports its
 * content is created.
 */
package com.eldedor.app.decor.page.tagresult

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class TagResultPagerActivity : TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            TagResultPagerFragment()
        }
    }
}
