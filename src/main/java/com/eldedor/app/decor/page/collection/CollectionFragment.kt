/*
 * Supplies a layout resource and a page name, and does nothing when its view model is created or
 * its view appears.
 */
package com.eldedor.app.decor.page.collection

import android.os.Bundle
import android.view.View
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R

class CollectionFragment : TGFragment<CollectionViewModel>() {
    override val layoutRes: Int get() = R.layout.fragment_author_product_image
    override val pageName: String get() = "收藏"
    override fun onCreateViewModel() { }
    override fun onViewAppear(view: View, savedInstanceState: Bundle?) { }
}
