package com.yandex.passport.internal.report

private const val PUSH_PLATFORM_PARAM_NAME = "push_platform"

internal class PushPlatformParam(platform: String?) : ReportParam {

    override val name: String = PUSH_PLATFORM_PARAM_NAME

    /**
     * A null platform is reported as an empty string, not "null".
     */
    override val value: String = platform ?: ""
}
