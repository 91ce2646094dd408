package com.yandex.quark.utils.extension

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

/** The easing curves of the SDK's view animations. */
internal object InterpolatorFactory {
    /** The standard ease-out curve, cubic-bezier(0, 0, 0.58, 1). */
    fun easeOut(): Interpolator = PathInterpolator(0f, 0f, 0.58f, 1f)
}
