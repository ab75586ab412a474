/*
 * Hosts the reservation list screen: once the base activity's content exists, it places a
 * ReserveListFragment in the content frame.
 */
package com.eldedor.app.decor.page.reservelist

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class ReserveListActivity: TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            ReserveListFragment()
        }
    }
}
