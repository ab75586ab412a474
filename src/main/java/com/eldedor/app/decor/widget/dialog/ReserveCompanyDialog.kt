/*
 * Builds a reservation dialog fragment driven by a ReserveCompanyViewModel, which onAttach creates
 * from the entry type that of stores in the arguments. onAttach must run before onCreateDialog,
 * because onCreateDialog binds the phone field, city selector, text switcher and confirm button to
 * that model's values and signals. Tapping the city view opens a CityPopup below it. On dismissal,
 * the listener given to setDismissListener receives closeBySubmit.
 */
package com.eldedor.app.decor.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.pelredex.eldedor.ui.widget.TGTextView
import com.eldedor.app.core.foundation.Doge
import com.eldedor.app.core.foundation.getColorCompat
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application

class ReserveCompanyDialog : DialogFragment() {

    companion object {

        /**
         * Create the dialog through this factory: onAttach reads the "entry" argument with !!, so
         * a dialog without arguments crashes when attached.
         */
        @JvmStatic
        fun of(entryType: String): ReserveCompanyDialog {
            return ReserveCompanyDialog().apply {
                arguments = bundleOf("entry" to entryType)
            }
        }
    }

    private var onDismissListener: ((Boolean) -> Unit)? = null
    /**
     * Set by the confirm button and never reset, so after one tap every later dismissal reports
     * true.
     */
    private var closeBySubmit: Boolean = false

    private lateinit var viewModel: ReserveCompanyViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory runs only when the provider holds no model for this fragment, so the entry
        // type is read once per model; a missing string falls back to empty.
        viewModel = ViewModelProviders.of(this, object : ViewModelProvider.NewInstanceFactory() {
            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                val entryType = arguments!!.getString("entry", "")
                @Suppress("UNCHECKED_CAST")
                return ReserveCompanyViewModel(entryType) as VM
            }
        }).get(ReserveCompanyViewModel::class.java)
        viewModel.toast.observe(this, Observer {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.ModernDialog)

        @SuppressLint("InflateParams")
        val view = View.inflate(requireActivity(), R.layout.dialog_reserve_company, null).also {
            builder.setView(it)
        }

        val fieldPhoneNumber = view.findViewById<EditText>(com.norvonia.togo.R.id.fieldPhoneNumber).apply {
            setText(viewModel.phoneNumber)
        }
        val tvCity = view.findViewById<TGTextView>(com.norvonia.togo.R.id.tvCity).also {
            viewModel.cityName.observe(this, Observer { cityName ->
                it.text = cityName
            })
        }

        viewModel.toast.observe(this, Observer {
            Doge.bark(context, it)
        })

        viewModel.closeSignal.observe(this, Observer {
            dismiss()
        })

        view.findViewById<TextSwitcher>(R.id.userSwitcher).run {
            setFactory {
                TextView(this@ReserveCompanyDialog.context).apply {
                    textSize = 12f
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        letterSpacing = 0.03f
                    }
                    setTextColor(application.getColorCompat(R.color.common_grey_999))
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
            }

            viewModel.fakeUser.observe(this@ReserveCompanyDialog, Observer {
                this.setText(it)
            })
        }

        view.findViewById<View>(com.norvonia.togo.R.id.btnConfirm).setOnClickListener {
            viewModel.onClickReserve(fieldPhoneNumber.text.toString())
            // The flag is set right after the call, without waiting for any result.
            closeBySubmit = true
        }

        tvCity.setOnClickListener { clicked ->
            val cityList = viewModel.cityList
            // While the model's cityList is null, only a toast is shown and no popup opens.
            if (cityList == null) {
                Toast.makeText(context, "尚未获取到城市, 请稍后再试", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Checked state marks the selector as open; the popup's dismiss listener clears it.
            tvCity.isChecked = true
            requireActivity().let {
                // The popup matches the city view's measured width and sits 5 dp below it.
                CityPopup(it, tvCity.measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                        .run {
                            setOnCitySelectedListener {
                                viewModel.onSelectCity(it)
                            }
                            setOnDismissListener { tvCity.isChecked = false }
                            setup(viewModel.selectedCityId, cityList)
                            showAsDropDown(clicked, 0, DimensionKit.getDp(5))
                        }
            }
        }
        val dialog = builder.create()
        // Transparent top inset of 22% of the screen height pushes the dialog content down
        val topInset = (DimensionKit.getDisplayHeight(application) * 0.22f).toInt()
        // On a 2000 px tall display the inset is 440 px; the drawable is transparent, so that band
        // shows nothing.
        dialog.window!!.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(0x0), 0, topInset, 0, 0)
        )
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke(closeBySubmit)
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Width is four fifths of the display, for example 864 px on a 1080 px display. Height
            // fills the screen, so the top inset has room.
            it.window!!.setLayout(DimensionKit.getDisplayWidth(requireContext()) * 4 / 5, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun setDismissListener(onDismiss: (Boolean) -> Unit) {
        onDismissListener = onDismiss
    }
}
