/*
 * Names four push icon kinds; no values or behaviour are attached.
 */
package com.yandex.passport.internal.push

internal enum class PushIconType {
    DEFAULT,
    ID,
    GREEN_ID,
    GREEN_LOCK,
}
