/*
 * Hosts the change-mobile form, whose view model drives the buttons and closes the page after a
 * successful change. In onCreateViewModel the phone and code fields' text streams feed the view
 * model's subjects, and observers tied to the view's lifecycle toggle the confirm and send-code
 * buttons, show the countdown text and close the page. onViewAppear then binds the toolbar back
 * icon to close and the two buttons to the view model's send and confirm actions.
 * onCreateViewModel calls requireView, so it needs the view to exist already.
 */
package com.eldedor.app.decor.page.changemobile

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.jakewharton.rxbinding2.widget.textChanges
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.view.TogoToolbar

class ChangeMobileFragment : TGFragment<ChangeMobileViewModel>() {

    override val pageName: String
        get() = "修改手机号"

    override val layoutRes: Int
        get() = R.layout.change_mobile_fragment

    override fun onCreateViewModel() {
        // The factory ignores modelClass and always builds a ChangeMobileViewModel, which matches
        // the only class requested here.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                 return ChangeMobileViewModel() as T
            }
        }).get(ChangeMobileViewModel::class.java)
        // The view model outlives a view (a turned phone keeps it), so each view feeds it the
        // text of its own fields.
        requireView().findViewById<EditText>(R.id.fieldPhoneNumber).textChanges()
            .subscribe(viewModel.mobileChanges)
        requireView().findViewById<EditText>(R.id.fieldCode).textChanges()
            .subscribe(viewModel.codeChanges)
        viewModel.confirmEnable.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<MaterialButton>(R.id.btnConfirm).isEnabled = it
        })
        viewModel.sendCodeEnable.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.btnSendCode).isEnabled = it
        })
        viewModel.mobileChanged.observe(viewLifecycleOwner, Observer {
            close()
        })
        viewModel.codeCountDown.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<TextView>(R.id.btnSendCode).text = it
        })
    }

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TogoToolbar>(R.id.toolbar).setOnLeftImg1Listener {
            close()
        }
        requireView().findViewById<TextView>(R.id.btnSendCode).setOnClickListener {
            viewModel.onClickSendCode()
        }
        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            viewModel.onConfirmChangeMobile()
        }
    }

}
