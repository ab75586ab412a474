/*
 * Defines animation segments that each map a time window, given as fractions of a total duration,
 * to values between a start value and an end value. init must run first, because calculate reads
 * startTime and duration. The subclasses give eased, linear, constant or repeating-triangle
 * shapes.
 */
package com.eldedor.app.decor.widget.anim

import kotlin.math.PI
import kotlin.math.sin

sealed class Curve private constructor(
    private val time: Pair<Float, Float>,
    value: Pair<Number, Number>
) {

    internal val startValue: Float = value.first.toFloat()

    internal val endValue: Float = value.second.toFloat()

    internal var startTime: Long = 0

    internal var endTime: Long = 0

    internal val duration: Long
        get() = endTime - startTime

    /**
     * Example: a time of (0.25, 0.5) with a duration of 400 gives startTime 100 and endTime 200.
     */
    fun init(duration: Long) {
        startTime = (time.first * duration).toLong()
        endTime = (time.second * duration).toLong()
    }

    abstract fun calculate(keyFrame: Long): Float

    class SlowInSlowOutCurve(
        time: Pair<Float, Float>,
        value: Pair<Number, Number>
    ) : Curve(time, value) {

        private fun trigonometric(x: Long): Float {
            // This is a half-cosine ramp: x = 0 gives 0, x = duration/2 gives 0.5, and x =
            // duration gives 1.
            return 1F / 2 + (sin(PI * x / duration - (PI / 2)) / 2).toFloat()
        }

        override fun calculate(keyFrame: Long): Float {
            return startValue + (endValue - startValue) * trigonometric(keyFrame - startTime)
        }

    }

    class LinearLine(time: Pair<Float, Float>, value: Pair<Number, Number>) : Curve(time, value) {

        /**
         * Slope cache where -1 means not yet computed, so reading k before init would cache a
         * slope over a zero duration.
         */
        private var h: Float = -1F

        private val k: Float
            get() {
                if (h == -1F) h = (endValue - startValue) / duration
                return h
            }

        override fun calculate(keyFrame: Long): Float {
            return startValue + k * (keyFrame - startTime)
        }
    }

    class Constant(time: Pair<Float, Float>, value: Number) : Curve(time, value to value) {
        override fun calculate(keyFrame: Long): Float {
            return startValue
        }

    }

    class TriangularWave(
        private val waveDuration: Long,
        time: Pair<Float, Float>,
        value: Pair<Number, Number>
    ) : Curve(time, value) {

        private val h: Float
            get() {
                return (endValue - startValue) / waveDuration
            }

        override fun calculate(keyFrame: Long): Float {
            // Example: with a waveDuration of 100 and 250 ms past start, the wave is 2 and the
            // offset is 50. Wave 2 is even, so the value is halfway up from startValue.
            val currentWave = (keyFrame - startTime) / waveDuration
            val offset = (keyFrame - startTime) % waveDuration

            return if (currentWave % 2 == 0L) {
                startValue + h * offset
            } else {
                endValue - h * offset
            }
        }
    }
}
