/*
 * Reports each HardwareSpeed to the SdkEventListener paired with it in the Pair.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import kotlin.Pair
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.SdkEventListener
import unnamed.HardwareSpeed

/** Logs speeds to the active [SdkEventListener] (if there's one). */
internal object SpeedLogger :
    Function1<Pair<HardwareSpeed, Optional<out SdkEventListener>>, Unit> {

    override fun invoke(
        pair: Pair<HardwareSpeed, Optional<out SdkEventListener>>
    ) {
        val (speed, listenerOptional) = pair
        // When orNull returns null, the safe call skips onSpeed and the speed is not reported.
        listenerOptional.orNull()
            ?.onSpeed(speed)
    }
}
