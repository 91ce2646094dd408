/*
 * Reports each input location to the SdkEventListener paired with it, and skips the report when
 * the Optional holds no listener.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import kotlin.Pair
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener

/** Takes locations and the active [SdkEventListener] and logs locations to the listener. */
internal object InputLocationLogger :
    Function1<Pair<Location.InputLocation, Optional<out SdkEventListener>>, Unit> {

    override fun invoke(
        pair: Pair<Location.InputLocation, Optional<out SdkEventListener>>
    ) {
        val (inputEvent, listenerOptional) = pair
        // When orNull returns null, the safe call skips onLocation, so this input location is not
        // reported to anyone.
        listenerOptional.orNull()
            ?.onLocation(inputEvent)
    }
}
