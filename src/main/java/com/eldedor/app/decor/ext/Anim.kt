/*
 * Fades views in and out, and plays a checked-state bounce on TGTextView, each by starting a
 * platform animator on the view itself; no state is kept beyond the view's own visibility, alpha
 * and scale.
 */
package com.eldedor.app.decor.ext

import android.animation.ValueAnimator
import android.os.Vibrator
import android.view.View
import androidx.core.content.ContextCompat
import com.pelredex.eldedor.ui.widget.TGTextView
import com.eldedor.app.core.anim.Interpolators
import com.eldedor.app.core.foundation.oneShot

fun View.appear(appear: Boolean) {
    if (appear) {
        // A show request on a view that is already fully visible is skipped; otherwise alpha is
        // reset to 0 so the fade always starts from transparent.
        if (this.visibility == View.VISIBLE && this.alpha == 1f) return

        this.alpha = 0f
        this.visibility = View.VISIBLE
    } else if (this.visibility != View.VISIBLE) {
        return
    }

    this.animate()
        .alpha(if (appear) 1f else 0f)
        .apply {
            interpolator = Interpolators.ACCELERATE_DECELERATE
            duration = 240L
            // Hiding ends at INVISIBLE, so the view keeps its layout space.
            if (!appear) {
                withEndAction {
                    this@appear.visibility = View.INVISIBLE
                }
            }
        }
        .start()
}

@JvmOverloads
fun TGTextView.performToggle(animate: Boolean = true, autoToggle: Boolean = true) {
    if (autoToggle) {
        this.toggle()
    }
    // Only a check with animate set vibrates and bounces; unchecking changes nothing visual.
    if (this.isChecked && animate) {
        ContextCompat.getSystemService(context, Vibrator::class.java)?.oneShot(30, 10)
        // Bounce the scale: shrink, overshoot, then settle back to normal size
        ValueAnimator
                .ofFloat(1f, 0.5f, 1.4f, 0.85f, 1.06f, 1f)
                .apply {
                    duration = 800L
                    addUpdateListener {
                        val fl = it.animatedValue as Float
                        this@performToggle.scaleX = fl
                        this@performToggle.scaleY = fl
                    }
                }
                .start()
    }
}
