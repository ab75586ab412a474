/*
 * Constraint Group that applies its constraint update once and afterwards drives member visibility
 * itself. updatePreLayout runs the parent's update only on its first pass, alpha changes are
 * dropped, and each setVisibility call copies the new value to every referenced view found in a
 * ConstraintLayout parent.
 */
package com.eldedor.app.decor.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.pelredex.eldedor.mirror.logger.Corgi
import com.pelredex.eldedor.mirror.logger.debug

import kotlin.jvm.JvmOverloads

class EstrangedGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : Group(context, attrs, defStyleAttr), Corgi {

    private var isFirstUpdatePreLayout = true

    override fun setAlpha(alpha: Float) {
        //禁止 ConstraintHelper 操作透明度
    }

    override fun updatePreLayout(container: ConstraintLayout?) {
        //只在首次执行约束更新
        if (isFirstUpdatePreLayout) {
            isFirstUpdatePreLayout = false
            super.updatePreLayout(container)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        val parent = parent as? ConstraintLayout
        if (parent != null) {
            // Ids with no matching view are skipped; with any other parent only a debug line is
            // logged.
            mIds.forEach { id ->
                parent.findViewById<View>(id)?.visibility = visibility
            }
        } else {
            debug(this, "Parent(${this.parent}) is not ConstraintLayout")
        }

    }
}
