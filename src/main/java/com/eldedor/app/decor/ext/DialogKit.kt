/*
 * Builds and shows a notification prompt from a fragment: a ModernDialog with a cover image and
 * one primary button that navigates to the notification settings route, shown in the fragment's
 * child manager under a fixed tag. DialogKit forwards to the extension for callers that pass the
 * fragment as an argument.
 */
package com.eldedor.app.decor.ext

import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.growingio.android.sdk.autoburry.VdsAgent
import com.eldedor.app.core.ext.navigate
import com.eldedor.app.decor.R
import com.eldedor.app.decor.widget.dialog.ModernDialog

fun Fragment.showEnableNotificationDialog(@StringRes textRes: Int) {
    val dialog = ModernDialog.Builder(
            "开启通知",
            getString(textRes)
    )
            .setCover(R.drawable.img_notice_cover)
            .setPrimaryButton(
                    "马上打开",
                    object : ModernDialog.PrimaryButtonClickListener {
                        override fun onClicked(view: View): Boolean {
                            navigate("settings://Notification")
                            return true
                        }
                    }
            )
            .createDialog()
    val fragmentManager = childFragmentManager
    // show and the VdsAgent call get the same manager and tag, so both refer to this one dialog
    // instance.
    dialog.show(fragmentManager, "ask_permission")
    VdsAgent.showDialogFragment(dialog, fragmentManager, "ask_permission")
}

/**
 * Entry for callers that pass the fragment: `DialogKit.showEnableNotificationDialog(fragment, res)`.
 */
object DialogKit {

    @JvmStatic
    fun showEnableNotificationDialog(fragment: Fragment, @StringRes textRes: Int) {
        fragment.showEnableNotificationDialog(textRes)
    }
}
