/*
 * Screen for the evaluation list: when its content is created it calls showFragmentById for
 * R.id.content_frame with a block that builds a DecorEvaluationListFragment.
 */
package com.eldedor.app.decor.page.decorevaluationlist

import android.os.Bundle

import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class DecorEvaluationListActivity : TGActivity() {

    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) {
            DecorEvaluationListFragment()
        }
    }

}
