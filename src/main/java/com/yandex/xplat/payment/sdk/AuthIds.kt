/*
 * Holds three optional authorization ids and writes them into a JSON map under the keys psuid,
 * tsid and appid.
 */
package com.yandex.xplat.payment.sdk

open class AuthIds(
    val psuid: String?,
    val tsid: String?,
    val appid: String?
) {
    /** The ids as the init request sends them. */
    fun toJsonItem(): com.yandex.xplat.common.MapJsonItem = com.yandex.xplat.common.MapJsonItem()
        .putStringOptional("psuid", psuid).putStringOptional("tsid", tsid).putStringOptional("appid", appid)

    companion object {
        private var EMPTY = AuthIds(null, null, null)
    }
}
