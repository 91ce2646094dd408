/*
 * Reports a push platform under push_platform, from either raw text or the PushPlatform enum; null
 * text becomes empty.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.PushPlatform

private const val PUSH_PLATFORM_PARAM_NAME = "push_platform"

internal class PushPlatformParam(platform: String?) : ReportParam {

    override val name: String = PUSH_PLATFORM_PARAM_NAME

    override val value: String = platform ?: ""

    /**
     * Maps each enum case to a lowercase label, so RuStore becomes rustore, then delegates to the
     * string constructor.
     */
    constructor(platform: PushPlatform) : this(
        when (platform) {
            PushPlatform.FCM -> "fcm"
            PushPlatform.HMS -> "hms"
            PushPlatform.RuStore -> "rustore"
        }
    )
}
