/*
 * Extends SdkEventListener with a Completable state, a stop() call and a list of Location values.
 */
package ru.yandex.taxi.locationsdk.core.api

import io.reactivex.Completable

internal interface LocationSdkListener : SdkEventListener {
    val state: Completable
    fun stop()
    val locations: List<Location>
}
