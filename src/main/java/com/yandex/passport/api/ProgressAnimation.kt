package com.yandex.passport.api

/**
 * What the progress indicator shows while the SDK works.
 */
sealed interface ProgressAnimation {
    object Default : ProgressAnimation
    class Lottie(val animation: Int) : ProgressAnimation
}
