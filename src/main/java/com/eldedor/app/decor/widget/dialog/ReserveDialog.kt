/*
 * Shows a reservation dialog that collects a phone number and a city, and passes the submit to
 * ReserveViewModel. The factory `of` packs title, entry type and company id into arguments;
 * onAttach reads the last two to build the view model, and onCreateDialog reads the title. The
 * view is bound to the view model's LiveData: the city name fills the city field, toast messages
 * are shown, and closeSignal dismisses the dialog. Tapping the city field opens a CityPopup
 * dropdown, and the chosen city goes back through onSelectCity. On dismissal, the listener set
 * through setDismissListener learns whether confirm was pressed.
 */
package com.eldedor.app.decor.widget.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application

class ReserveDialog : DialogFragment() {

    /**
     * Set as soon as confirm is pressed, whatever the request's result, and passed to the dismiss
     * listener.
     */
    private var closeBySubmit: Boolean = false
    private var onDismissListener: ((closeBySubmit: Boolean) -> Unit)? = null

    lateinit var viewModel: ReserveViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A custom factory is needed because ReserveViewModel takes constructor arguments.
        // ViewModelProviders keeps the instance scoped to this fragment, so create runs only when
        // no instance exists yet.
        viewModel = ViewModelProviders.of(this,
            object : ViewModelProvider.NewInstanceFactory() {
                @Suppress("unchecked_cast")
                override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                    // getInt yields 0 when company_id is missing, but entry has no default:
                    // without arguments set, as by of, the !! calls throw.
                    return ReserveViewModel(arguments!!.getInt("company_id"),
                        arguments!!.getString("entry")!!) as VM
                }
            }).get(ReserveViewModel::class.java)
        viewModel.toast.observe(this, Observer {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
    }

    @SuppressLint("CheckResult")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity(), R.style.ModernDialog)
        val view = View.inflate(requireActivity(), R.layout.dialog_reserve, null)
        builder.setView(view)
        view.findViewById<TextView>(R.id.tvTitle)
            .text = arguments?.getString("title")
        val fieldPhoneNumber = view.findViewById<EditText>(R.id.fieldPhoneNumber)
        // Prefilled with the logged-in user's mobile, or with the number last submitted through
        // onClickReserve.
        fieldPhoneNumber.setText(viewModel.phoneNumber)
        val tvCity = view.findViewById<TGTextView>(R.id.tvCity)
        viewModel.cityName.observe(this, Observer {
            tvCity.text = it
        })
        viewModel.toast.observe(this, Observer {
            Doge.bark(context, it)
        })
        // closeSignal fires only after a successful reservation request, so a failed request
        // leaves the dialog open.
        viewModel.closeSignal.observe(this, Observer {
            dismiss()
        })
        view.findViewById<View>(R.id.btnConfirm).setOnClickListener {
            viewModel.onClickReserve(fieldPhoneNumber.text.toString())
            closeBySubmit = true
        }
        tvCity.setOnClickListener {
            // Reading cityList starts a new load when no list is held and none is loading, so
            // tapping again after a failed load retries.
            val cityList = viewModel.cityList
            if (cityList == null) {
                Toast.makeText(context, "尚未获取到城市, 请稍后再试", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The checked state lasts while the popup is open and is cleared by the popup's
            // dismiss listener.
            tvCity.isChecked = true
            // The popup is as wide as the city field's measured width and drops 5 dp below it.
            CityPopup(requireActivity(), tvCity.measuredWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply {
                    setOnCitySelectedListener {
                        viewModel.onSelectCity(it)
                    }
                    setOnDismissListener {
                        tvCity.isChecked = false
                    }
                    setup(viewModel.selectedCityId, cityList)
                }
                .showAsDropDown(it, 0, DimensionKit.getDp(5))
        }
        // Transparent background, pushed down by 22% of the screen height
        val cornerDrawable = InsetDrawable(ColorDrawable(Color.TRANSPARENT),
            0, (DimensionKit.getDisplayHeight(application) * .22f).toInt(), 0, 0)
        // The inset drawable replaces the window's default background, so the visible dialog
        // starts below the top inset.
        return builder.create().apply {
            window!!.setBackgroundDrawable(cornerDrawable)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on any dismissal, such as back press or closeSignal, with false unless confirm was
        // pressed.
        onDismissListener?.invoke(closeBySubmit)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            // Sized in onStart, after the dialog window exists; the width is three quarters of the
            // display, e.g. 1080 px gives 810 px, and the height fills the screen.
            dialog.window!!.setLayout(
                DimensionKit.getDisplayWidth(requireContext()) * 3 / 4,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    fun setDismissListener(onDismiss: (closeBySubmit: Boolean) -> Unit) {
        this.onDismissListener = onDismiss
    }

    /**
     * Marker event posted through ModelKit after a successful reservation; it carries no data.
     */
    class ReserveEvent

    companion object {
        @JvmStatic
        fun of(title: String, entryType: String, companyId: Int = 0): ReserveDialog {
            return ReserveDialog().apply {
                arguments = bundleOf(
                    "title" to title,
                    "entry" to entryType,
                    "company_id" to companyId
                )
            }
        }
    }
}
