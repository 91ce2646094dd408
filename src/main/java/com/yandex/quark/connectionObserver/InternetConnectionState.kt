/*
 * Holds one connection snapshot whose only field is a nullable Wi-Fi BSSID.
 */
package com.yandex.quark.connectionObserver

data class InternetConnectionState(
    val wifiBssid: String?,
) {
}
