/*
 * Screen for one article: onContentCreated shows an ArticleDetailFragment in the content frame
 * through showFragmentById, whose lambda builds the fragment.
 */
package com.eldedor.app.decor.page.articledetail

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class ArticleDetailActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { ArticleDetailFragment() }
    }
}
