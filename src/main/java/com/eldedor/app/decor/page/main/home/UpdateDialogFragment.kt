/*
 * Shows an app-update prompt as a dialog whose content comes entirely from its arguments bundle.
 * The companion show call copies an UpdateModel into that bundle, and a forced update is stored as
 * cancelable = false. onCreateDialog then reads that flag once and hands it to the content
 * builder. A forced dialog has no cancel button, ignores every key and outside touch, and stays
 * open after the store page is opened.
 */
package com.eldedor.app.decor.page.main.home

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelredex.eldedor.kit.commander.TGCommander
import com.pelredex.eldedor.kit.ui.DimensionKit
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners as RoundCorner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldedor.app.core.ext.navigate
import com.eldedor.app.decor.R
import com.eldedor.app.decor.ext.application
import com.eldedor.app.decor.widget.OutlineProviders
import com.eldedor.app.decor.widget.setOutlineProviderCompat
import com.eldedor.app.model.home.bean.UpdateModel

class UpdateDialogFragment : DialogFragment() {

    companion object {
        /**
         * Arguments are written here and read back in onCreateDialog, so the key strings in both
         * places must match.
         */
        fun show(update: UpdateModel, manager: FragmentManager, tag: String = "update"): UpdateDialogFragment {
            val fragment = UpdateDialogFragment().apply {
                arguments = bundleOf(
                    "header" to update.imageUrl,
                    "cancelable" to !update.force,
                    "remark" to update.remark
                )
            }
            fragment.show(manager, tag)
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        // The key is always present when created through show; for example, force = true gives
        // cancelable = false.
        val cancelable = arguments!!.getBoolean("cancelable")
        builder.setView(getDialogContentView(cancelable))
        builder.setCancelable(cancelable)
        val dialog = builder.create()
        if (!cancelable) {
            // Swallow every key so a forced update can't be dismissed with back
            dialog.setOnKeyListener { _, _, _ ->
                true
            }
        }
        // Outside touches never close the dialog, even when it is cancelable, so only the buttons
        // dismiss it.
        dialog.setCanceledOnTouchOutside(false)
        // The transparent window background lets the layout's own rounded background show, with
        // 36dp of padding around it.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.decorView?.let { decorView ->
            val dp = DimensionKit.getDp(36)
            decorView.setPadding(dp, dp, dp, dp)
        }
        return dialog
    }

    private fun getDialogContentView(cancelable: Boolean): View {
        return View.inflate(requireContext(), R.layout.update_dialog, null).also { contentView ->
            contentView.setOutlineProviderCompat(OutlineProviders.BACKGROUND)
            val imgUpdateHeader = contentView.findViewById<ImageView>(R.id.imgUpdateHeader)
            // An absent header URL loads an empty string, so Glide shows the placeholder; only the
            // top-left and top-right corners get the 6dp rounding.
            Glide.with(imgUpdateHeader)
                .load(arguments!!.getString("header", ""))
                .apply(
                    RequestOptions().placeholder(R.drawable.placeholder_round_gray_2dp)
                        .transforms(RoundCorner(DimensionKit.getDp(6f), DimensionKit.getDp(6f), 0f, 0f))
                )
                .into(imgUpdateHeader)
            val tvRemark = contentView.findViewById<TextView>(R.id.tvUpdateRemark)
            // Scrolling lets long release notes fit inside a fixed-height text view.
            tvRemark.movementMethod = ScrollingMovementMethod.getInstance()
            tvRemark.text = arguments!!.getString("remark")
            val btnCancel = contentView.findViewById<View>(R.id.btnCancel)
            if (cancelable) {
                btnCancel.setOnClickListener {
                    dismissDialog()
                }
            } else {
                btnCancel.visibility = View.GONE
            }
            contentView.findViewById<TextView>(R.id.btnUpdate).setOnClickListener {
                navigate("market://details?id=${application.packageName}")
                // A forced dialog stays open after the store page is opened, so the user cannot
                // skip the update.
                if (cancelable) {
                    dismissDialog()
                }
            }
        }
    }

    /**
     * This reports completion to the "popup" commander under "update" before closing, and both
     * buttons close the dialog through this method.
     */
    private fun dismissDialog() {
        TGCommander.of("popup").complete("update")
        dismiss()
    }
}
