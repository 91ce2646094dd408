package com.yandex.xplat.payment.sdk

internal open class AuthIds(
    val psuid: String?,
    val tsid: String?,
    val appid: String?
) {
    companion object {
        /**
         * Instance with all three ids null, private to this class.
         */
        private var EMPTY = AuthIds(null, null, null)
    }
}
