/*
 * Hosts the author page: once content is created, it shows an AuthorDetailFragment in the
 * content_frame container.
 */
package com.eldedor.app.decor.page.authordetail

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

const val AUTHOR_ID = "id"

class AuthorDetailActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { AuthorDetailFragment() }
    }
}
