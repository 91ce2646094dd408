/*
 * Ties each UTM source case to its string value in from.
 */
package com.yandex.messaging.uri

enum class UtmSourceValue(val from: String) {
    Invite("invite")
}
