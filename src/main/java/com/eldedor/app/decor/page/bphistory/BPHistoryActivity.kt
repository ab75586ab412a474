/*
 * Activity shell that, once its content is created, places a BPHistoryFragment into the
 * content_frame container.
 */
package com.eldedor.app.decor.page.bphistory

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class BPHistoryActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { BPHistoryFragment() }
    }
}
