/*
 * Names each deeplink path, matched exactly, with its handling mode.
 */
package com.yandex.passport.internal.links

enum class LinkMode(val path: String) {
    AUTH_QR("/am/push/qrsecure"),
    AUTH_QR_WITHOUT_QR("/am/pssp/browser/account"),
    PAY_URL("/open-payment")
}
