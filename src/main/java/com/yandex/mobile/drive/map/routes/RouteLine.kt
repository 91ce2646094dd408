/*
 * Draws one route polyline on a MapKit layer and animates it filling in from its start by hiding
 * the part not yet reached. The constructor adds and styles the map object. When asked to prepare
 * for animation, it also measures the whole line and each segment, then hides all of it. applyFill
 * turns a 0..1 fraction into the hidden subpolylines. RouteAnimator drives several lines with one
 * ValueAnimator and gives each line a slice of the timeline proportional to its length, so the
 * lines fill one after another.
 */
package com.yandex.mobile.drive.map.routes

import android.animation.Animator
import android.animation.ValueAnimator
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.geometry.PolylinePosition
import com.yandex.mapkit.geometry.Subpolyline
import com.yandex.mapkit.geometry.SubpolylineHelper
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PolylineMapObject
import kotlin.math.max
import kotlin.math.min
import unnamed.AssertionSetup.reportAssertion
import unnamed.removeFromParent

class RouteLine(
    line: Polyline,
    layer: MapObjectCollection,
    palette: Map<Int, Int>,
    colors: List<Int>,
    outlineWidth: Float,
    prepareForAnimation: Boolean
) {

    // region visual setup

    private val polyline: PolylineMapObject?
    private val length: Double?
    private val segmentLengths: List<Double>?

    init {
        // With fewer than two points no map object is created, and every later call that goes
        // through polyline does nothing.
        polyline = if (line.points.size >= 2) {
            layer.addPolyline(line)
        } else null
        if (polyline != null) {
            palette.forEach { (key, value) ->
                polyline.setPaletteColor(key, value)
            }
            if (colors.isNotEmpty()) {
                polyline.setStrokeColors(colors)
            }
            polyline.setStrokeWidth(2.0f)
            polyline.setOutlineWidth(outlineWidth)
            polyline.setInnerOutlineEnabled(false)
            polyline.setGradientLength(20.0f)

            // Only prepared lines get lengths; unprepared ones keep a null length, so
            // computeSubpolylines hides nothing for them and RouteAnimator skips them.
            if (prepareForAnimation) {
                // Runs from the start of segment 0 to the end of the last segment (index
                // points.size - 2), which is the whole line.
                val subpolyline = Subpolyline(
                    PolylinePosition(0, 0.0),
                    PolylinePosition(polyline.geometry.points.size - 2, 1.0)
                )
                length = SubpolylineHelper.subpolylineLength(polyline.geometry, subpolyline)
                val segmentLengths = mutableListOf<Double>()
                // A line of n points gives n - 1 lengths, indexed like PolylinePosition segment
                // indices.
                for (index in 0 until line.points.size - 1) {
                    segmentLengths.add(
                        SubpolylineHelper.subpolylineLength(
                            line,
                            Subpolyline(PolylinePosition(index, 0.0), PolylinePosition(index, 1.0))
                        )
                    )
                }
                this.segmentLengths = segmentLengths
                // Fraction 0 falls in the first segment at offset 0, so the hidden range covers
                // the entire line until filling begins.
                polyline.hide(computeSubpolylines(0.0))
            } else {
                length = null
                segmentLengths = null
            }
        } else {
            // A line without a map object counts as zero length and takes no share of the
            // animation timeline.
            length = 0.0
            segmentLengths = emptyList()
        }
    }

    // endregion

    // region animation

    // Returns the part of the line that stays hidden at the given fill fraction
    private fun computeSubpolylines(animatedFraction: Double): ArrayList<Subpolyline> {
        val segmentLengths = segmentLengths
        if (segmentLengths.isNullOrEmpty()) {
            return arrayListOf()
        }
        val length = length ?: return arrayListOf()
        if (length == 0.0) {
            return arrayListOf()
        }
        val normalizedFraction = max(min(1.0, animatedFraction), 0.0)
        val currentLength = normalizedFraction * length
        var totalLength = 0.0
        val result = arrayListOf<Subpolyline>()
        segmentLengths.forEachIndexed { index, segmentLength ->
            val segmentStart = totalLength
            val segmentEnd = segmentStart + segmentLength
            // Example: segments 10, 20 and 30 (length 60) at fraction 0.25 give currentLength 15.
            // Segment 1 spans 10..30, so the offset is 0.25 and the hidden part runs from 25% into
            // segment 1 to the end of segment 2.
            if (segmentStart <= currentLength && currentLength <= segmentEnd) {
                val offset = (currentLength - segmentStart) / (segmentEnd - segmentStart)
                result.add(
                    Subpolyline(
                        PolylinePosition(index, offset),
                        PolylinePosition(segmentLengths.lastIndex, 1.0)
                    )
                )
                return result
            } else if (currentLength < segmentStart) {
                if (result.isEmpty()) {
                    result.add(
                        Subpolyline(
                            PolylinePosition(0, 0.0),
                            PolylinePosition(index, 1.0)
                        )
                    )
                } else {
                    result[0] = Subpolyline(
                        PolylinePosition(0, 0.0),
                        PolylinePosition(index, 1.0)
                    )
                }
            }
            totalLength += segmentLength
        }
        // Reached when currentLength lies beyond the summed segment lengths; the list is then
        // empty and nothing is hidden.
        return result
    }

    fun applyFill(animatedFraction: Double) {
        polyline?.hide(computeSubpolylines(animatedFraction))
    }

    // endregion

    // region remove

    fun setZIndex(zIndex: Float) {
        polyline?.zIndex = zIndex
    }

    fun removeFromMap() {
        polyline?.removeFromParent()
    }

    /**
     * Reading always yields null, and assigning null leaves the z-index unchanged.
     */
    var zIndex: Float?
        get() = null
        set(value) =
            if (value != null) {
                polyline?.zIndex = value
            } else Unit

    // endregion

    class RouteAnimator(
        private val lines: List<RouteLine>,
        private val duration: Long
    ) {

        /**
         * minValue accumulates the length of the lines before the current one, and each line owns
         * the fraction range start..end. Example: lengths 100 and 300 (total 400) at fraction 0.5.
         * The first line's range 0..0.25 has passed, so it is filled. The second line's range is
         * 0.25..1, which gives (0.5 - 0.25) / 0.75 ≈ 0.33.
         */
        private fun updateLines(
            totalLength: Double,
            animator: ValueAnimator,
            animation: ValueAnimator
        ) {
            try {
                val fraction = animation.animatedFraction
                var minValue = 0.0
                for (line in lines) {
                    // Skipped lines add nothing to minValue, which matches start() counting a null
                    // length as 0.
                    val lineLength = line.length ?: continue
                    val polyline = line.polyline ?: continue
                    if (polyline.isValid) {
                        val start = minValue / totalLength
                        val end = (minValue + lineLength) / totalLength
                        if (start <= fraction && fraction <= end) {
                            line.applyFill((fraction - start) / (end - start))
                        } else if (fraction < start) {
                            line.applyFill(0.0)
                        } else {
                            line.applyFill(1.0)
                        }
                    } else {
                        // A polyline that is no longer valid stops the whole animation. On
                        // Android, cancel also delivers onAnimationEnd, so the completion still
                        // runs.
                        animator.cancel()
                        break
                    }
                    minValue += lineLength
                }
            } catch (e: Throwable) {
                reportAssertion(AssertionError("route animation failure", e))
            }
        }

        /**
         * Returns the running animator so the caller can cancel it, or null when nothing was
         * animated. Completion runs at once in the first two branches and on animation end in the
         * third.
         */
        fun start(completion: () -> Unit = { }): ValueAnimator? {
            return when {
                lines.isEmpty() -> {
                    completion()
                    null
                }
                duration == 0L -> {
                    for (line in lines) {
                        line.applyFill(1.0)
                    }
                    completion()
                    null
                }
                else -> {
                    var totalLength = 0.0
                    for (line in lines) {
                        totalLength += line.length ?: 0.0
                    }
                    return ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = this@RouteAnimator.duration
                        addUpdateListener { updateLines(totalLength, this, it) }
                        addListener(CompletionListener(completion))
                        start()
                    }
                }
            }
        }

        private class CompletionListener constructor(
            private val completion: () -> Unit
        ) : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                completion()
            }
        }
    }
}
