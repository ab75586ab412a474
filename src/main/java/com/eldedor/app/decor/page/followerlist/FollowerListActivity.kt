/*
 * Hosts the follower list screen, putting a FollowerListFragment into the content_frame container
 * once the content is created.
 */
package com.eldedor.app.decor.page.followerlist

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class FollowerListActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { FollowerListFragment() }
    }
}
