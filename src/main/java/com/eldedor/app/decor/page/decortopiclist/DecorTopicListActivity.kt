/*
 * Hosts the decor topic list screen by handing a DecorTopicListFragment factory to
 * showFragmentById for content_frame.
 */
package com.eldedor.app.decor.page.decortopiclist

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class DecorTopicListActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            DecorTopicListFragment()
        }
    }
}
