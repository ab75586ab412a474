/*
 * Text view that thickens its glyphs by drawing the text twice, once filled and once as an outline
 * of a configured pixel width. onDraw swaps paint style and text color between the two passes, and
 * the invalidate override keeps those swaps from scheduling another draw.
 */
package com.eldedor.app.decor.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.eldedor.app.decor.R

import kotlin.jvm.JvmOverloads

class FakeBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var strokeColor = 0
    private var strokeWidth = 0
    private var isDrawing = false

    init {
        initResources(context, attrs)
    }

    private fun initResources(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.FakeBoldTextView)
            // Stroke color is the text color at construction; later setTextColor calls do not
            // change it.
            strokeColor = currentTextColor
            // Reads the first styleable attribute as pixels; a missing value leaves 0, which means
            // one plain draw.
            strokeWidth = array.getDimensionPixelSize(0, 0)
            array.recycle()
        } else {
            strokeColor = currentTextColor
            strokeWidth = 0
        }
    }

    override fun invalidate() {
        // setTextColor inside onDraw would otherwise request a redraw, drawing again on every
        // frame.
        if (isDrawing) {
            return
        }
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (strokeWidth > 0) {
            isDrawing = true

            //先以填充模式绘制文本
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)

            //再描一重轮廓线
            val colorBackup = getCurrentTextColor()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth.toFloat()
            setTextColor(strokeColor)
            super.onDraw(canvas)

            //恢复文本颜色
            setTextColor(colorBackup)

            isDrawing = false
        } else {
            super.onDraw(canvas)
        }
    }
}
