package com.yandex.quark.utils

/** Pauses and resumes a running part of the SDK. */
interface PauseResumeControl {
    fun pause()
    fun resume()
}
