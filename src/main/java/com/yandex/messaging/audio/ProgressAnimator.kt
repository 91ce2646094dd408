/*
 * Wraps a linear ValueAnimator that sends whole-number progress values to the callback. The
 * animator is built once at construction, while start and end are both 0.
 */
package com.yandex.messaging.audio

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.yandex.alicekit.core.views.animator.animator

internal class ProgressAnimator(private val callback: (Int) -> Unit) {
    private var start: Int = 0
    private var end: Int = 0
    private var animator: ValueAnimator =
        animator {
            targets {
                intValues(start, end) {
                    callback(it.toInt())
                }
            }
            // The duration equals the value span in milliseconds, so a span from 0 to 3000 would
            // run for three seconds.
            setDuration(end.toLong() - start)
            interpolator = LinearInterpolator()
        }
}
