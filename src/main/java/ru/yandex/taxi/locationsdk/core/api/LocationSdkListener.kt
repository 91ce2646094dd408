package ru.yandex.taxi.locationsdk.core.api

import unnamed.SdkState

/**
 * onLocation from SdkEventListener stays abstract, so implementers must provide it along with
 * these members.
 */
interface LocationSdkListener : SdkEventListener {
    val state: SdkState
    fun stop()
    val locations: List<Location>
}
