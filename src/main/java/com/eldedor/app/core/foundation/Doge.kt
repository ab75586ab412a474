/*
 * Shows centered toasts through one reused Toast instance, so rapid calls replace the text instead
 * of stacking new toasts.
 */
package com.eldedor.app.core.foundation

import android.content.Context
import android.os.Handler
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.eldedor.app.core.R

import java.lang.ref.WeakReference

object Doge {

    /**
     * Held weakly, and cleared by resetToast once the last shown toast should have expired.
     */
    private var doge: WeakReference<Toast>? = null

    private val resetToast = Runnable {
        doge?.clear()
    }

    /**
     * Handler() binds to the looper of the thread that first initializes this object.
     */
    private val handler = Handler()

    fun bark(context: Context?, text: String?, duration: Int = Toast.LENGTH_SHORT) {
        if (context == null) {
            throw NullPointerException("context == null")
        }

        if (text.isNullOrEmpty()) return

        // Cancels a pending reset so that an earlier call's timer cannot drop the toast that is
        // still showing.
        handler.removeCallbacks(resetToast)

        var toast = doge?.get()
        if (toast != null) {
            val tv = toast.view.findViewById<TextView>(R.id.tv_toast)
            tv?.text = text
        } else {
            toast = Toast.makeText(context, text, duration)

            val tv = AppCompatTextView(context).apply {
                id = R.id.tv_toast
                this.text = text
                setBackgroundResource(R.drawable.bg_toast)
                setTextColor(0xffffffff.toInt())
                textSize = 15f
            }
            toast.view = tv
            toast.setGravity(Gravity.CENTER, 0, 0)
        }

        doge = WeakReference(toast)
        toast!!.show()
        VdsAgent.showToast(toast)

        // The delay is 2000 ms for short toasts and 3500 ms otherwise; after that, the next call
        // builds a new Toast.
        handler.postDelayed(resetToast, if (duration == Toast.LENGTH_SHORT) 2000L else 3500L)
    }
}
