/*
 * Hosts the reservation evaluation screen by placing a ReserveEvaluationFragment into the
 * content_frame container once content is created.
 */
package com.eldedor.app.decor.page.reserveevaluation

import android.os.Bundle
import com.eldedor.app.core.ext.showFragmentById
import com.eldedor.app.core.foundation.TGActivity
import com.eldedor.app.decor.R

class ReserveEvaluationActivity : TGActivity() {
    override fun onContentCreated(savedInstanceState: Bundle?) {
        showFragmentById(R.id.content_frame) { ReserveEvaluationFragment() }
    }
}
