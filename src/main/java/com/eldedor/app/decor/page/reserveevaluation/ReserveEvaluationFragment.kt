/*
 * Shows the reservation evaluation page. The toolbar's left icon closes it, while changes to the
 * radio selection and taps on the publish button are passed on to ReserveEvaluationViewModel.
 */
package com.eldedor.app.decor.page.reserveevaluation

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.view.TogoToolbar

class ReserveEvaluationFragment : TGFragment<ReserveEvaluationViewModel>() {

    override val layoutRes = R.layout.reserve_evaluation_fragment

    override val pageName = "我的预约-评价"

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TogoToolbar>(R.id.toolBar).setOnLeftImg1Listener {
            close()
        }
        // The listener fires on every change of selection and passes the checked button's id,
        // which is -1 when the group is cleared.
        view.findViewById<RadioGroup>(R.id.groupEvaluation).setOnCheckedChangeListener { _, checkedId ->
            viewModel.onRadioChecked(checkedId)
        }
        view.findViewById<MaterialButton>(R.id.buttonPublish).setOnClickListener {
                viewModel.onTapPublish()
        }
    }

    override fun onCreateViewModel() {
        // The factory ignores modelClass and always builds a ReserveEvaluationViewModel, so the
        // unchecked cast holds only for this class. ViewModelProviders keeps one instance for this
        // fragment across configuration changes.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory(){
            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                return ReserveEvaluationViewModel() as VM
            }
        })[ReserveEvaluationViewModel::class.java]
    }
}
