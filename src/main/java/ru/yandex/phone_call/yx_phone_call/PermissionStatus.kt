package ru.yandex.phone_call.yx_phone_call

/**
 * Contains possible values of permission-related system situations.
 *
 */
internal enum class PermissionStatus {
    /**
     * We have permission requested.
     */
    HAS_PERMISSION,

    /**
     * Permission was not asked, but user already got
     * permission rationale screen dismissed multiple times.
     */
    PERMISSION_RATIONALE_SHOWN,

    /**
     * Permission was denied, also user opted to do nothing
     * when seeing the permission rationale screen.
     */
    PERMISSION_DENIED_PREVIOUSLY
}
