/*
 * Receives the publish taps and checked radio ids passed on from ReserveEvaluationFragment.
 */
package com.eldedor.app.decor.page.reserveevaluation

import com.eldedor.app.core.foundation.TGViewModel

class ReserveEvaluationViewModel : TGViewModel() {
    fun onTapPublish() {

    }

    fun onRadioChecked(checkedId: Int) {

    }

}
