package com.yandex.passport.internal.report

import com.yandex.passport.api.PushPlatform

/**
 * Explicit lowercase strings keep the reported values fixed even if the enum constants are
 * renamed.
 */
internal class PushPlatformParam(platform: PushPlatform) : ReportParam {
    override val name = "push_platform"
    override val value = when(platform) {
        PushPlatform.FCM -> "fcm"
        PushPlatform.HMS -> "hms"
        PushPlatform.RuStore -> "rustore"
    }
}
