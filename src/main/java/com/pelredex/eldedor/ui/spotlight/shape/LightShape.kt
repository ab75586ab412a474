package com.pelredex.eldedor.ui.spotlight.shape

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF

/**
 * The lit area of a spotlight target: drawn with the spotlight's clearing paint at the target's
 * point, so the content beneath shows through.
 */
interface LightShape {

    fun draw(canvas: Canvas, point: PointF, alpha: Float, paint: Paint)
}
