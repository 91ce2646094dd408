package com.yandex.passport.internal.util

/** Which process the caller runs in, as the SDK's legacy logger asks. */
object ProcessUtil {
    /** The SDK's components run in the app's own process here (the manifest declares no other), so always. */
    fun isInPassportProcess(): Boolean = true
}
