/*
 * Shows the logged-in user's phone number with a back button and a rebind button. onViewAppear
 * wires both buttons, onStart fills in the number from the view model, and onCreateViewModel
 * supplies that view model.
 */
package com.eldedor.app.decor.page.phonemanager

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.eldedor.app.core.foundation.TGFragment
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.view.TogoToolbar

/**
 * <b>Fun: </b>
 * 手机管理 页面
 *
 */
class PhoneManagerFragment : TGFragment<PhoneManagerViewModel>() {

    override val pageName: String
        get() = "手机管理页"

    override fun onViewAppear(view: View, savedInstanceState: Bundle?) {
        val toolbar = requireView().findViewById<TogoToolbar>(R.id.toolbar)
        toolbar.setOnLeftImg1Listener {
            close()
        }

        val rebindPhoneView = requireView().findViewById<MaterialButton>(R.id.btnRebindPhone)
        rebindPhoneView.setOnClickListener {
            viewModel.onClickRebindPhone()
        }
    }

    override fun onStart() {
        super.onStart()
        val textView = requireView().findViewById<TextView>(R.id.tvPhoneNumber)
        // The number is read here rather than once at view setup, so the text is refreshed each
        // time the fragment starts again, such as on return from the rebind page.
        textView.text = viewModel.getUserPhoneNumber()
    }

    override fun onCreateViewModel() {
        viewModel = ViewModelProviders.of(this).get(PhoneManagerViewModel::class.java)
    }

    override val layoutRes: Int
        get() = R.layout.phone_manager_fragment

}
