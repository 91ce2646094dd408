/*
 * Maps each of the two trim reasons to a camelCase string value.
 */
package com.yandex.mob.reporting

@Suppress("ClassNaming")
internal enum class MobNotificationsTrimReason(val value: String) {
    CountLimit("countLimit"),
    ExpirationInterval("expirationInterval")
}
