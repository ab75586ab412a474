/*
 * Joins curves into one timeline: addCurve scales each one to this duration, and calculate uses
 * the first added curve whose window holds the key frame, throwing if none does.
 */
package com.eldedor.app.decor.widget.anim

import com.pelredex.eldedor.mirror.logger.Corgi
import java.util.ArrayList

class CurveFunction(val duration: Long, curveCount: Int) : Corgi {

    private val innerCurves = ArrayList<Curve>(curveCount)

    fun addCurve(curve: Curve) {
        curve.init(duration)
        innerCurves.add(curve)
    }

    fun calculate(keyFrame: Long): Float {
        return innerCurves.first { it.startTime <= keyFrame && it.endTime >= keyFrame }
            .calculate(keyFrame)
    }
}
