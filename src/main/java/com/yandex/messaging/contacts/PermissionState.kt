/*
 * Permission outcomes, each with the lowercase name used when logging it.
 */
package com.yandex.messaging.contacts

enum class PermissionState(val loggingName: String) {
    GRANTED("granted"),
    DENIED("denied"),
    NEVER_ASK("never ask")
}
